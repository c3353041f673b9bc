/*
 * Has no members at all; as an abstract class it serves only as a supertype.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestFlag {

}
