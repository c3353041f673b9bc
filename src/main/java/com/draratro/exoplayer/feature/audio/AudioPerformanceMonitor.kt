/*
 * Turns render timing reported by DebugDataProvider into a count of audio stutters, used to decide
 * whether to fall back. Construction, which only Builder.build can do, registers a RenderListener
 * whose video callback forwards the render count and average render time to onAudioRender. Once
 * enough renders have passed and the average exceeds the threshold, recordStutter stores the time,
 * bumps the counter and notifies the AudioEventListener. shouldFallback then compares that counter
 * with numberOfRendersBeforeChecking, and reset clears the tally.
 */
package com.draratro.exoplayer.feature.audio

import android.os.SystemClock
import android.util.Log
import androidx.media3.common.util.UnstableApi
import com.draratro.exoplayer.debug.DebugDataProvider
import com.draratro.exoplayer.debug.RenderListener
import java.util.concurrent.locks.ReentrantLock

@UnstableApi
class AudioPerformanceMonitor private constructor(
    private val stutterRenderTimeThreshold: Long,
    private val numberOfRendersBeforeChecking : Int,
) {
    /**
     * Set through withListener. When it is null, stutters are still recorded but nobody is
     * notified.
     */
    private var listener: AudioEventListener? = null
    /**
     * stutterTimes and stutterCount grow together in recordStutter and are cleared together in
     * reset, so the count equals the list size unless a caller changes the list returned by
     * getStutterTimes.
     */
    private val stutterTimes: MutableList<Long> = ArrayList()  // Stores the stutter times
    private var stutterCount = 0 // Amount of stutters in a given period
    private var renderCounter = 0
    /**
     * Guards the updates in recordStutter, which is reached both from render callbacks and from
     * recordStutterNow.
     */
    private val lock = ReentrantLock()

    /**
     * The defaults are a threshold of 50 on the average render time and 200 renders before
     * checking. The setters change this builder in place and return it for chaining.
     */
    class Builder (
        private var stutterRenderTimeThreshold: Long= 50,
        private var numberOfRendersBeforeChecking : Int = 200,
    ) {
        private fun getStutterRenderTimeThreshold(): Long {
            return stutterRenderTimeThreshold
        }

        private fun getRendersBeforeChecking() : Int {
            return numberOfRendersBeforeChecking
        }

        fun build(): AudioPerformanceMonitor {
            return AudioPerformanceMonitor(
                stutterRenderTimeThreshold,
                numberOfRendersBeforeChecking,
            )
        }

        // Returns a new Builder and leaves this one untouched; any argument left out keeps this
        // builder's current value.
        fun withValues(
            stutterRenderTimeThreshold: Long = this.stutterRenderTimeThreshold,
            numberOfRendersBeforeChecking: Int = this.numberOfRendersBeforeChecking,
        ): Builder {
            return Builder(
                stutterRenderTimeThreshold,
                numberOfRendersBeforeChecking,
            )
        }

        fun setNumberOfRendersBeforeChecking(
            numberOfRendersBeforeChecking: Int,
        ): Builder {
            this.numberOfRendersBeforeChecking = numberOfRendersBeforeChecking
            return this
        }
        fun setStutterRenderTimeThreshold(
            stutterRenderTimeThreshold: Long,
        ): Builder {
            this.stutterRenderTimeThreshold = stutterRenderTimeThreshold
            return this
        }

        // Two builders are equal when both settings match, and hashCode combines the same two
        // values.
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if (other !is Builder) return false

            if(stutterRenderTimeThreshold!=other.stutterRenderTimeThreshold) return false

            return numberOfRendersBeforeChecking == other.numberOfRendersBeforeChecking
        }

        override fun hashCode(): Int {
            var result = stutterRenderTimeThreshold.hashCode()
            result = 31 * result + numberOfRendersBeforeChecking.hashCode()
            return result
        }

        override fun toString(): String {
            return "Builder(" +
                "stutterRenderTimeThreshold=$stutterRenderTimeThreshold, " +
                "numberOfRendersBeforeChecking=$numberOfRendersBeforeChecking)"
        }

    }

    /**
     * Only the video render callback is used: its running render total and average render time are
     * passed on to the monitor's onAudioRender. The audio callback does nothing.
     */
    private val debugListener = object: RenderListener {
        override fun onVideoRender(renderTime: Long, totalRendersSinceStart: Long, averageRenderTime: Int) {
            this@AudioPerformanceMonitor.onAudioRender(renderTime, totalRendersSinceStart, averageRenderTime)
        }
        override fun onAudioRender(renderTime: Long) {

        }
    }

    private fun timeSinceLastStutter(timeOfStutter: Long) : Long {
        return if (stutterTimes.lastOrNull()!=null) {
            timeOfStutter - stutterTimes.lastOrNull()!!
        } else 0
    }
    init {
        Log.d(LOG_TAG, "AudioPerformanceMonitor creation - adding listener to DebugDataProvider")
        Log.d(LOG_TAG, "stutterRenderTimeThreshold: $stutterRenderTimeThreshold")
        Log.d(LOG_TAG, "numberOfRendersBeforeChecking: $numberOfRendersBeforeChecking")

        // Each monitor that is built adds its own listener to the shared DebugDataProvider.
        DebugDataProvider.instance.addListener(debugListener)
    }

    /**
     * Sets the listener that is notified when an audio performance issue is recorded.
     */
    fun withListener(audioPerformanceMonitorListener: AudioEventListener) : AudioPerformanceMonitor {
        this.listener = audioPerformanceMonitorListener
        return this
    }
    /**
     * Records a stutter when the average render time exceeds the threshold
     * after more than numberOfRendersBeforeChecking renders.
     */
    fun onAudioRender(
        @Suppress("UNUSED_PARAMETER") renderTime: Long,
        renderTimes: Long,
        averageRenderTime: Int,
    ) {
        // Both comparisons are strict. With the defaults, an average of 51 at render 201 records a
        // stutter, but an average of 50, or any average at render 200, does not. Every qualifying
        // callback records one more stutter.
        if (averageRenderTime>stutterRenderTimeThreshold && renderTimes>numberOfRendersBeforeChecking) {
            Log.d("AudioFallback", "Audio avg renderTime ($averageRenderTime) is greater than stutterRenderTimeThreshold ($stutterRenderTimeThreshold) and " )
            recordStutter(timeOfStutter = SystemClock.elapsedRealtime())
        }
    }

    /**
     * This will record an audio track codec error (AKA audio being stuttery) when called manually
     */
    fun recordStutterNow() {
        recordStutter(timeOfStutter = SystemClock.elapsedRealtime())
    }

    /**
     * This will always return true if the AudioPerformance is not actively checking,
     * otherwise it returns whether the stutter count has reached numberOfRendersBeforeChecking
     */
    fun shouldFallback() : Boolean {
        // True when checking is disabled or the recorded stutters reach numberOfRendersBeforeChecking.
        return !isCheckingEnabled() || stutterCount>=numberOfRendersBeforeChecking
    }

    /**
     * Returns the internal list itself, so the caller sees later stutters, and reset clears it for
     * them too.
     */
    fun getStutterTimes() : MutableList<Long> {
        return stutterTimes
    }

    fun getStutterRenderTimeThreshold() : Long {
        return stutterRenderTimeThreshold
    }

    fun getNumberOfRendersBeforeChecking() : Int{
        return numberOfRendersBeforeChecking
    }

    /**
     * The listener is notified before this stutter's time is added, and while the lock is held.
     * The stutter is also counted as a dropped frame in DebugDataProvider.
     */
    fun recordStutter(timeOfStutter: Long) {

        try {
            lock.lock()
            DebugDataProvider.instance.incrementDroppedFrames()
            Log.d(LOG_TAG, "Recorded Audio Performance Issue at $timeOfStutter. Falling back.")
            listener?.onAudioEvent()
            stutterTimes.add(timeOfStutter)
            stutterCount++
        } finally {
            lock.unlock()
        }
    }

    fun isEligibleForFallback(@Suppress("UNUSED_PARAMETER") timeSinceLastStutter: Long) : Boolean {
        return true
    }

    // Checking is enabled only when more than one render is required before checking.
    fun isCheckingEnabled() : Boolean {
        // With a value of 0 or 1, shouldFallback always returns true, whatever the stutter count.
        return numberOfRendersBeforeChecking > 1
    }

    // Resets stutterCount and clears out the stutterTimes list.
    fun reset() {
        // Only the stutter tally is cleared; the listener, the settings and the registration with
        // DebugDataProvider remain.
        stutterCount = 0
        stutterTimes.clear()
    }

    companion object AudioPerformanceMonitorCompanion {
        private const val LOG_TAG = "AudioPerformanceIssue"
    }
}
