/*
 * Declares an empty abstract type in the v8 request package, with no members.
 */
package com.obratia.networking.requests.v8;

public abstract class ApiV8Base {
}
