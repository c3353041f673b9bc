/*
 * Holds no fields or methods and, being abstract, cannot be instantiated itself.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestLabel {

}
