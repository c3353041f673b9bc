/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.obratia.networking.requests.v6;

public abstract class AbstractProfileRequest {
}
