/*
 * Tells audio codecs apart from video codecs in CodecSupport entries.
 */
package com.draratro.exoplayer.reporting

enum class TrackType {
    AUDIO,
    VIDEO
}
