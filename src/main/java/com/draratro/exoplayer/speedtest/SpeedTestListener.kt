/*
 * Callback for each finished run, numbered from 1, with its result in bits per second.
 */
package com.draratro.exoplayer.speedtest

interface SpeedTestListener {
    fun onRunCompleted(testRunNumber: Int, resultBandwidth: Int)
}
