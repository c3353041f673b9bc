/*
 * Final class that cannot be instantiated, because its constructor is private.
 */
package com.draratro.dtv.uilibrary.fullscreendialog;

public final class FullScreenDialogs {
    private FullScreenDialogs() {
    }
}
