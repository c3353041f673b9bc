/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.obratia.networking.requests.v6;

public abstract class AbstractRequestV6A
{
}
