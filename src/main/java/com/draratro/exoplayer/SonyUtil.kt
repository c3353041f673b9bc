package com.draratro.exoplayer

class SonyUtil {

	/**
	 * getBytesForDurationAndBitrate multiplies before dividing: 1999 ms at bitrate 800 gives
	 * 1599.
	 */
	companion object {

		const val TAG = "SonyUtil"

		/**
		 * @param durationMs - duration in ms
		 * @param bitrate - Format Bitrate
		 *
		 * @return bytes
		 */
		fun getBytesForDurationAndBitrate(durationMs: Int, bitrate: Int) = (durationMs.toLong() * bitrate / 1000).toInt()

		/**
		 * @param targetBufferBytes - target buffer size
		 * @param bitrate           - Format Bitrate
		 * @return ms
		 */
		fun getDurationForTargetBuffer(targetBufferBytes : Int, bitrate: Int) = (targetBufferBytes / bitrate.toDouble() * 1000).toInt()
		
		/**
		 * @return the bitrate in Mbps
		 */
		fun Int.getUserFriendlyBitrate() = this / 1000000

	}
}
