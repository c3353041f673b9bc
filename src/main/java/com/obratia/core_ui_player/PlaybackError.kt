/*
 * Holds a playback failure's kind and whether it is fatal.
 */
package com.obratia.core_ui_player

class PlaybackError(
        var type: ErrorType,
        var fatal: Boolean

) {
    enum class ErrorType {
        PLAYBACK,
        DRM,
        PLAY_RESTRICTED
    }
}
