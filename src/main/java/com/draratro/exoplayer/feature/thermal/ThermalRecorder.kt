/*
 * Counts how often the device enters each thermal status level from 0 to 6.
 * registerThermalListener records the current level, then passes every PowerManager change into
 * recordStatus, which bumps one counter per change of level. getCountForStatus reads the counters
 * back.
 */
package com.draratro.exoplayer.feature.thermal

import android.content.Context
import android.os.Build
import android.os.PowerManager

class ThermalRecorder {
    var emergencyCount: Int = 0
    var severeCount: Int = 0
    var criticalCount: Int = 0
    var moderateCount: Int = 0
    var lightCount: Int = 0
    var noneCount: Int = 0
    var shutdownCount: Int = 0

    /**
     * Starts outside 0..6, so the first valid status is always counted.
     */
    var status: Int = -1

    val currentStatus: Int
        get() = status

    /**
     * Statuses outside 0..6, such as the initial -1, return the none count.
     */
    fun getCountForStatus(status: Int): Int {
        return when(status) {
            0 -> noneCount
            1 -> lightCount
            2 -> moderateCount
            3 -> severeCount
            4 -> criticalCount
            5 -> emergencyCount
            6 -> shutdownCount
            else -> noneCount
        }
    }

    // Counts a transition only when the status is a known thermal level and differs from the last one
    fun recordStatus(status: Int) {
        // Example: recording 2, 2, 3, 2 raises moderateCount to 2 and severeCount to 1, since the
        // repeated 2 is skipped.
        if (status >= 0 && status <= 6 && status != this.status) {
            this.status = status
            when(status) {
                0 -> noneCount++
                1 -> lightCount++
                2 -> moderateCount++
                3 -> severeCount++
                4 -> criticalCount++
                5 -> emergencyCount++
                6 -> shutdownCount++
            }
        }
    }

    fun registerThermalListener(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val applicationContext = context.applicationContext
            val systemService = applicationContext.getSystemService("power")
            val powerManager = systemService as PowerManager
            val listener = PowerManager.OnThermalStatusChangedListener { status ->
                recordStatus(status)
            }
            // Records the current level before listening, so the starting status is counted. Below
            // API 29 (Q), nothing is recorded.
            recordStatus(powerManager.currentThermalStatus)
            powerManager.addThermalStatusListener(listener)
        }
    }

    companion object {
        const val TAG = "ThermalRecorder"

        lateinit var instance: ThermalRecorder
    }
}
