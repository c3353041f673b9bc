package com.draratro.dtv.uilibrary.utils

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData

/**
 * A [LiveData] that automatically posts a timeout message after a period of inactivity.
 *
 * If no activity is reported within the configured duration, the timeout description
 * is posted to its observers.
 *
 * **Lifecycle Awareness**:
 * By default, the timer pauses automatically when the [LiveData] has no active observers.
 * - Pauses on: [onInactive] (no observers)
 * - Resumes on: [onActive] (observers attached)
 *
 * **Configurable Behavior**:
 * See [InactivityTimeoutConfiguration] for details on timeout duration, manual interaction handling,
 * and lifecycle overrides.
 *
 * @param configuration The configuration data object defining timeout duration and behavior flags.
 * @param elapsedRealtimeClock Abstraction for time (monotonic) to ensure precise inactivity measurement regardless of wall clock changes.
 * @param handler The handler used to schedule the timeout messages. Defaults to the main thread.
 */
public class InactivityTimerLiveData(
    private val configuration: InactivityTimeoutConfiguration,
    private val elapsedRealtimeClock: ElapsedRealtimeClock = SystemElapsedRealtimeClock(),
    private val handler: Handler = Handler(Looper.getMainLooper())
) : LiveData<String>() {

    /** The absolute time at which the timeout should trigger. */
    private var timeoutDeadline: Long = 0

    /** The amount of time remaining until timeout, calculated when paused. */
    private var remainingTime: Long = 0

    /**
     * One instance is kept so that hasCallbacks and removeCallbacks can find the pending post.
     */
    private val timeoutRunnable = Runnable {
        postTimeoutValue()
    }

    /**
     * This must stay below timeoutRunnable, because initializers run in order and an earlier call
     * would see it uninitialized. With no observers yet, the time is only stored unless
     * ignoreLifecycle is set.
     */
    init {
        // Schedule initial timeout
        scheduleTimeout()
    }

    private val isTimeoutEnabled: Boolean
        get() = configuration.timeoutDuration > 0L

    /** Calculates the deadline and schedules the timeout handler if valid. */
    private fun scheduleTimeout() {
        // The deadline is set even when the timer is disabled. With a duration of 30000 and a
        // current time of 10000, the deadline is 40000.
        timeoutDeadline = elapsedRealtimeClock.elapsedRealtime() + configuration.timeoutDuration
        // The timer is posted only when it is enabled and either lifecycle is ignored or an
        // observer is attached. Otherwise onActive or resumeIfActive posts it later.
        if (isTimeoutEnabled && (configuration.ignoreLifecycle || hasActiveObservers())) {
            handler.postDelayed(timeoutRunnable, configuration.timeoutDuration)
        } else {
            // Sync remainingTime for potential resume or if disabled
            remainingTime = timeoutDeadline - elapsedRealtimeClock.elapsedRealtime()
        }
    }

    private fun pauseTimeout() {
         // Only a pending callback is paused, so repeated calls keep the first remaining time.
         if (!hasTimedOut && handler.hasCallbacks(timeoutRunnable)) {
            handler.removeCallbacks(timeoutRunnable)
            // With a deadline of 40000 and a current time of 28000, 12000 ms remain for the next
            // resume.
            remainingTime = timeoutDeadline - elapsedRealtimeClock.elapsedRealtime()
        }
    }

    /**
     * Posting is skipped while a callback is pending, so repeated resumes never post twice.
     */
    private fun resumeTimeout() {
        // If not timed out and no callback scheduled, resume it with remaining time
         if (!hasTimedOut && !handler.hasCallbacks(timeoutRunnable) && isTimeoutEnabled && timeoutDeadline != 0L) {
            handler.postDelayed(timeoutRunnable, remainingTime)
        }
    }

    private val isTimeoutSuspended: Boolean
        get() = configuration.ignoreLifecycle || hasActiveObservers()

    /**
     * LiveData starts as null, so any posted value makes the timeout final and restart is ignored
     * afterward. postValue sets the value later on the main thread, so this stays false until
     * then.
     */
    private val hasTimedOut: Boolean
        get() = value != null

    private fun postTimeoutValue() {
        this.postValue(configuration.timeoutDescription)
    }

    /** Cancels any pending timeout. */
    public fun cancel() {
        // The value is not reset here, so a timeout that has already fired stays fired.
        handler.removeCallbacks(timeoutRunnable)
        timeoutDeadline = 0
        remainingTime = 0
    }

    /**
     * Notifies the timer of user activity.
     *
     * If [InactivityTimeoutConfiguration.ignoreInteractions] is true, this call is ignored.
     */
    public fun onUserInteraction() {
        if (!configuration.ignoreInteractions) {
            restart()
        }
    }

    /**
     * Pauses the timer if lifecycle is ignored or observers are active.
     * Safe to call multiple times.
     */
    public fun pauseIfActive() {
        // When lifecycle is tracked and nobody observes, onInactive has already paused the timer
        // and onActive will resume it.
        if (!isTimeoutSuspended) return
        pauseTimeout()
    }

    /**
     * Restarts the timer, resetting the countdown to the full duration.
     *
     * If the timeout has already occurred (value is set), this has no effect.
     */
    public fun restart() {
        if (hasTimedOut) return
        // The old post is cancelled first so that it cannot fire alongside the new one.
        cancel()
        scheduleTimeout()
    }

    /**
     * Resumes the timer if lifecycle is ignored or observers are active.
     * Safe to call multiple times.
     */
    public fun resumeIfActive() {
        if (!isTimeoutSuspended) return
        resumeTimeout()
    }

    override fun onActive() {
        // With ignoreLifecycle set, the timer keeps running with no observers.
        if (!configuration.ignoreLifecycle) {
            resumeTimeout()
        }
    }

    override fun onInactive() {
        if (!configuration.ignoreLifecycle) {
            pauseTimeout()
        }
    }
}
