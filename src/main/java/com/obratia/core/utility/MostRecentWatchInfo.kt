package com.obratia.core.utility

/**
 * Holds the latest watched position and time plus two completion flags.
 */
data class MostRecentWatchInfo(
    val itemPosition: Int,
    val lastRecentWatchTime: Long,
    val isLastItemWatched: Boolean,
    val isAllItemsWatched: Boolean
)
