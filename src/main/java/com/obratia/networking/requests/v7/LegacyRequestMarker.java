/*
 * Declares an abstract class whose body is empty: no members defined.
 */
package com.obratia.networking.requests.v7;

public abstract class LegacyRequestMarker
{
}
