/*
 * Empty abstract base class in the UI utilities package, with no members.
 */
package com.draratro.dtv.uilibrary.utils;

public abstract class UiUtilsBase {
}
