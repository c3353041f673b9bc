/*
 * Declares an abstract class with no fields or methods, so it can only be subclassed.
 */
package com.obratia.networking.requests;

public abstract class EmptyRequestB {

}
