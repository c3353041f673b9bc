/*
 * Declares no members; being abstract, it can only be extended, never instantiated.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestCategory {

}
