package com.draratro.exoplayer.deviceusage

import java.io.File

/**
 * Reads each CPU core's clock from sysfs, in MHz: its range (minimum, maximum) and its current
 * frequency, which the usage chart plots against that range. A value that can't be read is 0.
 */
class CpuDataProvider {

    fun getCoreCount(): Int = Runtime.getRuntime().availableProcessors()

    fun getCoreValueRange(core: Int): Pair<Long, Long> =
        Pair(readMhz(core, "cpuinfo_min_freq"), readMhz(core, "cpuinfo_max_freq"))

    fun getCoreUsage(core: Int): Float = readMhz(core, "scaling_cur_freq").toFloat()

    private fun readMhz(core: Int, name: String): Long =
        try {
            File("/sys/devices/system/cpu/cpu$core/cpufreq/$name").readText().trim().toLong() / 1000
        } catch (e: Exception) {
            0L
        }
}
