/*
 * Empty abstract class with no members or behavior of its own.
 */
package com.obratia.networking.requests.v6;

public abstract class PlaceholderW1 {
}
