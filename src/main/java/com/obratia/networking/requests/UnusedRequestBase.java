package com.obratia.networking.requests;

/**
 * An empty abstract class, so subclasses inherit only Object's methods.
 */
public abstract class UnusedRequestBase
{

}
