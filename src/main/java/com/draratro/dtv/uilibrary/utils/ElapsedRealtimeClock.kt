package com.draratro.dtv.uilibrary.utils

/**
 * Abstraction over [SystemClock.elapsedRealtime] for time-sensitive components.
 *
 * The elapsed realtime is a monotonically increasing clock that includes time spent in sleep,
 * making it suitable for measuring intervals.
 */
public fun interface ElapsedRealtimeClock {
    /**
     * Returns the current elapsed realtime in milliseconds.
     *
     * The value is measured from system boot and includes time spent in sleep. This clock
     * is monotonic, meaning it will not jump backwards (unlike wall clock time which can be
     * adjusted by the system).
     */
    public fun elapsedRealtime(): Long
}
