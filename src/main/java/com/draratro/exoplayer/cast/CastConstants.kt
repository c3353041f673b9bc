/*
 * Holds the log tag shared by the cast provider's log calls.
 */
package com.draratro.exoplayer.cast

internal class CastConstants {
    companion object {
        const val TAG: String = "CAST"
    }
}
