/*
 * Describes a live details page: it holds the product id whose page is shown, copies the inherited
 * config fields into a PageState tagged LIVE_DETAILS, and starts loading by handing itself to a
 * new LivePageLoader. The loader appends fetched items to this config's item list, so a later
 * getPageType call reflects them.
 */
package com.obratia.core_ui_page.pageconfig

import com.obratia.core.data.Pages.Page
import com.obratia.core_ui_page.data.PageState

class LivePageConfig(parentProductId: Int) : BasePageConfig() {

    private var parentProductId: Int = parentProductId

    /**
     * Reads and writes the product id, so setting it before load changes which product the next
     * loader fetches.
     */
    override var focusIndex: Int
        get() = parentProductId
        set(index) {parentProductId = index}

    /**
     * Builds a new PageState on every call; besides the shared fields, it also carries the primary
     * and secondary collections.
     */
    override fun getPageType(): Page {
        val liveState = PageState()
        liveState.pageType = Page.PageType.LIVE_DETAILS
        liveState.items = items
        liveState.epgView = detailState
        liveState.seasonType = seasonType
        liveState.trailerUrl = tagline
        liveState.fallbackText = fallbackText
        liveState.detailText = durationText
        liveState.title7 = directorName
        liveState.subtitle = primaryColor
        liveState.thumbnailUrl = secondaryColor
        liveState.isHidden = isRated
        liveState.seasonLabel = genresText
        liveState.durationLabel = tagsText
        liveState.ageRating = releaseDateText
        liveState.startTimeLabel = ratingText
        liveState.endTimeLabel = castCrewLabel
        liveState.progressLabel = directorLabel
        liveState.posterUrl = seeLessLabel
        liveState.backdropUrl = seeMoreLabel
        liveState.programId = addToWatchlistLabel
        liveState.episodeId = removeFromWatchlistLabel
        liveState.scrollOffset = userRating
        liveState.logoUrl = likeRatedLabel
        liveState.genre = dislikeRatedLabel
        liveState.ratingText = likeUnratedLabel
        liveState.channelId = dislikeUnratedLabel
        liveState.playbackState = selectedPosition
        liveState.viewMode = spanCount
        liveState.isRefreshing = isTrailerShown
        liveState.primaryList = primaryCollection
        liveState.secondaryList = secondaryCollection
        return liveState
    }

    override fun load(listener: PageListener, onComplete: Runnable?) {

        // A new loader is built on each call and given the current focusIndex.
        val loader = LivePageLoader(focusIndex,this, listener)

        loader.refreshPage(onComplete)
    }
}
