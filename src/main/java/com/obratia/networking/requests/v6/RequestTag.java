/*
 * Contains no members; its abstract modifier allows only subclasses, never direct instances.
 */
package com.obratia.networking.requests.v6;

public abstract class RequestTag {

}
