/*
 * Records one network request's URL, duration, status and headers. The created field defaults to
 * wall-clock milliseconds at construction.
 */
package com.draratro.exoplayer.reporting

data class PlayerNetworkReport(
    val clientId: String,
    val sessionId: String,
    val url: String,
    val duration: Int,
    val status: Int,
    val headers: Map<String, String>,
    val created: Long = System.currentTimeMillis()
)
