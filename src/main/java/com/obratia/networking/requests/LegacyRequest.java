/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.obratia.networking.requests;

public abstract class LegacyRequest {
}
