/*
 * Declares an empty abstract class with no members of its own.
 */
package com.obratia.networking.requests.v7;

public abstract class ApiMarkerThree {
}
