package com.draratro.exoplayer

/** A renderer that counts its codec sessions and tracks the output buffers it processes. */
interface SessionCounters : ProcessedBufferTracker {
    companion object {
        /** Codec sessions started since the count was last reset. */
        @JvmStatic
        var sessionCount: Long = 0L
    }
}
