package com.draratro.exoplayer

const val DEFAULT_BUFFER_DURATION_MS = 40_000L

/**
 * Returns the bitrate closest to, but not above, [bitrate], or the lowest bitrate (0 for an empty list)
 * if every bitrate is above it.
 */
internal fun List<Int>.findClosestBitrate(bitrate: Int): Int = fold(minOrNull() ?: 0) { closest, candidate ->
    val candidateDiff = bitrate - candidate
    val closestDiff = bitrate - closest

    // A candidate replaces the pick only if it lies between the pick and bitrate, so list order
    // doesn't matter.
    if ((candidateDiff in 0..closestDiff) && candidate <= bitrate) candidate
    else closest
}
