/*
 * Records playback progress for movies, series and seasons in a Room-backed repository so they can
 * be published as watch-next entries. addProduct checks the item's kind and metadata, then writes
 * on the IO dispatcher while the caller waits: it clears the entry, inserts a next-episode entry,
 * or stores a continue-watching entry. setDeepLink fills in both playback URIs from the injected
 * callback before each insert. removeAll and updateAll pass the constructor's context to
 * WatchNextHelper, and the session handed to any constructor is kept in a shared companion field.
 */
package com.obratia.core.engage

import android.content.Context
import entity.MovieEntity
import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaTitle
import com.obratia.core.engage.data.converters.toMovieEntity
import com.obratia.core.engage.data.room.MovieRepository
import com.obratia.core.engage.data.room.WatchDatabase
import com.obratia.networking.Logger2
import com.obratia.networking.data.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class WatchNextManager constructor(
    private val context: Context,
    sessionManager: BaseSession,
    deepLinkCallback: DeepLinkCallback
) {

    private val watchNextDao = MovieRepository(
        WatchDatabase.getDatabase(context)
    )

    private val deepLinkCallback: DeepLinkCallback

    init {
        // This writes a companion field, so getSessionManager returns the session of the most
        // recently constructed manager, whichever instance asks.
        Companion.sessionManager = sessionManager
        this.deepLinkCallback = deepLinkCallback
    }

    /**
     * The callback receives the entity id, the episode id (0 when it is empty) and the resolved
     * content type. A null result is stored as-is in both URIs.
     */
    fun interface DeepLinkCallback {
        fun createDeepLink(id: Int, episodeID: Int, contentType: Int): String?
    }

    private fun setDeepLink(watchNextItem: MovieEntity, item: MediaTitle, contentType: Int) {
        var contentType = contentType
        // For an episode, a caller type greater than UNKNOWN's networking value is kept. Otherwise
        // SERIES is used when the item is a series, and SEASON in all other cases.
        if (watchNextItem.isEpisode) {
            contentType =
                if (contentType > Product.ItemType.UNKNOWN!!
                        .getNetworkingValue()
                ) contentType else (if (item.isSeries())
                    Product.ItemType.SERIES!!.getNetworkingValue()
                else
                    Product.ItemType.SEASON!!.getNetworkingValue())
        } else {
            // A non-episode entity is always sent as MOVIE, whatever contentType the caller
            // passed.
            contentType = Product.ItemType.MOVIE!!.getNetworkingValue()!!
        }
        // Both ids go through String.toInt, which throws NumberFormatException when an id is not
        // numeric.
        val deepLink = deepLinkCallback.createDeepLink(
            watchNextItem.id!!.toInt(),
            if (watchNextItem.episodeId!!
                    .isNotEmpty()
            ) watchNextItem.episodeId!!.toInt() else 0,
            contentType
        )
        watchNextItem.playbackUri = deepLink
        watchNextItem.platformSpecificPlaybackUri = deepLink
    }

    fun addProduct(
        baseItem: MediaTitle?,
        position: Long,
        duration: Long,
        nextEpisode: ContentDetails?,
        contentType: Int
    ) {
        baseItem?.let {
            // Only the MOVIE, SERIES and SEASON kinds continue. Any other kind is logged and
            // nothing in the database changes.
            if (baseItem.getKind() != Product.ItemType.MOVIE && baseItem.getKind() != Product.ItemType.SERIES && baseItem.getKind() != Product.ItemType.SEASON) {
                Logger2.logDebug(
                    TAG,
                    "WatchNext : Product type is not supported : " + baseItem.getKind().name
                )
                return
            }
            if (baseItem.getMetadata() == null) {
                Logger2.logDebug(
                    TAG,
                    "WatchNext : Metadata is not set in product " + baseItem.getProductId()
                )
                return
            }
            // The write runs on the IO dispatcher and addProduct returns once the database has
            // changed, so an Engage refresh queued after it publishes the change.
            runBlocking(Dispatchers.IO) {
                // Series and seasons are deleted by season number and movies by product id.
                val contentId: Int =
                    if (baseItem.isSeries() || baseItem.isSeason()) baseItem.getSeasonNumber() else baseItem.getProductId()
                // MIN_RESUME_POSITION_MS is 120000.0. A position of 90000 ms therefore removes any
                // stored entry instead of saving progress.
                if (position < MIN_RESUME_POSITION_MS) {
                    watchNextDao.deleteMovie(contentId.toString())
                    Logger2.logDebug(TAG, "WatchNext : Position is less than 2 minute")
                    return@runBlocking
                }
                // Treated as watched once the position passes 95% of the duration
                if (position >= Math.round(duration * WATCHED_RATIO) + 1L) {
                    // This branch runs when position is at least round(duration × 0.95) + 1. For a
                    // duration of 3600000 the threshold is 3420001.
                    watchNextDao.deleteMovie(contentId.toString())
                    // Without a next episode, the finished item is only removed.
                    if (nextEpisode == null) {
                        return@runBlocking
                    }
                    // Add next episode
                    val item = MediaTitle(nextEpisode)
                    val watchNextItem = item.toMovieEntity()
                    setDeepLink(watchNextItem, item, contentType)
                    watchNextItem.isCurrentlyWatching = true
                    // Type 2 marks a next-episode entry. Unlike type 1, it sets no
                    // lastPlaybackTimeMillis.
                    watchNextItem.watchNextType = 2
                    watchNextItem.lastEngagementTimeMillis = System.currentTimeMillis()
                    val list = listOf(watchNextItem)
                    watchNextDao.insertMovies(list)
                    Logger2.logDebug(
                        TAG,
                        "WatchNext : Insert type new to database " + watchNextItem.id + " : " + watchNextItem.watchNextType
                    )
                } else {
                    val watchNextItem =
                        baseItem.toMovieEntity()
                    // set deeplink
                    setDeepLink(watchNextItem, baseItem, contentType)
                    // The continue entry stores the raw position so playback can resume from it.
                    watchNextItem.lastPlaybackTimeMillis = position
                    watchNextItem.lastEngagementTimeMillis = System.currentTimeMillis()
                    watchNextItem.isCurrentlyWatching = true
                    watchNextItem.watchNextType = 1
                    val list = listOf(watchNextItem)
                    watchNextDao.insertMovies(list)
                    Logger2.logDebug(
                        TAG,
                        "WatchNext : Insert type continue to database " + watchNextItem.id + " : " + watchNextItem.watchNextType
                    )
                }
            }
        } ?: Logger2.logDebug(TAG, "addProduct() - Invoked with null base item")
    }


    /**
     * This delegates to WatchNextHelper with the stored context and does not use watchNextDao.
     */
    fun removeAll() {
        WatchNextHelper.removeAll(context)
    }


    fun updateAll() {
        WatchNextHelper.updateAll(context)
    }


    companion object {

        const val TAG = "WatchNextManager"

        private var sessionManager: BaseSession? = null


        /**
         * 2 × 60 × 1000 = 120000, held as a Double, so the Long position is compared as a
         * floating-point value.
         */
        private const val MIN_RESUME_POSITION_MS = (2 * 60 * 1000).toDouble()
        private const val WATCHED_RATIO = 0.95


        /**
         * Returns null until a WatchNextManager has been constructed.
         */
        fun getSessionManager(): BaseSession? {
            return sessionManager
        }
    }
}
