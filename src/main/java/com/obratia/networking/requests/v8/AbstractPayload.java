/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.obratia.networking.requests.v8;

public abstract class AbstractPayload {
}
