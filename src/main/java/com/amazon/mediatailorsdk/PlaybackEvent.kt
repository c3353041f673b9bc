package com.amazon.mediatailorsdk

/**
 * Enumerates the types of playback events that may be reported via [Session.onPlaybackEvent].
 */
enum class PlaybackEvent {
    /** Indicates that playback has started. */
    START,

    /** Indicates that playback has ended. */
    END,

    /** Indicates that playback has paused. */
    PAUSE,

    /** Indicates that playback has resumed. */
    RESUME,

    /** Indicates that the player volume has been muted on */
    MUTE,

    /** Indicates that the player volume has been muted off */
    UNMUTE,

    /** Indicates that the player has switched to full screen mode */
    FULLSCREEN,

    /** Indicates that the player has switched from fullscreen mode to the most standard viewing
     * experience */
    EXIT_FULLSCREEN,

}
