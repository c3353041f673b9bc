/*
 * Plays one trailer at a time in a PlayerView through a controller taken from PlayerHolder, and
 * reports the trailer's start and end events. startTrailer stores the trailer's tracking state and
 * calls attachPlayer, which sets the view and listener. It then calls playTrailer, which
 * configures and prepares the player but leaves it paused. Playback begins through play or the end
 * callback of scheduleHide. Completion or error calls the stored completion listener, which runs
 * finishTrailer and then the caller's finish action; finishTrailer hides the view and releases the
 * player.
 */
package com.obratia.core_ui_player.player_fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.OptIn
import androidx.databinding.BaseObservable
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.obratia.core.BaseSession
import com.obratia.core.analytics.AnalyticsTracker
import com.obratia.core.data.Channel2
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaItem2
import com.obratia.core.data.PlaybackEvent2
import com.obratia.core.videoplayer.AdManager
import com.obratia.core.videoplayer.PlaybackFlags
import com.obratia.core.videoplayer.VideoPlayerController
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.Utility
import com.obratia.core_ui_player.PlayerHolder
import com.obratia.networking.Logger2

class TrailerPlayer : BaseObservable() {

    private val logTag = this::class.java.name
    private val mainHandler = Handler(Looper.getMainLooper())


    var playerView: PlayerView? = null

    var player: VideoPlayerController? = null


    /**
     * The two callbacks scheduleHide posts on delayHandler, kept so cancelPendingTasks can remove
     * them; both are null when nothing is pending.
     */
    private var pendingStart: Runnable? = null
    private var pendingEnd: Runnable? = null
    var trackingId: String? = null
    var trailer: ContentDetails.Warning? = null
    /**
     * reportEvent uses this to send an end only after a start; startTrailer resets it to null for
     * each trailer.
     */
    var lastEvent: PlaybackEvent2.EventType? = null
    /**
     * Runs on the first playback start of a trailer and is then cleared, so later starts do not
     * fire it again.
     */
    var onTrailerStart: Runnable? = null


    /**
     * Falls back to GONE when no view is attached.
     */
    val visibility: Int
        get() = playerView?.visibility ?: View.GONE

    fun stopTrailer() {
        // Scheduled callbacks are cancelled first, so the later pauseIfVisibleNow cannot restart
        // playback after this pause.
        cancelPendingTasks()
        player?.pausePlayback()
    }

    fun pauseIfVisibleNow() {
        // Calls play only while the view is VISIBLE; a hidden or missing view leaves the player
        // untouched.
        if (playerView?.visibility == View.VISIBLE) player?.play()
    }

    private var readyAction: Runnable? = null

    /** Keeps the action that loads the trailer; play() runs it while no trailer is loaded. */
    fun onReady(action: Runnable) {
        readyAction = action
    }

    /** The controller's PlayerState ordinal; 0 (NOT_INITIALIZED) while no trailer is loaded. */
    fun getPlaybackState(): Int = player?.playerState?.ordinal ?: 0

    fun play() {
        // A state of 0, which also covers a null player, runs readyAction first to load the
        // trailer; with a null player the play call then does nothing.
        if (getPlaybackState() == 0) readyAction?.run()
        player?.play()
    }

    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs, false)
    }

    @OptIn(UnstableApi::class)
    fun playTrailer(trailer: ContentDetails.Warning, onCompleteListener: () -> Unit) {
        // With no playerView this only logs an error, so attachPlayer must supply a view first.
        playerView?.let { view ->
            onVideoCompleteListener = onCompleteListener

            val url = trailer.url
            val media = MediaItem2(url)
            player?.setVideoData(media)

            val storage = ServiceLocator.getInstance().playbackSettings
            // Shared state picks the buffering indicator: either always shown or never shown.
            view.setShowBuffering(if (PlayerHolder.getSharedState().showBuffering) PlayerView.SHOW_BUFFERING_ALWAYS else PlayerView.SHOW_BUFFERING_NEVER)
            player?.setRetryEnabled(PlayerHolder.getSharedState().maxRetries)
            view.keepScreenOn = !PlayerHolder.getSharedState().dimScreen
            player?.setControlsVisible(false)

            player?.setLegacyOverlay(storage.isLegacyOverlay)
            player?.setTrailerMode(true)
            player?.setPreferredLanguageAndCodec(storage.language, null)
            view.resizeMode = storage.zoomLevel

            view.visibility = View.VISIBLE
            view.refreshDrawableState()


            player?.bindPlayerView(view, true)
            player?.prepareExo()


            // Unless the autoplaySound flag is enabled, the underlying ExoPlayer is muted by
            // setting its volume to 0.
            if (!ServiceLocator.getInstance().featureFlags.isFlagEnabled(Channel2.autoplaySound)) {
                player?.getExoPlayer()?.also {
                    it.volume = 0f
                }
            }

            view.controllerAutoShow = false
            view.hideController()
            // After preparing, the controls stay hidden and playback is left paused until play or
            // scheduleHide starts it.
            player?.pausePlayback()
            ServiceLocator.getInstance().analyticsTracker.recordEvent(AnalyticsTracker.EventName.autoplay_trailer_playback)
        } ?: Logger2.logError(logTag,"Player View is not defined")
    }

    private lateinit var onVideoCompleteListener: () -> Unit
    fun startTrailer(
        context: Context,
        trailer: ContentDetails.Warning,
        trackingId: String,
        onTrailerStart: Runnable,
        onTrailerFinish: Runnable
    ) {
        this.trackingId = trackingId
        this.trailer = trailer
        // Cleared so that an end event is sent only after this trailer's own start.
        lastEvent = null
        this.onTrailerStart = onTrailerStart
        attachPlayer(context.applicationContext, playerView)
        // On completion or error, finishTrailer runs before the caller's onTrailerFinish, so the
        // end event is reported and the player released first.
        playTrailer(trailer){
            finishTrailer()
            onTrailerFinish.run()
        }
    }

    var pendingAction: Runnable = Runnable {}
    private val delayHandler = Handler(Looper.getMainLooper())

    // Runs pendingAction after half the delay, then calls pauseIfVisibleNow once the full delay has passed.
    fun scheduleHide(delay: Long) {
        // Earlier callbacks are removed first, so repeated calls keep only the latest schedule.
        cancelPendingTasks()
        pendingStart = Runnable { pendingAction.run() }

        // Integer halving: a delay of 4001 runs pendingAction at 2000 ms, and pauseIfVisibleNow
        // then runs at 4001 ms.
        delayHandler.postDelayed(pendingStart!!, delay.div(2))
        pendingEnd = Runnable {
            pauseIfVisibleNow()
        }
        delayHandler.postDelayed(pendingEnd!!, delay)
    }

    fun cancelPendingTasks() {
        pendingStart?.let { delayHandler.removeCallbacks(it) }
        pendingEnd?.let { delayHandler.removeCallbacks(it) }
        pendingStart = null
        pendingEnd = null
    }

    @OptIn(UnstableApi::class)
    fun attachPlayer(context: Context, playerView: PlayerView?) {
        this.playerView = playerView
        // The controller is fetched only once; later calls reuse it but still update its context
        // and set the listener again.
        if (player == null) player = PlayerHolder.getActivePlayer().getPlayer(context, true)
        player?.setContext(context)
        attachListener()
    }

    private fun attachListener() {
        player?.setPlayerListener(object : VideoPlayerController.PlayerListener {
            override fun onReady() {}
            override fun onPlaybackResumed() {}
            override fun onBufferingEnded() {}
            override fun onBufferingStarted() {}
            override fun onDurationChanged(isPlaceholderDuration: Boolean) {}
            override fun onPositionDiscontinuity(oldPosition: Long, newPosition: Long) {}
            override fun onPlaybackCompleted() {
                cancelPendingTasks()
                onVideoCompleteListener.invoke()
            }

            override fun onPlaybackEnded() {
                if (trailer != null) {
                    reportEvent(PlaybackEvent2.EventType.end)
                }
            }

            override fun onPlaybackStarted() {
                if (trailer != null) {
                    reportEvent(PlaybackEvent2.EventType.start)
                    onTrailerStart?.run()
                    onTrailerStart = null
                }
            }

            override fun onRenderedFirstFrame() {}
            override fun onAdsCompleted() {}
            // Errors go to the same completion listener, so the caller's finish path also runs
            // when playback fails.
            override fun onPlayerError(error: VideoPlayerController.PlaybackErrorInfo?) {
                onVideoCompleteListener.invoke()
            }

            override fun onAdGroupLoaded(adGroupIndex: Int, adGroup: AdManager.AdGroup) {}
            override fun onAdStarted(adGroupIndex: Int, adIndex: Int, adGroup: AdManager.AdGroup, adData: AdManager.AdInfo?) {}
            override fun onMediaItemTransition(mediaItemTag: PlaybackFlags?, reason: Int) {}
            override fun onPlaybackPaused() {}
        })
    }


    private fun reportEvent(event: PlaybackEvent2.EventType) {
        // An end without a preceding start is dropped. If onPlaybackEnded and finishTrailer both
        // report end after one start, the first sets lastEvent to end and the second returns here.
        if (event == PlaybackEvent2.EventType.end && lastEvent != PlaybackEvent2.EventType.start) return
        val ev = PlaybackEvent2(trackingId, event)
        lastEvent = event
        // Carries the trailer's id, or 0 when no trailer is set.
        ev.sentCount = trailer?.id ?: 0
        ServiceLocator.getInstance().settingsStore.sendProgress(ev,TrailerRequestCallback())
    }

    fun finishTrailer() {

        // The end event is reported before trackingId is blanked, because the event is built from
        // trackingId.
        if (trailer != null) {
            reportEvent(PlaybackEvent2.EventType.end)
        }
        cancelPendingTasks()
        trackingId = ""
        onTrailerStart = null
        // The view and player changes are posted to the main thread, so this method can be called
        // from any thread.
        Utility.runOnMainThread {
            playerView?.visibility = View.GONE
            player?.releasePlayer(true, true)
            if (::onVideoCompleteListener.isInitialized) {
                mainHandler.removeCallbacks(Runnable(onVideoCompleteListener))
            }
        }
    }

    /**
     * Both results are ignored, so progress reports are sent without any follow-up.
     */
    class TrailerRequestCallback : BaseSession.Callback<Boolean> {

        override fun onSuccess(responseObject: Boolean?, requestType: BaseSession.RequestKind) {
        }

        override fun onError(errorType: BaseSession.ErrorType, failureMessage: String, responseCode: Int, exception: Exception, requestType: BaseSession.RequestKind) {
        }

    }
}
