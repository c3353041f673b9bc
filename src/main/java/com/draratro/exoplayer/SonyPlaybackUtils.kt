package com.draratro.exoplayer

class SonyPlaybackUtils {
    companion object {
        const val UTIL_TAG = "SonyUtil"

        /**
         * Function used to convert a playback duration to a buffer size for a given bitrate
         * @param durationMs, target duration in milliseconds
         * @param bitrate, the bitrate of the media.
         * @return the buffer size for the duration and bitrate
         */
        fun durationToBytes(durationMs: Int, bitrate: Int): Int {
            // Multiplied before dividing: 2500 ms at bitrate 8000 gives 2500 * 8000 / 8 / 1000
            // = 2500. A result above Int.MAX_VALUE wraps.
            return (durationMs.toLong() * bitrate / 8 / 1000).toInt()
        }

        /**
         * Function used to convert a byte size to a duration.
         * @param targetBufferBytes, target buffer in bytes
         * @param bitrate, target bitrate in bits per second
         * @return the duration (ms) for the buffer and bitrate
         */
        fun bytesToDurationMs(targetBufferBytes: Int, bitrate: Int): Int {
            // Bitrate is converted to bytes per second: 1,000,000 bytes at 8,000,000 bps gives 1.0
            // s, which is 1000 ms. A bitrate of 0 gives Int.MAX_VALUE.
            return ((targetBufferBytes / (bitrate.toDouble() / 8)) * 1000).toInt()
        }

        /**
         * Simple conversion to turn bits per second into megabits per second which is a little easier to
         * read.
         * @receiver target bits per second
         * @return mbps, int megabits per second
         */
        fun Int.bpsToMbps(): Int {
            // Truncates, so 5,500,000 gives 5 and anything below 1,000,000 gives 0.
            return this / 1000000
        }
    }
}
