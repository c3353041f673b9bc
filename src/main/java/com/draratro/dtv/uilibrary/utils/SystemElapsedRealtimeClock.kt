package com.draratro.dtv.uilibrary.utils

import android.os.SystemClock

/**
 * Implementation of [ElapsedRealtimeClock] using [SystemClock.elapsedRealtime].
 *
 * This implementation delegates directly to Android's system clock, providing the actual
 * elapsed realtime since boot. It is the default clock of [InactivityTimerLiveData].
 */
public class SystemElapsedRealtimeClock : ElapsedRealtimeClock {
    /**
     * Holds no state, so any number of timers can share one instance.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
