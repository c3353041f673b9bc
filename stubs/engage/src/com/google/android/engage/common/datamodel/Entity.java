/*
 * Stand-in for com.google.android.engage.common.datamodel.Entity (Engage SDK, not served): the base of
 * the items that a continuation cluster carries.
 */
package com.google.android.engage.common.datamodel;

public abstract class Entity {
}
