/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.obratia.bravialounge;

public abstract class BaseStub {
}
