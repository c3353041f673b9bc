/*
 * Declares an abstract class with an empty body and no members.
 */
package com.obratia.networking.requests.v7;

public abstract class EmptyAbstractV7Request {


}
