/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.obratia.networking.requests.v8;

public abstract class AbstractV8RequestB {
}
