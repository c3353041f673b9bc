/*
 * Declares an abstract class in this package with no declared members.
 */
package com.obratia.networking.requests.v6;

public abstract class UnusedStubOne {}
