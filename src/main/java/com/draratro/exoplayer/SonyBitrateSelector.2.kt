package com.draratro.exoplayer

internal const val DefaultBufferRequiredForMostAggressiveEstimateOfAverage = (20 * 2 * 1000).toLong()

/**
 * Returns the largest entry at or under bitrate; if none qualifies it falls back to the smallest
 * entry, and an empty list gives 0.
 */
fun List<Int>.closestBitrateUnder(bitrate : Int) : Int {
	var closest : Int = minOrNull() ?: 0
	var closestDiff: Int = Integer.MAX_VALUE
	forEach { availableBitRate->
		if(availableBitRate > bitrate) { return@forEach }
		val diff = bitrate - availableBitRate
		if(diff < 0) return@forEach
		if(closestDiff <= diff) return@forEach
		closest = availableBitRate
		closestDiff = diff
	}
	return closest
}
