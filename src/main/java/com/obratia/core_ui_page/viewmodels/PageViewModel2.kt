/*
 * A data-binding view model for a content details page, whose setters push each change to bound
 * views through notifyPropertyChanged with a PageResourceIds key. updateConfig is the main entry
 * point. It takes a PageConfig and, depending on its update mode, fills the info line, episode
 * info and credits from the metadata, builds the badge row, and fetches an overview image by
 * trying candidate ids one after another. bindPage copies labels and formats from a PageState and
 * works out the airing phase from start and end times. Each real phase change hides or shows the
 * countdown, redraws the badges and runs the pending actions. Labels, language codes and the badge
 * recycler should be set before updateConfig, because the credits and badges it builds read them.
 */
package com.obratia.core_ui_page.viewmodels

import android.app.Activity
import android.text.Spanned
import android.view.View
import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import com.obratia.core.BaseSession
import com.obratia.core.DataSource2
import com.obratia.core.data.Artwork
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.Label
import com.obratia.core.data.Pages.Page
import com.obratia.core.utility.AppConstants
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.adapters.BadgeAdapter
import com.obratia.core_ui.utility.Utility
import com.obratia.core_ui.viewmodels.ViewBindingAdapters
import com.obratia.core_ui.views.CountDownTimerView
import com.obratia.core_ui.views.FilteredSpacingDecoration
import com.obratia.core_ui_page.PageResourceIds
import com.obratia.core_ui_page.R
import com.obratia.core_ui_page.data.PageConfig
import com.obratia.core_ui_page.data.PageState
import com.obratia.networking.Logger2
import java.util.Locale

/**
 * Holds page state in private bindable fields, each exposed through an explicit getter and a
 * notifying setter.
 */
class PageViewModel2 : ViewBindingAdapters() {

    /**
     * Set only through setLinkText when there is no link text, or directly through setVideoUrl.
     */
    @Bindable
    private var videoUrl: String? = null

    /**
     * Recomputed only by updateOverviewVisible, so it stays false whenever overview is null or
     * empty.
     */
    @Bindable
    private var overviewVisible = false
    /**
     * Gives buildCredits the context for language formatting and gives onStateChanged the activity
     * for redrawing badges; updateConfig replaces it on every call.
     */
    private var hostActivity: Activity? = null
    private var metadata: ContentDetails? = null
    /**
     * Stored by bindPage from the secondary list's expiry; checkEndTime compares it with the
     * current time.
     */
    private var endTimeMillis: Long? = null
    /**
     * Index and position of the last update that actually applied; updateConfig writes them only
     * after a metadata mode succeeds, so a failed or skipped update is retried on the next call
     * with the same values.
     */
    private var selectedRow: Int = 0
    private var itemPosition: Int = 0
    /**
     * When true, updateConfig proceeds even though the index, position and config all match;
     * nothing in this class resets it.
     */
    private var forceRefresh: Boolean = false
    private var isFeatured: Boolean = false
    private var pageConfig: PageConfig? = null

    /**
     * Details mode of PageFragment2: isExpanded is what the focused row asks for, isVisible whether
     * the rows are shown expanded; the fragment toggles until the two agree.
     */
    var isVisible = false
    var isExpanded = false

    @Bindable
    private var infoLine: String? = null

    @Bindable
    private var episodeInfo: String? = null

    @Bindable
    private var credits: String? = null

    @Bindable
    private var isLoading: Boolean = false
    /**
     * When null, bindPage skips all time handling and the page state stays as it was.
     */
    private var countDownView: CountDownTimerView? = null

    @Bindable
    private var countdownVisible: Boolean = false

    @Bindable
    private var runtimeText: String? = null

    @Bindable
    private var overview: String? = null

    @Bindable
    private var title: String? = null

    private var badgeRecycler: RecyclerView? = null

    @Bindable
    private var formattedDescription: Spanned? = null
    private var logTag: String? =
        PageViewModel2::class.java.simpleName
    /**
     * Kept so that onStateChanged can redraw the same badges after a phase change.
     */
    private var badges: List<Label> = ArrayList()
    /**
     * -1 selects the default badge_item layout in showBadges; any other value is used as the
     * layout id.
     */
    private var badgeTheme = -1
    /**
     * Format strings applied with one argument each in the episode metadata mode; an empty string
     * skips that prefix.
     */
    private var episodeFormat: String = ""
    private var seasonFormat: String = ""
    /**
     * Chooses which image kind string loadBadgeImages passes to fetchImage; bindPage sets it false
     * only for LIVE_DETAILS pages.
     */
    private var useHesImages: Boolean = true
    /**
     * Run in order on every page state change, and never removed after running, so each one runs
     * again on every later change.
     */
    private val pendingActions = ArrayList<Runnable>()
    /**
     * Changed only through setPageState, which compares against this value to decide whether
     * onStateChanged runs.
     */
    private var pageState: AppConstants.AiringPhase =
        AppConstants.AiringPhase.IRRELEVANT

    @Bindable
    private var isActionsEnabled = true

    /**
     * Heading placed above the crew names in the credits; it must be set before setMetadata for
     * the heading to appear.
     */
    @Bindable
    private var crewLabel: String = ""

    @Bindable
    private var castLabel: String = ""

    /**
     * Passed to Utility.formatAudioList when buildCredits formats the audio languages;
     * subtitleLanguage plays the same role for subtitles.
     */
    @Bindable
    private var languageCode: String = ""

    @Bindable
    private var subtitleLanguage: String = ""

    @Bindable
    private var badgesVisible = true


    /**
     * Stores the derived badges before drawing them, so a later state change can redraw the same
     * list; with null metadata the previous badges are kept.
     */
    private fun constructBadges(metadata: ContentDetails?, activity: Activity?) {
        if (metadata != null) {
            val badgeItems =
                CoreUtils.buildBadgeItems(metadata)
            this@PageViewModel2.badges = badgeItems
            showBadges(badgeItems, activity)
        } else {
            Logger2.logError(
                logTag,
                "constructBadges() - Metadata is null, badges not constructed"
            )
        }
    }

    /**
     * Returns an empty string for null metadata, which clears the bound info line.
     */
    private fun buildInfoLine(metadata: ContentDetails?): String {
        if (metadata != null) {
            val releaseYear = metadata.releaseYear
            val genres = metadata.genres
            // The release year is passed as the first part of the info line.
            return formatInfoLine(releaseYear, genres)
        }
        return ""
    }

    /**
     * Builds "year | genre, genre". For example, year "2020" with genres Drama and Comedy gives
     * "2020 | Drama, Comedy". A blank year gives "Drama, Comedy". Null or empty genres give just
     * "2020" and log an error.
     */
    private fun formatInfoLine(
        year: String?,
        genres: List<ContentDetails.Category>?
    ): String {
        var info = ""

        if (!year.isNullOrBlank()) {
            info += year
        }

        if (genres != null && genres.isNotEmpty()) {
            var genreNames = ""
            if (genres.isNotEmpty()) {
                // The separator is added only when a year was written, so the line never starts
                // with " | ".
                if (info.isNotEmpty()) {
                    info += " | "
                }
                for (item in genres) {
                    genreNames += if (genreNames.isNotEmpty()) {
                        ", "
                    } else {
                        ""
                    }
                    genreNames += item.name
                }
                info += genreNames
            }
        } else {
            Logger2.logError(
                logTag,
                "constructInfo() - Genres is null, not added to info"
            )
        }
        return info
    }

    private fun buildCredits(metadata: ContentDetails?): String {
        var credits = ""
        if (metadata != null) {
            val synopsis = metadata.synopsis
            val copyright = metadata.copyright

            // Crew and cast each join their members' names with ", ". For example, crew names A
            // and B give "A, B".
            val crew =
                metadata.crew.fold("") { acc, s ->
                    acc + (if (acc.isNotEmpty()) ", " else "") + s.name
                }
            val cast = metadata.cast.fold("") { acc, s ->
                acc + (if (acc.isNotEmpty()) ", " else "") + s.name
            }
            var audioLine = ""
            var turLine = ""
            // Inside apply, this is the host activity, passed as the context for formatting;
            // without a host activity the audio and subtitle lines stay empty.
            hostActivity?.apply {
                metadata.audioSubtitles?.let { subscription ->
                    subscription.audioLanguages?.let {
                        if (it.isNotEmpty()) {
                            audioLine =
                                Utility.formatAudioList(
                                    this,
                                    it,
                                    languageCode
                                )
                        }
                    }
                    subscription.subtitleLanguages?.let {
                        if (it.isNotEmpty()) {
                            turLine =
                                Utility.formatAudioList(
                                    this,
                                    it,
                                    subtitleLanguage
                                )
                        }
                    }
                }
            }

            if (!synopsis.isNullOrEmpty()) {
                credits = credits.plus(synopsis).plus("\n\n")
            }

            if (crew.isNotEmpty()) {
                credits = credits.plus(crewLabel).plus("\n")
                    .plus(crew).plus("\n\n")
            }

            if (cast.isNotEmpty()) {
                credits = credits.plus(castLabel).plus("\n")
                    .plus(cast).plus("\n\n")
            }

            if (audioLine.isNotEmpty()) {
                credits = credits.plus(audioLine).plus("\n\n")
            }

            if (turLine.isNotEmpty()) {
                credits = credits.plus(turLine).plus("\n\n")
            }

            if (!copyright.isNullOrEmpty()) {
                credits = credits.plus(copyright).plus("\n\n")
            }
        }
        return credits
    }

    /**
     * PRE shows the countdown and every other phase hides it. Badges are then redrawn and every
     * pending action runs. setPageState calls this only when the phase actually changes.
     */
    private fun onStateChanged() {
        when (pageState) {
            AppConstants.AiringPhase.PRE -> setCountdownVisible(true)
            AppConstants.AiringPhase.IRRELEVANT, AppConstants.AiringPhase.UNKNOWN, AppConstants.AiringPhase.POST, AppConstants.AiringPhase.LIVE -> setCountdownVisible(
                false
            )
        }
        showBadges(badges, hostActivity)
        pendingActions.forEach { it.run() }
    }

    /**
     * A non-null artwork counts only if it resolves to a non-empty url against the app session.
     */
    private fun hasImageUrl(image: Artwork?): Boolean {
        image?.let {
            val url = it.resolve(ServiceLocator.getInstance().getAppSession())
            return !url.isNullOrEmpty()
        }
        return false
    }

    // Tries each image id in turn until one resolves to a usable url.
    private fun loadBadgeImages(b: MutableList<Int>) {
        // An empty list returns at once without touching overviewVisible.
        if (b.isEmpty()) {
            return
        }
        // Each request uses the first id, and a miss or an error recurses on the rest of the list.
        // For example, with ids [10, 20, 30], if 10 fails then [20, 30] is tried, and if 20
        // resolves its url becomes the overview and is shown. If every id fails, the overview is
        // hidden.
        ServiceLocator.getInstance().getAppSession().fetchImage(
            if (useHesImages) "hes" else "tbg",
            b[0],
            DataSource2.SortOrder.SMALLEST,
            object : BaseSession.Callback<Artwork> {
                override fun onSuccess(
                    responseObject: Artwork?,
                    requestType: BaseSession.RequestKind?
                ) {
                    if (hasImageUrl(responseObject)) {
                        // The overview is set before visibility is recomputed, because
                        // updateOverviewVisible checks that the overview is non-empty.
                        setOverview(
                            responseObject?.resolve(ServiceLocator.getInstance().getAppSession())
                        )
                        updateOverviewVisible(true)
                    } else if (b.size > 1) {
                        loadBadgeImages(b.subList(1, b.size))
                    } else {
                        updateOverviewVisible(false)

                    }
                }

                override fun onError(
                    errorType: BaseSession.ErrorType?,
                    failureMessage: String?,
                    responseCode: Int,
                    exception: Exception?,
                    requestType: BaseSession.RequestKind?
                ) {
                    if (b.size > 1) {
                        loadBadgeImages(b.subList(1, b.size))
                    } else {
                        updateOverviewVisible(false)
                    }
                }
            })
    }

    /**
     * Installs a completion hook that moves the page to LIVE when the countdown ends.
     */
    fun setCountDownView(value: CountDownTimerView?) {
        this.countDownView = value
        this.countDownView?.onCountDownComplete = Runnable {
            setPageState(AppConstants.AiringPhase.LIVE)
        }
    }

    fun setCountdownVisible(value: Boolean) {
        this.countdownVisible = value
        notifyPropertyChanged(PageResourceIds.countdownVisible)
    }

    /**
     * True only when the inherited itemIndex equals the page_playback id.
     */
    fun isPlaybackReady(): Boolean {
        return R.id.page_playback == itemIndex
    }

    /**
     * Labels are copied first, so they apply even when time handling is skipped or exits early.
     * With a countdown view, the end time is checked first: if it has passed, the phase becomes
     * POST and bindPage returns, skipping the start time. Otherwise a future start begins a
     * countdown in PRE, and a past start gives LIVE.
     */
    fun bindPage(page: PageState) {
        setTitle(page.title7)
        seasonFormat = page.ageRating
        episodeFormat = page.startTimeLabel
        useHesImages = page.getPageType() != Page.PageType.LIVE_DETAILS
        setCastLabel(page.endTimeLabel)
        setCrewLabel(page.progressLabel)
        setLanguageCode(page.nextTitle)
        setSubtitleLanguage(page.castNames)
        setFeatured(page.isHidden)

        countDownView?.apply {
            page.secondaryList.apply {
                if (hasExpiry()) {
                    getExpiresAt()?.toLong()?.let { endTime ->
                        endTimeMillis = endTime
                        if (System.currentTimeMillis() > endTime) {
                            setPageState(AppConstants.AiringPhase.POST)
                            // A non-local return from the inline lambdas leaves bindPage itself,
                            // so primaryList is never examined. For example, with now at 1000 and
                            // an end of 900, the result is POST.
                            return
                        }
                    }
                }
            }

            page.primaryList.apply {
                if (hasExpiry()) {
                    getExpiresAt()?.toLong()?.let { startTime ->
                        if (System.currentTimeMillis() < startTime) {
                            // The countdown runs toward the start time, and its completion hook
                            // moves the page from PRE to LIVE.
                            setCountdownMillis(startTime, true)
                            onCountDownComplete = Runnable {
                                setPageState(
                                    AppConstants.AiringPhase.LIVE
                                )
                            }
                            setPageState(AppConstants.AiringPhase.PRE)
                        } else {
                            setPageState(AppConstants.AiringPhase.LIVE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Has effect only after bindPage has stored an end time. Repeated calls after the end change
     * nothing, because setPageState ignores a repeated POST.
     */
    fun checkEndTime() {
        endTimeMillis?.apply {
            if (System.currentTimeMillis() > this) {
                setPageState(AppConstants.AiringPhase.POST)
            }
        }
    }

    fun setActionsEnabled(value: Boolean) {
        isActionsEnabled = value
        notifyPropertyChanged(PageResourceIds.isActionsEnabled)
    }

    fun setCrewLabel(value: String) {
        crewLabel = value
        notifyPropertyChanged(PageResourceIds.crewLabel)
    }

    /**
     * overviewVisible is notified so bound views re-read it, but its value changes only through
     * updateOverviewVisible.
     */
    fun setOverview(value: String?) {
        this.overview = value
        notifyPropertyChanged(PageResourceIds.overview)
        notifyPropertyChanged(PageResourceIds.overviewVisible)
    }

    fun updateOverviewVisible(value: Boolean) {
        // For example, a value of true with an empty or null overview still gives false.
        this.overviewVisible = value && overview?.isNotEmpty() == true
        notifyPropertyChanged(PageResourceIds.overviewVisible)
    }

    /**
     * Without link text the url is stored as the video url; with text, the url and text become an
     * HTML link in the description.
     */
    fun setLinkText(
        url: String,
        text: String?
    ) {
        if (text.isNullOrEmpty()) {
            setVideoUrl(url)
        } else {
            setDescription(Utility.linkHtml(url, text))
        }
    }

    fun setInfoLine(value: String?) {
        this.infoLine = value
        notifyPropertyChanged(PageResourceIds.infoLine)
    }

    fun setEpisodeInfo(value: String?) {
        this.episodeInfo = value
        notifyPropertyChanged(PageResourceIds.episodeInfo)
    }

    fun setCredits(value: String?) {
        this.credits = value
        notifyPropertyChanged(PageResourceIds.credits)
    }

    fun setLoading(value: Boolean) {
        this.isLoading = value
        notifyPropertyChanged(PageResourceIds.isLoading)
    }

    fun setTitle(value: String?) {
        title = value
        notifyPropertyChanged(PageResourceIds.title)
    }

    /**
     * descriptionEmpty is notified as well, so views bound to both fields re-evaluate together.
     */
    fun setVideoUrl(value: String?) {
        this.videoUrl = value
        notifyPropertyChanged(PageResourceIds.videoUrl)
        notifyPropertyChanged(PageResourceIds.descriptionEmpty)
    }

    fun setLanguageCode(value: String) {
        languageCode = value
        notifyPropertyChanged(PageResourceIds.languageCode)
    }

    fun setSubtitleLanguage(value: String) {
        subtitleLanguage = value
        notifyPropertyChanged(PageResourceIds.subtitleLanguage)
    }

    fun setDescription(value: Spanned?) {
        formattedDescription = value
        notifyPropertyChanged(PageResourceIds.formattedDescription)
        notifyPropertyChanged(PageResourceIds.descriptionEmpty)
    }

    fun setRuntimeText(value: String?) {
        runtimeText = value
        notifyPropertyChanged(PageResourceIds.runtimeText)
    }

    fun setCastLabel(value: String) {
        castLabel = value
        notifyPropertyChanged(PageResourceIds.castLabel)
    }

    fun setBadgesVisible(value: Boolean) {
        badgesVisible = value
        notifyPropertyChanged(PageResourceIds.badgesVisible)
    }

    /**
     * Derived from formattedDescription rather than stored, which is why setDescription and
     * setVideoUrl both notify it.
     */
    @Bindable
    fun isDescriptionEmpty(): Boolean {
        return formattedDescription.isNullOrEmpty()
    }

    fun isCountdownVisible() = countdownVisible

    fun isOverviewVisible() = overviewVisible
    fun isBadgesVisible() = badgesVisible
    fun isActionsEnabled() = isActionsEnabled

    fun getInfoLine() = infoLine
    fun getEpisodeInfo() = episodeInfo
    fun isLoading() = isLoading
    fun getCrewLabel() = crewLabel
    fun getCastLabel() = castLabel
    fun getLanguageCode() = languageCode
    fun getSubtitleLanguage() = subtitleLanguage
    fun getDescription() = formattedDescription
    fun getOverview() = overview
    fun getRuntimeText() = runtimeText
    fun getCredits() = credits
    fun getTitle() = title
    fun getVideoUrl() = videoUrl

    fun setUseHesImages(value: Boolean) {
        useHesImages = value
    }

    fun getMetadata(): ContentDetails? {
        return metadata
    }

    /**
     * Order matters: the info line is built from the new value, episodeInfo is reset to the title,
     * and then the credits are built using the current hostActivity, labels and language codes.
     */
    fun setMetadata(value: ContentDetails?) {
        this.metadata = value
        setInfoLine(buildInfoLine(value))
        setEpisodeInfo(metadata?.title)
        setCredits(buildCredits(metadata))
    }

    fun getPageState(): AppConstants.AiringPhase {
        return pageState
    }

    /**
     * Setting the current phase again does nothing, so pending actions and badge redraws are not
     * repeated.
     */
    fun setPageState(value: AppConstants.AiringPhase) {
        val old = pageState
        this.pageState = value
        if (old != value) {
            onStateChanged()
        }
    }

    /**
     * Returns the live list, so actions that callers add here run on the next state change.
     */
    fun getPendingActions(): ArrayList<Runnable> {
        return pendingActions
    }

    fun getEpisodeFormat(): String {
        return episodeFormat
    }

    fun setEpisodeFormat(format: String) {
        this.episodeFormat = format
    }

    fun getSeasonFormat(): String {
        return seasonFormat
    }

    fun setSeasonFormat(format: String) {
        this.seasonFormat = format
    }

    fun getBadgeRecycler(): RecyclerView? {
        return badgeRecycler
    }

    fun setBadgeRecycler(recyclerView: RecyclerView?) {
        badgeRecycler = recyclerView
    }

    fun getBadges(): List<Label> {
        return badges
    }

    fun setBadges(badges: List<Label>) {
        this.badges = badges
    }

    fun getPageConfig(): PageConfig? {
        return pageConfig
    }

    fun setPageConfig(config: PageConfig?) {
        pageConfig = config
    }

    /**
     * Returns silently without an activity, and logs and returns without a recycler. An empty list
     * hides the badge row. Otherwise a new adapter is built on each call and attached on the UI
     * thread, given the badges together with the three label types listed.
     */
    fun showBadges(
        badges: List<Label>,
        activity: Activity?
    ) {
        if (activity == null) {
            return
        }
        val recyclerView = badgeRecycler
        if (recyclerView == null) {
            Logger2.logError(
                logTag,
                "constructBadges() - Failed due to null recycler view"
            )
            return
        }
        if (badges.isEmpty()) {
            setBadgesVisible(false)
            return
        }
        setBadgesVisible(true)
        val layout = if (badgeTheme == -1) {
            R.layout.badge_item
        } else {
            badgeTheme
        }
        val adapter = BadgeAdapter(
            layout
        )
        activity.runOnUiThread {
            adapter.setItems(
                badges, listOf(
                    Label.LabelType.Rating,
                    Label.LabelType.Video,
                    Label.LabelType.Live
                )
            )
            recyclerView.adapter = adapter
            recyclerView.visibility = View.VISIBLE
            // The spacing decoration is added only once. Later calls update the first existing
            // decoration, if it is a FilteredSpacingDecoration, instead of stacking another one.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    FilteredSpacingDecoration(
                        activity.resources.getDimension(R.dimen.badge_item_spacing).toInt(),
                        activity.resources.getDimension(R.dimen.badge_edge_spacing).toInt(),
                        0
                    ).apply {
                        setItems(adapter.getItems())
                    }
                )
            } else {
                (recyclerView.getItemDecorationAt(0) as? FilteredSpacingDecoration)
                    ?.setItems(adapter.getItems())
            }
        }
    }

    fun isForceRefresh(): Boolean {
        return forceRefresh
    }

    fun setForceRefresh(value: Boolean) {
        this.forceRefresh = value
    }

    fun isFeatured(): Boolean {
        return isFeatured
    }

    fun setFeatured(value: Boolean) {
        this.isFeatured = value
    }

    fun getHostActivity(): Activity? {
        return hostActivity
    }

    fun setHostActivity(activity: Activity?) {
        this.hostActivity = activity
    }

    fun isUseHesImages(): Boolean {
        return useHesImages
    }

    fun getSelectedRow(): Int {
        return selectedRow
    }

    fun setSelectedRow(i: Int) {
        this.selectedRow = i
    }

    fun getItemPosition(): Int {
        return itemPosition
    }

    fun setItemPosition(i: Int) {
        this.itemPosition = i
    }

    fun getCountDownView(): CountDownTimerView? {
        return countDownView
    }

    fun getLogTag(): String? {
        return logTag
    }

    fun setLogTag(tag: String?) {
        this.logTag = tag
    }

    fun getBadgeTheme(): Int {
        return badgeTheme
    }

    fun setBadgeTheme(i: Int) {
        this.badgeTheme = i
    }

    /**
     * Proceeds only when the index, position or config differs from the last applied update, or
     * when forceRefresh is set. Both metadata modes set the metadata, build the badges and start
     * the image lookup. All other modes, and a null config, only log.
     */
    fun updateConfig(
        config: PageConfig?,
        index: Int,
        position: Int,
        activity: Activity?
    ) {
        var isUpdated = false
        // The host activity is replaced even when the update is skipped, so later badge redraws
        // and credits use the newest activity.
        hostActivity = activity
        if (selectedRow != index || itemPosition != position || forceRefresh || pageConfig != config) {
            config?.apply {
                when (getUpdateMode()) {
                    PageConfig.UpdateMode.UPDATE_WITH_METADATA -> {
                        getMetadata()?.let { meta ->
                            this@PageViewModel2.setMetadata(meta)
                            constructBadges(this@PageViewModel2.metadata, activity)
                            // Candidate image ids, in lookup order: productId, then the selected
                            // index if there is one, then meta.index if it is not below zero. For
                            // example, productId 5, selected index 7 and index -1 give [5, 7].
                            val b = mutableListOf<Int>().apply {
                                add(meta.productId)
                                getSelectedIndex()?.let {
                                    add(it)
                                }
                                if (meta.index > -1) {
                                    add(meta.index)
                                }
                            }
                            isUpdated = true
                            loadBadgeImages(b)
                        } ?: run {
                            Logger2.logError(
                                logTag,
                                "updating with metadata but metadata is null, not updating"
                            )
                        }
                    }

                    PageConfig.UpdateMode.UPDATE_WITH_EPISODE_METADATA -> {
                        getMetadata()?.let { meta ->
                            this@PageViewModel2.setMetadata(meta)
                            // setMetadata has just reset episodeInfo to the title, so the
                            // prefixes are rebuilt on each call rather than stacking.
                            // Locale.ENGLISH keeps formatted digits in ASCII whatever the device
                            // locale.
                            val formattedInfo = StringBuilder().apply {
                                if (episodeFormat.isNotEmpty()) {
                                    val formatted = String.format(
                                        Locale.ENGLISH,
                                        episodeFormat,
                                        this@PageViewModel2.metadata?.season
                                    )
                                    append(formatted)
                                }
                                if (seasonFormat.isNotEmpty()) {
                                    val formatted = String.format(
                                        Locale.ENGLISH,
                                        seasonFormat,
                                        this@PageViewModel2.metadata?.episode
                                    )
                                    append(formatted)
                                }
                                // The title stored by setMetadata goes after the prefixes. For
                                // example, episodeFormat "S%d " with season 2, seasonFormat "E%d "
                                // with episode 4, and title "Pilot" give "S2 E4 Pilot".
                                append(episodeInfo)
                            }.toString()
                            setEpisodeInfo(formattedInfo)
                            constructBadges(this@PageViewModel2.metadata, activity)
                            val b = mutableListOf<Int>().apply {
                                add(meta.productId)
                                getSelectedIndex()?.let {
                                    add(it)
                                }
                                if (meta.index > -1) {
                                    add(meta.index)
                                }
                            }
                            isUpdated = true
                            loadBadgeImages(b)
                        } ?: run {
                            Logger2.logError(
                                logTag,
                                "updating with metadata but metadata is null, not updating"
                            )
                        }
                    }

                    // These modes are logged and ignored; isUpdated stays false, so the stored
                    // index and position are not advanced.
                    PageConfig.UpdateMode.UPDATE_WITH_VAM,
                    PageConfig.UpdateMode.UPDATE_WITH_PARTNER_INFO,
                    PageConfig.UpdateMode.MIMIC_PREVIOUS,
                    PageConfig.UpdateMode.UNDEFINED,
                    PageConfig.UpdateMode.HIDE -> {
                        Logger2.logWarning(
                            logTag,
                            "Action not handled: ${getUpdateMode().name}"
                        )
                    }
                }
            } ?: run {
                Logger2.logError(
                    logTag,
                    "Setting empty config is not allowed"
                )
            }
        } else {
            Logger2.logDebug(
                logTag,
                "Already updated"
            )
        }
        // Recording only successful updates means that a later call with the same index and
        // position still retries after a failure.
        if (isUpdated) {
            selectedRow = index
            itemPosition = position
        }
    }
}
