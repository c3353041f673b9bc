/*
 * Declares an abstract base type with no members or behavior.
 */
package com.obratia.networking.requests.v6;

public abstract class AbstractApiRequest {
}
