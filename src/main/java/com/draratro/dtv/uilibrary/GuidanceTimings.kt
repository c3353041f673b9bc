package com.draratro.dtv.uilibrary

object GuidanceTimings {
    /**
     * Milliseconds: progress is first announced 5 s after show(), then every 10 s.
     */
    const val ANNOUNCE_INITIAL_DELAY: Long = 5000
    const val ANNOUNCE_FREQUENCY: Long = 10000
    const val NO_DELAY: Long = 0

    private const val POLL_INTERVAL: Long = 100

    // The maximum time since the last TTS utterance where TTS still counts as speaking recently.
    // Allows a brief pause between statements.
    private const val SILENCE_THRESHOLD: Long = 3000
}
