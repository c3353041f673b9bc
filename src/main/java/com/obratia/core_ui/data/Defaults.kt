/*
 * Holds a private default duration constant of 5000 milliseconds.
 */
package com.obratia.core_ui.data

class Defaults {
    companion object {
        private const val DEFAULT_DURATION_MS: Int = 5000
    }
}
