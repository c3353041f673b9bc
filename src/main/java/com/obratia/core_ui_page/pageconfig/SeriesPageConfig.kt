/*
 * Holds the settings for one series details page, keyed by a series product id, and turns them
 * into page objects. load builds a SeriesPage that reports to the given listener and refreshes it
 * with this config's request. getPageType copies the current field values, most of them inherited
 * from BasePageConfig, into a new PageState tagged SERIES_DETAILS. All fields are plain mutable
 * vars read at call time, so set them before calling load or getPageType.
 */
package com.obratia.core_ui_page.pageconfig

import androidx.compose.runtime.internal.StabilityInferred
import com.obratia.core.data.Label
import com.obratia.core.data.Pages.Page
import com.obratia.core_ui_page.R
import com.obratia.core_ui_page.data.PageState

@StabilityInferred(parameters = 0)
class SeriesPageConfig(var seriesProductId: Int) : BasePageConfig() {
    /**
     * Passed through unchanged as PageState.layoutType by getPageType.
     */
    var layoutType: LayoutType = LayoutType.RECYCLER_VIEW
    /**
     * Off unless set; getPageType exposes it as PageState.isContentLoaded.
     */
    var autoPlay: Boolean = false

    /**
     * Held for callers only: getPageType copies neither this nor promoBadges, lastSelectedId,
     * itemIds or sectionTitle.
     */
    var placeholderResId: Int = R.layout.m5
    var labels: ArrayList<Label> = ArrayList()
    var promoBadges: ArrayList<Label> = ArrayList()
    /**
     * Stays -1, a value no list index can take, until a position is chosen.
     */
    var selectedItemPosition: Int = -1
    var lastSelectedId: Int? = null
    var itemIds: ArrayList<Int> = ArrayList()
    var sectionTitle: String = ""

    /**
     * Overrides the base flag with a default of true; getPageType exposes it as
     * PageState.isVisible.
     */
    override var isEnabled: Boolean = true

    // LayoutType describes how the page should lay out its content. This class
    // only stores the choice; rendering is left to the UI that reads it.
    enum class LayoutType {
        RECYCLER_VIEW, BANNER_BENEATH_PACKSHOT, UNDEFINED
    }

    /**
     * apiRequest must be copied onto the new SeriesPage's dataCache before refreshPage, so the refresh uses
     * this config's request.
     */
    override fun load(listener: PageListener, onComplete: Runnable?) {
        // A new SeriesPage is built on every call, and load keeps no reference to it.
        val seriesPage = SeriesPage(seriesProductId, this, listener)
        seriesPage.dataCache = apiRequest
        seriesPage.refreshPage(onComplete)
    }


    override fun getPageType(): Page {
        // A fresh PageState is built on each call, so two calls never return the same object.
        val s = PageState().apply {
            // Always SERIES_DETAILS, the same value getDefaultPageType returns.
            pageType = Page.PageType.SERIES_DETAILS
            // The pairings are fixed one to one, so renaming a field on either side means editing
            // this block.
            items = this@SeriesPageConfig.items
            epgView = this@SeriesPageConfig.detailState
            seasonType = this@SeriesPageConfig.seasonType
            trailerUrl = this@SeriesPageConfig.tagline
            fallbackText = this@SeriesPageConfig.fallbackText
            detailText = this@SeriesPageConfig.durationText
            title7 = this@SeriesPageConfig.directorName
            subtitle = this@SeriesPageConfig.primaryColor
            thumbnailUrl = this@SeriesPageConfig.secondaryColor
            isHidden = this@SeriesPageConfig.isRated
            seasonLabel = this@SeriesPageConfig.genresText
            durationLabel = this@SeriesPageConfig.tagsText
            endTimeLabel = this@SeriesPageConfig.castCrewLabel
            progressLabel = this@SeriesPageConfig.directorLabel
            nextTitle = this@SeriesPageConfig.audioLanguagesLabel
            castNames = this@SeriesPageConfig.subtitleLanguagesLabel
            posterUrl = this@SeriesPageConfig.seeLessLabel
            backdropUrl = this@SeriesPageConfig.seeMoreLabel
            programId = this@SeriesPageConfig.addToWatchlistLabel
            episodeId = this@SeriesPageConfig.removeFromWatchlistLabel
            scrollOffset = this@SeriesPageConfig.userRating
            logoUrl = this@SeriesPageConfig.likeRatedLabel
            genre = this@SeriesPageConfig.dislikeRatedLabel
            ratingText = this@SeriesPageConfig.likeUnratedLabel
            channelId = this@SeriesPageConfig.dislikeUnratedLabel
            playbackState = this@SeriesPageConfig.selectedPosition
            viewMode = this@SeriesPageConfig.spanCount
            selectedItemPosition = this@SeriesPageConfig.selectedItemPosition
            itemList = this@SeriesPageConfig.labels
            layoutType = this@SeriesPageConfig.layoutType
            isVisible = this@SeriesPageConfig.isEnabled
            isRefreshing = this@SeriesPageConfig.isTrailerShown
            isContentLoaded = this@SeriesPageConfig.autoPlay
        }
        return s
    }

    companion object {
        private const val serialVersionUID = -5057574049596117446L
        private val defaultPage: Page.PageType = Page.PageType.SERIES_DETAILS

        /**
         * Lets callers get the page type without building a config.
         */
        fun getDefaultPageType(): Page.PageType {
            return defaultPage
        }
    }
}
