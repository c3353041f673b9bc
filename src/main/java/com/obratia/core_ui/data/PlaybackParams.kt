/*
 * Carries the settings for starting playback: the activity, the playback type, and optional fields
 * that callers set after construction. The secondary constructor serves episodic playback. It
 * takes the episode, its playlist, the parent page name, the expiry popup choice and the page
 * type, and leaves the activity null.
 */
package com.obratia.core_ui.data

import com.obratia.core.data.Pages.Page
import android.app.Activity
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.StudioInfo
import com.obratia.core.data.TransactionStore

class PlaybackParams(var activity: Activity?, val playbackState: PlaybackType) {
    var errorCode: Int? = null
    var session: StudioInfo? = null
    var genres: List<ContentDetails>? = null
    var isFullscreen = false
    var isPipEnabled = false
    /**
     * Each instance gets its own PlaybackInfo.
     */
    var controls: PlaybackInfo = PlaybackInfo()
    var pageType = Page.PageType.NORMAL
    var episode: TransactionStore? = null
    var episodePlaylist: List<TransactionStore>? = null
    var parentPageName: String? = null
    var isSkipExpiryPopup = false
    var isEpisodic = false

    constructor(
        episode: TransactionStore,
        playbackState: PlaybackType,
        episodePlaylist: List<TransactionStore>,
        parentPageName: String?,
        skipExpiryPopup: Boolean,
        pageType: Page.PageType
    ) :
            this(null, playbackState) {
        this.episode = episode
        this.episodePlaylist = episodePlaylist
        this.parentPageName = parentPageName
        isSkipExpiryPopup = skipExpiryPopup
        this.pageType = pageType
        // Only this constructor sets isEpisodic; after the primary constructor it stays false
        // unless a caller sets it.
        isEpisodic = true
    }

    enum class PlaybackType {
        PLAYBACK_MOVIE_OR_EPISODIC,
        PLAYBACK_TRAILER,
        PLAYBACK_TEST,
        PLAYBACK_VAM
    }
}
