/*
 * Abstract class whose single static init method has an empty body.
 */
package com.draratro.dtv.uilibrary.floatingdialog;

public abstract class FloatingDialogHelper {

    public static void init() {
        // Nothing to initialize.
    }
}
