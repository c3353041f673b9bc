package com.obratia.bravialounge.utils

import android.content.Intent
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.core.BaseSession
import com.obratia.core.analytics.AnalyticsTracker
import com.obratia.core.data.MediaTitle
import com.obratia.core.data.StudioInfo
import com.obratia.core.data.TransactionStore
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.data.PlaybackParams
import com.obratia.core_ui_player.PlayerActivity
import com.obratia.networking.Logger2

class PlaybackHelper {
    companion object {
        private val tag = PlaybackHelper::class.java.simpleName

        /**
         * Compiles an array of title minimum ID wrappers to minimize what is saved in memory, to be added to the intent
         * @param params PlaybackParams object containing the list of episodes related to the primary
         * @return ArrayList of MediaTitle objects for the watchable episodes after the primary, empty if there was only the primary episode in the list
         */
        private fun buildPlaylist(params: PlaybackParams): List<MediaTitle> {
            val builtList = arrayListOf<MediaTitle>()
            params.episodePlaylist?.let { episodes ->
                if (episodes.size > 1) {
                    // Index 0 is taken to be the primary episode and is always dropped; of the
                    // rest, only episodes that pass canWatch() are kept, in their original order.
                    episodes.stream().skip(1).forEach { firstEpisode ->
                        if (firstEpisode.canWatch()) {
                            builtList.add(MediaTitle(firstEpisode.account))
                        }
                    }
                }
            }
            return builtList
        }

        /**
         * Constructs a PlayerActivity intent with all needed extras
         * @param params PlaybackParams object containing primary episode, parent page name (for analytics)
         * @return Intent object initialized to launching PlayerActivity with extras including the primary episode's contentItem
         * (to know what content to stream) the parent page name, a list of other episodes, and the request code telling
         * whether playback resumes or starts from the beginning; null without an activity or a primary episode
         */
        private fun createPlaybackIntent(params: PlaybackParams): Intent? {
            // Stays null unless both an activity and a primary episode are present.
            var playbackIntent: Intent? = null
            params.activity?.let {
                val newIntent = Intent(it, PlayerActivity::class.java)
                params.episode?.let { primaryEpisode ->
                    val starterEpisode = MediaTitle(primaryEpisode.account)
                    // Copied into an ArrayList because putExtra has no overload for a plain List.
                    val compiledPlaylist = ArrayList(buildPlaylist(params))
                    // A usage from the skip control, when present, replaces the usage on the
                    // starting episode.
                    params.controls.metadata?.let { skipControl ->
                        skipControl.usage?.let { usage ->
                            starterEpisode.usage = usage
                        }
                    }
                    newIntent.apply {
                        putExtra("EXTRA_PLAYBACK_TYPE", params.playbackState)
                        putExtra("EXTRA_CONTENT_ITEM", starterEpisode)
                        putExtra("EXTRA_PLAYBACK_FROM_PAGE", params.pageType)
                        putExtra("EXTRA_CONTENT_PLAYLIST", compiledPlaylist)
                        // Falls back to 0 when the episode has no parent or the parent has no
                        // playback stats, which forces the start-from-beginning code below.
                        val timestamp = starterEpisode.metadata?.playbackStats?.run {
                            this.timestamp
                        } ?: 0L
                        putExtra("EXTRA_PLAYBACK_POSITION", timestamp)
                        // Request code 2 marks a resume and 1 a start from the beginning, e.g. a
                        // saved timestamp of 0 gives 1, any positive timestamp gives 2.
                        putExtra("EXTRA_REQUEST_CODE", if (timestamp > 0L) 2 else 1)
                        params.session?.run {
                            putExtra("EXTRA_STUDIO", this)
                        }
                        primaryEpisode.bestVod?.let { vod ->
                            putExtra("EXTRA_TRANSACTION_TYPE", vod.sequence)
                        }
                        putExtra("EXTRA_SEASON_PPID", starterEpisode.episodeNumber)
                        // The page name extra is omitted entirely when blank rather than sent
                        // empty.
                        if (!LoungeUtils.isBlank(params.parentPageName)) {
                            putExtra("PARENT_PAGE_NAME", params.parentPageName)
                        }
                    }
                    playbackIntent = newIntent
                }
            }
            return playbackIntent
        }

        /**
         * Loads the episode playlist when it is missing or empty, then continues with onComplete
         */
        private fun prepareEpisodes(params: PlaybackParams, onComplete: Runnable?) {
            val episodes = params.episodePlaylist
            // A null list and an empty list both count as missing and trigger a fetch.
            if (episodes == null || episodes.isEmpty()) fetchEpisodes(params, onComplete)
            else onComplete?.run()
        }

        /**
         * onComplete runs exactly once on every path: fetch success, fetch error, empty genres or
         * null genres, so playback always continues.
         */
        private fun fetchEpisodes(params: PlaybackParams, onComplete: Runnable?) {
            params.genres?.let { genreList ->
                if (!genreList.isEmpty()) {
                    ServiceLocator.getInstance().appSession.fetchTitleDetails(ArrayList(genreList), object : BaseSession.Callback<ArrayList<TransactionStore>> {
                        override fun onSuccess(responseObject: ArrayList<TransactionStore>?, requestType: BaseSession.RequestKind) {
                            // A null response leaves the playlist null, which buildPlaylist treats
                            // as having no other episodes.
                            params.episodePlaylist = responseObject
                            onComplete?.run()
                        }
                        override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception, requestType: BaseSession.RequestKind) {
                            Logger2.logError(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                            // On error the playlist keeps its missing value, and buildPlaylist
                            // then yields an empty list.
                            onComplete?.run()
                        }
                    })
                } else onComplete?.run()
            } ?: onComplete?.run()
        }

        private fun putAnalyticsFields(params: PlaybackParams, eventMap: HashMap<AnalyticsTracker.EventProperty, Any?>) {
            if (!LoungeUtils.isBlank(params.parentPageName)) {
                eventMap[AnalyticsTracker.EventProperty.PAGE_NAME] = params.parentPageName
            }
            params.episode?.let { primaryEpisode ->
                val metadata = primaryEpisode.account
                eventMap[AnalyticsTracker.EventProperty.SERIES_NAME] = metadata.thumbnailUrl
                eventMap[AnalyticsTracker.EventProperty.SEASON_NUMBER] = metadata.season
                eventMap[AnalyticsTracker.EventProperty.EPISODE_NAME] = metadata.title
                eventMap[AnalyticsTracker.EventProperty.EPISODE_NUMBER] = metadata.episode
            }
        }

        /**
         * Validates that the studio for the provided episode is stored in the session, and can be retrieved
         * or otherwise requested from the content API.
         * @param params PlaybackParams object containing the primary episode for the request
         * @param onComplete Lambda function to run once the studio check has finished, successfully or not
         */
        private fun checkStudio(params: PlaybackParams, onComplete: Runnable?) {
            if (params.isEpisodic && params.session == null) {
                // The flag is cleared before the request, so the same params never trigger a
                // second studio lookup, even when this one fails.
                params.isEpisodic = false
                params.episode?.let { primaryEpisode ->
                    ServiceLocator.getInstance().appSession.fetchShowInfo(primaryEpisode.account.productId, object : BaseSession.Callback<StudioInfo> {
                        override fun onSuccess(responseObject: StudioInfo?, requestType: BaseSession.RequestKind?) {
                            // A successful response with a null body still overwrites the session
                            // with null, so analytics then reports the default studio name.
                            params.session = responseObject
                            params.controls.session = responseObject
                            onComplete?.run()
                        }
                        override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception, requestType: BaseSession.RequestKind) {
                            Logger2.logWarning(tag, CoreUtils.formatFailureMessage(errorType, failureMessage, responseCode, exception, requestType))
                            onComplete?.run()
                        }
                    })
                } ?: run {
                    Logger2.logWarning(tag, "studioCheck() - " +
                            "Studio is needed but the primary episode is null")
                    onComplete?.run()
                }
            } else onComplete?.run()
        }

        /**
         * Begins the process of playing an episode, including optional searching for the studio if not present,
         * and obtaining other episodes in the same season to know where skip forward will direct to
         * @param params PlaybackParams object containing the actual episode to start playback of, plus the list of episodes
         */
        fun startEpisodePlayback(params: PlaybackParams) {
            // Without an activity or a primary episode, nothing runs and only an error is logged.
            params.activity?.let { context ->
                params.episode?.let { primaryEpisode ->
                    checkStudio(params, Runnable {
                        val eventMap = hashMapOf<AnalyticsTracker.EventProperty, Any?>()
                        params.session?.let { session ->
                            eventMap[AnalyticsTracker.EventProperty.STUDIO_NAME] = session.title
                        } ?: run {
                            // Used when the studio check found no session or was skipped without
                            // one.
                            eventMap[AnalyticsTracker.EventProperty.STUDIO_NAME] = "Unknown Studio"
                        }
                        // Episodes that cannot be watched are dropped silently, with nothing
                        // logged and nothing launched.
                        if (primaryEpisode.canWatch()) {
                            // An episode that can be watched but has no bestVod aborts here;
                            // return@Runnable leaves only this callback, and no playlist fetch
                            // happens.
                            primaryEpisode.bestVod ?: run {
                                Logger2.logError(tag, "startEpisodePlayback() - " +
                                        "Attempted to start playback of an episode with no ownership")
                                return@Runnable
                            }
                            prepareEpisodes(params, Runnable {
                                val playerIntent = createPlaybackIntent(params) ?: run {
                                    Logger2.logError(tag, "startEpisodePlayback() - " +
                                            "Attempted to create playback intent but failed")
                                    return@Runnable
                                }
                                // Episode fields are added only once the intent has been built, so
                                // a failed intent sends no analytics.
                                putAnalyticsFields(params, eventMap)
                                // Skipping the expiry popup launches the player directly;
                                // otherwise the audio request popup receives the built intent and
                                // event map.
                                if (params.isSkipExpiryPopup) {
                                    params.episode?.let { firstEpisode ->
                                        PlaybackHelper2.sendPackshotAnalytics(
                                            BraviaAppManager.getAnalyticsTracker(context),
                                            eventMap, firstEpisode
                                        )
                                    }
                                    // Picture-in-picture is passed negated, so the last flag is
                                    // true when pipEnabled is false.
                                    PlaybackHelper2.launchPlayerOrPopup(context, playerIntent.extras, null, null,
                                        !params.isPipEnabled)
                                }
                                else PlaybackHelper2.showAudioRequestPopup(context,
                                    primaryEpisode.account.position, params.episode, playerIntent, eventMap)
                            })
                        }
                    })
                } ?: Logger2.logError(tag, "startEpisodePlayback() - " +
                        "Attempted to start playback without primary")
            } ?: Logger2.logError(tag, "startEpisodePlayback() - " +
                    "Attempted to start playback without activity")
        }
    }
}
