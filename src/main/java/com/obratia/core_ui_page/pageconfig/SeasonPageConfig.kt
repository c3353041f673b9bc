/*
 * Describes a season details page: it copies the inherited config fields into a PageState tagged
 * SEASON_DETAILS and starts loading through a new SeasonPageLoader. The season product id is fixed
 * at construction. Unlike the live page, no primary or secondary collections are copied into the
 * state.
 */
package com.obratia.core_ui_page.pageconfig

import com.obratia.core.data.Pages.Page
import com.obratia.core_ui_page.data.PageState

class SeasonPageConfig(val seasonParentProductId: Int) : BasePageConfig() {

    /**
     * Returns a new PageState on each call, so it reflects whatever the loader has written into
     * the config by then.
     */
    override fun getPageType(): Page {
        val seasonState = PageState()
        seasonState.pageType = Page.PageType.SEASON_DETAILS
        seasonState.items= items
        seasonState.epgView = detailState
        seasonState.seasonType= seasonType
        seasonState.trailerUrl=tagline
        seasonState.fallbackText = fallbackText
        seasonState.detailText = durationText
        seasonState.title7 = directorName
        seasonState.subtitle = primaryColor
        seasonState.thumbnailUrl = secondaryColor
        seasonState.isHidden = isRated
        seasonState.seasonLabel = genresText
        seasonState.durationLabel = tagsText
        seasonState.ageRating = releaseDateText
        seasonState.startTimeLabel = ratingText
        seasonState.endTimeLabel = castCrewLabel
        seasonState.progressLabel = directorLabel
        seasonState.posterUrl = seeLessLabel
        seasonState.backdropUrl = seeMoreLabel
        seasonState.programId = addToWatchlistLabel
        seasonState.episodeId = removeFromWatchlistLabel
        seasonState.scrollOffset = userRating
        seasonState.logoUrl = likeRatedLabel
        seasonState.genre= dislikeRatedLabel
        seasonState.ratingText = likeUnratedLabel
        seasonState.channelId = dislikeUnratedLabel
        seasonState.playbackState= selectedPosition
        seasonState.viewMode = spanCount
        seasonState.isRefreshing = isTrailerShown
        return seasonState
    }

    override fun load(listener: PageListener, onComplete: Runnable?) {

        // Each load builds a new loader for the same fixed season id, and refreshPage starts its
        // chain.
        val loader = SeasonPageLoader( (seasonParentProductId), this, listener)

        loader.refreshPage(onComplete)
    }

    companion object {

        /**
         * Serialization id for the class.
         */
        private const val serialVersionUID = -2856719370147191153L
        private val PAGE_TYPE = Page.PageType.SEASON_DETAILS

        /**
         * Gives the page type without needing an instance; it matches what getPageType sets.
         */
        fun getDefaultPageType(): Page.PageType {
            return PAGE_TYPE
        }
    }
}
