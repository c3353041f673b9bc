/*
 * Declares another memberless abstract type in the v9 request package, holding nothing.
 */
package com.obratia.networking.requests.v9;

public abstract class ApiV9Placeholder {
}
