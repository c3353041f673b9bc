package com.draratro.exoplayer.loadcontrol

import java.util.concurrent.ConcurrentHashMap

/**
 * Carries the bitrate that each player's adaptive selection last applied, by player id, to that
 * player's load control. SonyAdaptiveSelection skips it while no bridge is set.
 */
class LoadControlBridge {
    private val bitrates = ConcurrentHashMap<String, Int>()

    fun updateBitrate(playerId: String, bitrate: Int) {
        bitrates[playerId] = bitrate
    }

    companion object {
        @JvmField
        var instance: LoadControlBridge? = null
    }
}
