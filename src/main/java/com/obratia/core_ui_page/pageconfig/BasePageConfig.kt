/*
 * Holds the mutable state a details-style page keeps between loads: layout settings, colours,
 * season and action selection, localized labels, metadata text, media objects and on/off flags.
 * Many labels and the column count are read from PageRegistry while the object is being built, so
 * PageRegistry must be ready before any subclass is created. Subclasses supply load, which takes a
 * PageListener and an optional completion Runnable, and getPageType.
 */
package com.obratia.core_ui_page.pageconfig

import com.obratia.core.data.ContentDetails
import com.obratia.core.data.ExpiryTime
import com.obratia.core.data.MediaTitle
import com.obratia.core.data.PageItems.PageItem
import com.obratia.core.data.Pages.Page
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui_page.PageRegistry
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.core_ui_page.fragments.PageFragment
import com.obratia.networking.data.StringHolder

/**
 * Responsible for taking and storing information required on page ready by PageFragment
 * Provides loading procedure for loading items and config info by calling load method
 */
abstract class BasePageConfig : PageFragment.PageState() {

    var isVisible: Boolean = true
    private val defaultPrimaryColor = "#ff000000"
    private val defaultSecondaryColor = "#ccffffff"

    /**
     * Starts at Integer.MIN_VALUE, far below any zero-based position; subclasses may override it
     * because it is open.
     */
    open var focusIndex: Int = Integer.MIN_VALUE
    var viewType: ViewType = ViewType.UNKNOWN
    /**
     * Read once at construction, so later changes to the standard column setting do not reach an
     * existing config.
     */
    var columnCount: Int = PageRegistry.getSettings().getStandardColumns()

    /**
     * Starts at -1, below every zero-based list position, until a position is assigned.
     */
    var selectedPosition = -1
    var spanCount = 1
    var items: ArrayList<PageItem> = ArrayList()
    /**
     * Colours are kept as hex strings with eight digits, alpha first, and start from the two
     * private defaults above.
     */
    var primaryColor: String = this.defaultPrimaryColor
    var secondaryColor: String = this.defaultSecondaryColor
    var seasonType = SeasonType.FIRST_SEASON
    var detailState = PageConfig()
    var selectedAction = -1
    var tagline = ""
    var fallbackText = ""
    var titleArt = ""
    var selectedSeason = -1
    /**
     * Each label is looked up once, when the object is built, and is not looked up again
     * afterwards.
     */
    var seeMoreLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.see_more)
    var seeLessLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.see_less)
    var addToWatchlistLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.add_to_watchlist)
    var removeFromWatchlistLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.remove_from_watchlist)
    var descriptionSummary: String = ""
    var userRatingCaption = ""
    var likeRatedLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.content_ranking_like_rated)
    var likeUnratedLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.content_ranking_like_unrated)
    var dislikeRatedLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.content_ranking_dislike_rated)
    var dislikeUnratedLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.content_ranking_dislike_unrated)
    /**
     * Starts at -1 and is separate from the nullable rating field below.
     */
    var userRating: Int = -1
    var durationText = ""
    var directorName = ""
    var directorLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.details_director)
    var castCrewLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.details_cast_crew)
    var audioLanguagesLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.details_audio_languages)
    var subtitleLanguagesLabel: String = PageRegistry.getCore().getStringResources().get(StringResources.StringKey.details_subtitle_languages)
    var genresText = ""
    var tagsText = ""
    var releaseDateText : String = ""
    var ratingText : String = ""
    var summaryText : String = ""

    /**
     * Both collections are val, so the same ExpiryTime objects last as long as this config; only
     * their contents can change.
     */
    val primaryCollection = ExpiryTime()
    val secondaryCollection = ExpiryTime()
    var apiRequest = StringHolder()
    var subtitle3: String? = null
    var title10: String? = null
    var rating: Int? = null
    var pageInfo: MediaTitle? = null
    var mediaInfo: ContentDetails? = null

    open var isEnabled: Boolean = false
    var isExpanded: Boolean = false
    var isRated : Boolean = false
    var isTrailerShown : Boolean = false
    var isDownloadable: Boolean = false
    var isRecommended : Boolean = false
    var isSaved: Boolean = false
    /**
     * On the JVM the setter is named setWatchlisted, while the getter keeps the name isAutoPlay.
     */
    @set:JvmName("setWatchlisted")
    var isAutoPlay: Boolean = false

    /**
     * Runs after the property initializers above, so detailState already exists; every new config
     * starts with updateMode UNDEFINED.
     */
    init {
        detailState.updateMode = PageConfig.UpdateMode.UNDEFINED
    }

    enum class SeasonType {
        SERIES, FIRST_EPISODE_OF_FIRST_SEASON, FIRST_SEASON, UNDEFINED
    }

    enum class ViewType {
        VERTICAL_GRID_VIEW, RECYCLER_VIEW, UNKNOWN
    }

    /**
     * onComplete may be null, so implementations must accept a missing completion callback.
     */
    abstract fun load(listener: PageListener, onComplete: Runnable?)

    abstract fun getPageType(): Page

    companion object {
        private const val serialVersionUID: Long = -5057574049596117446L
        /**
         * TV_DETAILS is exposed as the shared default page type.
         */
        val defaultPageType: Page.PageType = Page.PageType.TV_DETAILS
        val tag: String = Companion::class.java.simpleName
    }

}
