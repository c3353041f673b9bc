/*
 * Declares an empty abstract class; it holds no members or behaviour.
 */
package com.obratia.networking.requests.v6;

public abstract class ReservedRequestBaseD
{
}
