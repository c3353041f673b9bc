package com.obratia.networking.requests.v7;

/**
 * Placeholder class without members.
 */
public abstract class ReservedRequestL {
}
