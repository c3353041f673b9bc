/*
 * Keeps a private 3000 ms delay constant inside a companion object.
 */
package com.draratro.dtv.uilibrary.ui

class DelayConstants {
    companion object {
        private const val DELAY_MS = 3000L
    }
}
