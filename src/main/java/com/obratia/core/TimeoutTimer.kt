/*
 * Tracks whether a timeout window is still open. Callers poll isRunning instead of getting a
 * callback. restart cancels any pending Timer and schedules a fresh task that clears isRunning
 * after timerDuration milliseconds, which is 5000 by default.
 */
package com.obratia.core

import com.obratia.networking.Logger2
import java.util.Timer
import java.util.TimerTask

/**
 * Implements a timeout timer that reports whether it is still running
 */
class TimeoutTimer(
    private val timerDuration: Long = TimeoutConstants.TIMEOUT_MS
) {
    var isRunning: Boolean = false
        private set

    private var timer: Timer = Timer()

    /**
     * Cancels a running timer and starts a new one
     */
    @Synchronized
    fun restart() {
        val task = object : TimerTask() {
            override fun run() {
                isRunning = false
            }
        }
        synchronized(timer) {
            if (isRunning) {
                timer.cancel()
                isRunning = false
                Logger2.logDebug(TimeoutTimer::class.java.simpleName, "Timer finished")
            }

            // A zero or negative duration starts nothing, leaving isRunning false.
            if (timerDuration > 0) {
                // A cancelled Timer cannot schedule again, so a new one is built for every start.
                timer = Timer()
                timer.schedule(task, timerDuration)
                isRunning = true
                Logger2.logDebug(TimeoutTimer::class.java.simpleName, "Timer started")
            }
        }
    }
}
