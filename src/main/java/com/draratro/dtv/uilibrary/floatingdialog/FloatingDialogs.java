/*
 * Final class that cannot be instantiated, because its constructor is private.
 */
package com.draratro.dtv.uilibrary.floatingdialog;

public final class FloatingDialogs {
    private FloatingDialogs() {}
}
