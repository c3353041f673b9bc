/*
 * Empty abstract class with no members or behaviour of its own.
 */
package com.obratia.networking.requests.v7;

public abstract class EmptyResponseBase {
}
