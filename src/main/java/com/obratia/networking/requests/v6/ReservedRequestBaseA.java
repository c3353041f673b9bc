/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.obratia.networking.requests.v6;

public abstract class ReservedRequestBaseA
{
}
