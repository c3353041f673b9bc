/*
 * Holds the mutable display and playback state of one page on top of Page. Every field has a
 * default, so a newly built instance can be read before any data is filled in.
 */
package com.obratia.core_ui_page.data

import com.obratia.core.data.Pages.Page
import com.obratia.core.data.ExpiryTime
import com.obratia.core.data.Label
import com.obratia.core_ui_page.pageconfig.BasePageConfig
import com.obratia.core_ui_page.pageconfig.SeriesPageConfig

class PageState: Page() {

        var title7 = ""
        var isHidden = false
        /**
         * Starts at -1 rather than 0, so a new instance does not point at the first entry;
         * playbackState, sortOrder2 and scrollOffset use the same -1 default.
         */
        var selectedIndex = -1
        var subtitle = ""
        var thumbnailUrl = ""
        var backdropUrl = ""
        var posterUrl = ""
        var logoUrl = ""
        var ratingText = ""
        var genre = ""
        var channelId = ""
        var programId = ""
        var episodeId = ""
        var seasonLabel = ""
        var durationLabel = ""
        var ageRating = ""
        var startTimeLabel = ""
        var endTimeLabel = ""
        var progressLabel = ""
        var nextTitle = ""
        var castNames = ""
        var trailerUrl = ""
        var playbackState = -1
        /**
         * Unlike the other integer fields, this one defaults to 1, not -1.
         */
        var viewMode = 1
        var sortOrder2 = -1
        var scrollOffset = -1
        var isSelected = false
        var detailText = ""
        /**
         * Each instance gets its own empty list, so adding items never affects another PageState.
         */
        var itemList: ArrayList<Label> = arrayListOf()
        var layoutType: SeriesPageConfig.LayoutType = SeriesPageConfig.LayoutType.UNDEFINED
        var isVisible = true
        var isContentLoaded = false
        var epgView: PageConfig? = null
        var seasonType: BasePageConfig.SeasonType = BasePageConfig.SeasonType.UNDEFINED
        var isRefreshing = false
        /**
         * Each instance builds its own ExpiryTime with the no-argument constructor, so the two
         * lists never share one object.
         */
        var primaryList: ExpiryTime = ExpiryTime()
        var secondaryList: ExpiryTime = ExpiryTime()
        var isAnimatingOut = false

        companion object {
                /**
                 * Java serialization uses this fixed identifier to match stored instances to the
                 * class if Page is Serializable.
                 */
                private const val serialVersionUID = -7252663174766751427L
        }

}
