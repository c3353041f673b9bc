/*
 * Declares an empty abstract class that has no fields, constructors or methods.
 */
package com.obratia.networking.requests.v6;

public abstract class AbstractRequestV6C
{
}
