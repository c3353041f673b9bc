/*
 * Creates a MediaTailor ad session for a MediaItem2 and wires its ads into playback. startSession
 * initializes the tracking SDK, builds the session with fixed custom ad parameters, stores the
 * session and its playback URL on the item, and reports both to onComplete. On the first
 * ad-tracking response it fetches every ad and, on the main thread, turns them into cue groups
 * ordered by start offset. attachSession separately binds a Session to an ExoPlayer and its view
 * through the SDK tracker.
 */
package com.obratia.core.videoplayer

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.exoplayer.attach
import app.logging.LoggingLevel
import app.cylalix.startAdSession
import com.amazon.mediatailorsdk.AdData
import com.amazon.mediatailorsdk.MediaTailor
import com.amazon.mediatailorsdk.Session
import com.amazon.mediatailorsdk.SessionConfiguration
import com.amazon.mediatailorsdk.SessionFeatures
import com.amazon.mediatailorsdk.SessionReportingMode
import com.amazon.mediatailorsdk.SessionUiEvent
import com.amazon.mediatailorsdk.logs.LogLevel
import com.conviva.sdk.ConvivaSdkConstants
import com.obratia.core.data.MediaItem2
import com.obratia.networking.NDKStringManager
import sdk.init.BasePlaybackTracker
import sdk.init.SdkInitConfig
import sdk.init.SdkManager

public class VideoAdManager {

    companion object {
        /**
         * Read once when the companion object is first used, then reused by every startSession
         * call.
         */
        private val configId = NDKStringManager.getDatazoomConfigId()

        private fun createAdapter(player: ExoPlayer): BasePlaybackTracker? {
            return SdkManager.attach(player)
        }

        private fun initializeSdk(configId: String) {
            SdkManager.initialize(
                SdkInitConfig.Builder(configId)
                    .setLogLevel(LoggingLevel.VERBOSE)
                    .build()
            )
        }

        public fun attachSession(
            player: ExoPlayer,
            playerView: View,
            playbackUrl: String,
            session: Session,
        ) {
            // When attach yields no tracker, the ad session is not started and no error is
            // reported.
            val tracker = createAdapter(player)
            tracker?.let {
                it.startAdSession(session, playerView, playbackUrl)
            }
        }

        /**
         * Ads without availStart count as offset 0 and so become prerolls. Example: starts 0.0,
         * 30.0, 0.0 give two groups, offset 0 with two ads and offset 30 with one; each group's
         * duration field receives its offset in microseconds, so 30.0 becomes 30,000,000.
         */
        private fun groupAdsByOffset(adList: List<AdData>): ArrayList<AdManager.AdGroup> {
            return ArrayList(
                adList
                    .groupBy { ad -> ad.availStart ?: 0.0 }          // group by offset
                    .toSortedMap()                                    // sort by offset
                    .map { (offset, groupedAds) ->                    // for each offset
                        AdManager.AdGroup().apply {
                            // offset → μs
                            duration = (offset * 1_000_000).toLong()


                            // Within a group, ads are ordered by availAdIndex.
                            groupedAds
                                .sortedBy { it.availAdIndex }  // sort inside group
                                .forEach { ad ->
                                    ads.add(
                                        AdManager.AdInfo().apply {
                                            id = ad.adId
                                            creativeId = ad.creativeId
                                            system = ad.adSystem

                                            technology = ConvivaSdkConstants.AdType.SERVER_SIDE.toString()
                                            // Only an offset of exactly 0.0 counts as a preroll;
                                            // every later group, including the last, is reported
                                            // as a midroll.
                                            positionType =
                                                if (offset == 0.0)
                                                    ConvivaSdkConstants.AdPosition.PREROLL.toString()
                                                else
                                                    ConvivaSdkConstants.AdPosition.MIDROLL.toString()

                                            // Seconds to microseconds, truncated: 15.5 s becomes
                                            // 15,500,000.
                                            duration = (ad.duration * 1_000_000).toLong()
                                        }
                                    )
                                }
                        }
                    }
            )
        }

        public fun startSession(sessionUrl: String, playbackItem: MediaItem2,onComplete: (Session?, String?) -> Unit, ) {

            // Runs on every call, so the SDK is initialized again for each new session.
            initializeSdk(configId)
            val mediaTailor = MediaTailor
            // MediaTailor's own logging is turned off while the tracking SDK logs verbosely.
            mediaTailor.setLogLevel(LogLevel.OFF)

            val customAdParameters = mapOf(
                "app_bundle" to "test",
                "adId" to "test-adId-2353532" ,
                "is_lat" to "0",
                "app_domain" to "streaming.app.example",
                "app_name" to "fast.avod",
                "app_version" to "1.0.0",
                "content_id" to "123456",
                "us_privacy" to "1___",
                "is_coppa" to "0",
                "ifa_type" to "gaid",
                "is_livestream" to "0"
            )
            val features = SessionFeatures.Builder()
                .setReportingMode(SessionReportingMode.SERVER)
                .build()

            val configuration = SessionConfiguration.Builder()
                .setSessionInitUrl(sessionUrl)
                .setCustomParams(customAdParameters)
                .setFeatures(features)
                .build()

            // On failure session is null, so title becomes null, the holder receives null and
            // onComplete gets two nulls; error is not used.
            mediaTailor.createSession(configuration) { session, error ->
                playbackItem.title = session?.playbackUrl
                playbackItem.controller.holder.setSession(session)
                playbackItem.autoPlay = true
                session?.addUiEventListener(SessionUiEvent.AD_TRACKING_INFO_RESPONSE) { _, _ ->
                    playbackItem.controller?.let {
                        // Continues only when playedGroups exists and is empty: a null or
                        // non-empty list returns, so ads are loaded before any group has played.
                        if (it.playedGroups?.isEmpty() != true)
                            return@let
                        // The ads come on the SDK's thread; the cues refresh the player's ad state on
                        // the main thread, where the player is used.
                        session.getAllAds { adList ->
                            Handler(Looper.getMainLooper()).post {
                                // Cues are set only once, so later tracking responses do not
                                // replace them; a null or empty ad list leaves the item untouched.
                                if (adList != null && adList.isNotEmpty() && playbackItem.cues.size == 0) {
                                    playbackItem.setCues(groupAdsByOffset(adList))
                                    playbackItem.controller.holder.forceAdRefresh()
                                }
                            }
                        }
                    }
                }

                onComplete(session, session?.playbackUrl)
            }

        }


    }

    public fun release() {
    }
}
