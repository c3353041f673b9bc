/*
 * Empty abstract class for floating dialog footers, with no members.
 */
package com.draratro.dtv.uilibrary.floatingdialog.ui;

public abstract class FloatingDialogFooter {
}
