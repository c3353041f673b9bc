package com.obratia.core_ui_page.epg.ComposeEPG

import com.obratia.core.data.MockGuide

object ProgramIndexFinder {
    /**
     * Expects entries sorted by startTime. For starts [0, 30, 60] and a source start of 45, it
     * returns 1.
     */
    fun findInsertionIndex(sourceEntry: MockGuide.ScheduleEntry?,
                           targetRowEntries: List<MockGuide.ScheduleEntry>): Int {
        // A null source or an empty row gives 0.
        if (sourceEntry == null || targetRowEntries.isEmpty()) return 0

        val sourceTime = sourceEntry.getStartTime()
        var lastIndex = 0

        // Index of the last target entry that starts at or before the source entry
        targetRowEntries.forEachIndexed { i, program ->
            if (sourceTime >= program.getStartTime()) {
                lastIndex = i
            } else {
                // The first later start ends the scan; a source before every entry gives 0.
                return lastIndex
            }
        }
        return lastIndex
    }

}
