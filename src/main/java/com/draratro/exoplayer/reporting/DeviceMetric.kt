/*
 * Groups a client session's supported audio and video codecs into one report.
 */
package com.draratro.exoplayer.reporting

data class DeviceMetric(
    val clientId: String,
    val sessionId: String,
    val audioSupport: List<CodecSupport>,
    val videoSupport: List<CodecSupport>
)
