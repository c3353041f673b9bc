package com.obratia.core;

/**
 * The object a session hands work to; BaseSession only holds it.
 */
public interface SessionDelegate {
}
