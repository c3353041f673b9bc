/*
 * An empty abstract class holding no fields, methods or state.
 */
package com.obratia.networking.requests;

public abstract class EmptyAbstractTypeO {}
