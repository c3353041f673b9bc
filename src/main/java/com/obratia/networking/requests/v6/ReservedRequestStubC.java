/*
 * Declares an abstract class that has no members at all.
 */
package com.obratia.networking.requests.v6;

public abstract class ReservedRequestStubC {
}
