/*
 * Runs a java.util.Timer that calls the listener every intervalMillis and, once a deadline has
 * passed, also calls an optional callback on each tick. start builds a fresh Timer each time
 * because a cancelled Timer cannot be scheduled again. lastBeat records when the current run
 * started, and lastTick records the latest tick. isAlive treats the beat as stalled when no tick
 * has come within one interval, which lets start restart it. stop(true) latches forcedStop, so
 * later start calls do nothing until stop(false) is called.
 */
package com.obratia.core

import com.obratia.networking.Logger2
import java.util.Timer
import java.util.TimerTask

class Heartbeat constructor(private val intervalMillis: Long = 5_000L,private val listener: HeartbeatListener) {

    interface HeartbeatListener {
        fun onBeat()
    }

    private var timer = Timer()
    private var active = false
    private var deadline: Long? = null // lifetime of this session in ms
    private var callback: Runnable? = null
    private var lastBeat: Long = 1L
    private var lastTick: Long = 1L
    private val lock = Any()
    private var forcedStop = false

    fun notifyListener(){
        listener.onBeat()
    }

    fun start(){
        Logger2.logDebug(this::class.java.simpleName, "Starting Heartbeat")
        // Already alive?
        if (isAlive()) return

        synchronized(lock) {
            // Cancels any running Timer; passing the current forcedStop leaves the latch as it is.
            stop(forcedStop)

            if (!forcedStop) {
                timer = Timer()

                val task = object : TimerTask() {
                    override fun run() {
                        lastTick = System.currentTimeMillis()
                        this@Heartbeat.listener.onBeat()
                        val tmp = callback
                        // The callback runs on every tick once deadline ms have passed since
                        // start, not just once: with a start at t=1000 and a deadline of 30000,
                        // every tick after t=31000 runs it.
                        if (tmp != null && deadline != null && System.currentTimeMillis() > deadline!! + lastBeat) tmp.run()
                    }
                }

                // Schedule a timer with initial delay and periodic delay
                Logger2.logDebug(this::class.java.simpleName, "Heartbeat Interval: $intervalMillis")

                timer.schedule(task, intervalMillis, intervalMillis)

                lastTick = System.currentTimeMillis()

                lastBeat = lastTick

                active = true
            }
        }
    }

    fun stop(forcedStop: Boolean = false) {
        this.forcedStop = forcedStop

        Logger2.logDebug(this::class.java.simpleName, "Stopping heart beat")

        // Only invoke if required
        synchronized(lock) {
            if (active) {
                timer.cancel()
                active = false
            }
        }
    }

    fun isActive(): Boolean = active

    /**
     * With the 5000 ms default, a tick 4999 ms ago counts as alive, but one 5000 ms ago does not,
     * and start will restart the timer.
     */
    fun isAlive(): Boolean = (System.currentTimeMillis() - lastTick < intervalMillis) && active

    fun getDeadline(): Long? = deadline

    fun getCallback(): Runnable? = callback

    fun setDeadline(value: Long?) { this.deadline = value }

    fun setCallback(value: Runnable?) { this.callback = value }

    fun setActive(value: Boolean) { this.active = value }
}
