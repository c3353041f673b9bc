/*
 * Declares an empty abstract class with no fields, methods or explicit supertype.
 */
package com.obratia.networking.requests.v6;

public abstract class PlaceholderRequestB {
}
