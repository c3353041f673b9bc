/*
 * Empty abstract class in the accessibility package, with no fields or methods.
 */
package com.draratro.dtv.uilibrary.accessibility;

public abstract class AccessibilityBase {
}
