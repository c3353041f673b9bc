package com.obratia.core.legal.communicationmanager

import com.obratia.core.data.Playlist

// Compares playlists by timestamp in descending order.
object ReverseComparator : (Playlist, Playlist) -> Int {
    override fun invoke(a: Playlist, b: Playlist): Int {
        // Timestamps 5 and 9 sort as 9, 5. Equal timestamps give 0.
        return b.timestamp.compareTo(a.timestamp)
    }
}
