/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestBaseFour
{
}
