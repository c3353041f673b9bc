/*
 * Declares an abstract class with no fields or methods to inherit.
 */
package com.obratia.networking.requests.v6;

public abstract class PendingRequestBase {

}
