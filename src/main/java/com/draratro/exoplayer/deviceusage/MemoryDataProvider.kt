/*
 * Reads memory figures from ActivityManager, refreshing one shared MemoryInfo on each call and
 * converting bytes to whole megabytes.
 */
package com.draratro.exoplayer.deviceusage

import android.app.ActivityManager
import android.content.Context

// メモリの各種値を取得するクラス
class MemoryDataProvider(
    applicationContext: Context,
) {
    private val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    private val memoryInfo = ActivityManager.MemoryInfo()

    fun getAvailableMemoryMb(): Long {
        activityManager.getMemoryInfo(memoryInfo)
        // Integer division truncates, so 3,221,225,472 bytes gives 3072.
        return memoryInfo.availMem / 1024 / 1024
    }

    fun getTotalMemoryMb(): Long {
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem / 1024 / 1024
    }
}
