package com.obratia.networking.requests.v6;

/**
 * Empty placeholder type without members.
 */
public abstract class ReservedRequestBaseSix
{
}
