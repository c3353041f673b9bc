/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.obratia.networking.requests.v6;

abstract public class ReservedBaseF {

}
