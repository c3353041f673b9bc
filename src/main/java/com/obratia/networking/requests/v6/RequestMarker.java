/*
 * An empty abstract class: no members, usable only through a subclass.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestMarker {

}
