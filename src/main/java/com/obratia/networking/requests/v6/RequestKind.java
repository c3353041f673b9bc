/*
 * Declares nothing; being abstract, it exists only for other classes to extend.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestKind {

}
