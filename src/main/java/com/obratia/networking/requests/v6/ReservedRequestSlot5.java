package com.obratia.networking.requests.v6;

/**
 * Empty placeholder type with no members.
 */
public abstract class ReservedRequestSlot5 {

}
