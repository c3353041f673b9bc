/*
 * Final class that cannot be instantiated, because its only constructor is private.
 */
package com.draratro.dtv.uilibrary.bottomhalfscreendialog;

public final class BottomHalfScreenDialogs {
    private BottomHalfScreenDialogs() {
    }
}
