/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package com.obratia.networking.requests.v6;

public abstract class EmptyAbstractV6Request {


}
