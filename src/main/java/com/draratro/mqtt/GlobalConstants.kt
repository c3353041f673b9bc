/*
 * Holds shared timing periods, in seconds, for heartbeat, sync and position updates.
 */
package com.draratro.mqtt

class GlobalConstants {

    companion object {
        val heartbeatPeriodSeconds: Int = 60
        val syncPeriodSeconds: Int = 5
        val positionPeriodSeconds: Int = 5
    }
}
