/*
 * Empty and abstract, so it can be subclassed but never instantiated directly.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestGroup {

}
