package com.draratro.dtv.uilibrary.utils

/**
 * Provides the log tag prefix and the tag checked with `Log.isLoggable` for DtvUiLibrary.
 *
 * Every tag in the library is prefixed with `UiLib_`. Debug and verbose logging are
 * enabled through `draratro.dtv.uilibrary`.
 */
internal object UiLogConstants {

    /**
     * At 22 characters it fits the 23-character tag limit of older Log.isLoggable releases.
     */
    const val LOG_PACKAGE = "draratro.dtv.uilibrary"
    const val LOG_TAG_PREFIX = "UiLib_"
}
