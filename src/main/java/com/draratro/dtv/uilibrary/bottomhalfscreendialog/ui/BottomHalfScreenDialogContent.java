/*
 * Empty abstract class for bottom half-screen dialog content, with no members.
 */
package com.draratro.dtv.uilibrary.bottomhalfscreendialog.ui;

public abstract class BottomHalfScreenDialogContent {
}
