package com.obratia.core_ui_page.epg.ComposeEPG

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Time window configuration:
 * - visibleRowCount: Total visible rows
 * - windowMinutes: EPG window duration (2 hours)
 * - timelineSlots: Number of 1-minute slots in the window
 * - maxEntriesPerRow: Limit of entries per row
 * - preloadRows: Number of rows to preload above and below
 */
object EpgTimeConstants {
    /**
     * Number of channel rows shown at once.
     */
    const val visibleRowCount = 5                // Total rows visible on screen

    const val windowMinutes = 120L               // EPG window: 2 hrs
    /**
     * 120 minutes × 60,000 ms = 7,200,000 ms; this is one full horizontal step of hourOffset.
     */
    const val windowMillis = windowMinutes * 60_000L  // Window duration in ms
    /**
     * Set to 120 by hand rather than derived, so changing windowMinutes leaves this at 120.
     */
    const val timelineSlots = 120                // Number of 1-minute slots

    const val maxEntriesPerRow = 40

    const val preloadRows = 3                    // Rows pre-rendered above/below

    // Base time: start of the current hour
    @RequiresApi(Build.VERSION_CODES.O)
    val baseHour: LocalDateTime = LocalDateTime.now()
        .truncatedTo(ChronoUnit.HOURS) // current hour boundary

    // Base time in epoch millis
    val baseHourEpochMillis: Long = LocalDateTime.now()
        .atZone(ZoneId.systemDefault())
        .truncatedTo(ChronoUnit.HOURS)
        .toInstant()
        .toEpochMilli()

    /**
     * Its raw value (57) is the vertical snap distance the row scroll actions use.
     */
    val cellHeight = 57.dp
    val dividerWidth = 2.dp
}
