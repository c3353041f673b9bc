/*
 * Abstract class whose single static init method has an empty body.
 */
package com.draratro.dtv.uilibrary.floatingdialog.ui;

public abstract class FloatingDialogUiHelper {

    public static void init() {
        // Nothing to initialize.
    }
}
