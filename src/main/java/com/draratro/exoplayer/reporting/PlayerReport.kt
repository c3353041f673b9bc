/*
 * Snapshot of a session's playback metrics, such as buffering, bandwidth, video size and position.
 * The created field defaults to construction time in epoch milliseconds.
 */
package com.draratro.exoplayer.reporting

data class PlayerReport(
    val clientId: String,
    val sessionId: String,
    val bufferingTime: Int,
    val playTime: Long,
    val pauseTime: Long,
    val estimatedBandwidth: Int,
    val drmTime: Long,
    val manifestTime: Long,
    val width: Int,
    val height: Int,
    val streamBandwidth: Int,
    val currentPosition: Long,
    val currentBufferSize: Long,
    val created: Long = System.currentTimeMillis()
)
