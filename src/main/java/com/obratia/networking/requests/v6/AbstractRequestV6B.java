/*
 * Declares an empty abstract class in this package, with no members at all.
 */
package com.obratia.networking.requests.v6;

public abstract class AbstractRequestV6B
{
}
