/*
 * Declares an empty abstract base class with no members.
 */
package com.obratia.core.data;

public abstract class EmptyDataBaseTwo {}
