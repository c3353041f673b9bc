package com.draratro.exoplayer

/** Tells when a renderer last processed an output buffer, so a stalled pipeline can be seen. */
interface ProcessedBufferTracker {
    /** Elapsed-realtime milliseconds of the last processed output buffer, 0 before the first. */
    fun getLastProcessedOutputBufferTime(): Long
}
