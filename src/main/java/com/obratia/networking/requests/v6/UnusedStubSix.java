/*
 * Declares an abstract class here with no fields or methods declared.
 */
package com.obratia.networking.requests.v6;

public abstract class UnusedStubSix {}
