/*
 * Implements the cast contract with the Google Cast framework and a Media3 CastPlayer. initialize
 * must run first: it fetches the shared CastContext, registers a state hub and creates the player.
 * Most other methods depend on that player and skip or log an error when it is absent. Discovery
 * exposes MediaRouter route lists as a flow, and connecting selects a route, then loads media once
 * the cast session becomes available. Audio and subtitle choices travel to the receiver as Gson
 * JSON on a custom message namespace, while playback control goes through the player.
 */
package com.draratro.exoplayer.cast.providers

import android.content.Context
import android.util.Log
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import com.draratro.exoplayer.cast.CastConstants
import com.draratro.exoplayer.cast.CastPlayerEventListener
import com.draratro.exoplayer.cast.CastProvider
import com.draratro.exoplayer.cast.CastStateListener
import com.draratro.exoplayer.cast.SubtitleStyle
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.CastDevice
import app.cast.CastPlayerListener
import app.cast.CastStateListenerHub
import app.cast.ChangeAudioMessage
import app.cast.ChangeSubtitleMessage
import app.cast2.CastConfig
import app.cast2.CastDiscoveryCallback
import app.player.ui.PlayerControlsHolder
import com.google.android.gms.cast.CastMediaControlIntent

@UnstableApi
internal class ChromecastProvider(
    private val context: Context,
) : CastProvider<PlayerControlsHolder, CastConfig> {

    companion object {
        const val DISCOVERY_TAG = "CAST-DISCOVERY"

        private const val DEFAULT_TIMEOUT_MS: Long = 1000
        /**
         * Custom message channel shared by setAudioTrack and setSubtitle for their JSON messages.
         */
        private const val CAST_NAMESPACE = "urn:x-cast:com.draratro.cast"
    }

    /**
     * Created with the provider and attached to the cast player in initialize;
     * addPlayerEventListener hands listeners to it, so that call works even before initialize.
     */
    private val playerListener = CastPlayerListener()

    /**
     * Hub registered with the CastContext; it stays null until initialize, and
     * addCastStateListener checks for that.
     */
    private var stateListener: CastStateListenerHub? = null
    /**
     * Guards the one-time setup, so repeated initialize calls reuse the same CastContext, hub and
     * player.
     */
    private var initialized = false
    private var session: CastContext? = null
    private var castPlayer: CastPlayer? = null
    private var routerCallback: CastDiscoveryCallback? = null
    /**
     * Ready listener from the latest session connection, kept so the next connection can remove it
     * before adding its own.
     */
    private var sessionPlayerListener: Player.Listener? = null

    /**
     * Runs setup only on the first call; every call then attaches the cast player to the given
     * view when the cast state equals 4, so a later call with a new view is bound to the running
     * player.
     */
    override fun initialize(initialisationParameters: PlayerControlsHolder) {
        if (!initialized) {
            session = CastContext.getSharedInstance(initialisationParameters.context)
            stateListener = CastStateListenerHub()
            session?.addCastStateListener(stateListener!!)
            CastPlayer.DEVICE_INFO
            castPlayer = CastPlayer(session!!)
            castPlayer?.addListener(playerListener)
            initialized = true
        }
        if (session?.castState == 4) { // Restore playback view
            initialisationParameters.playerControls.player = castPlayer
        }
    }

    /**
     * Needs initialize first, because castPlayer is dereferenced with !!. The load is deferred: a
     * session listener is installed, then the route is selected, and media loads only when the
     * framework reports the session available.
     */
    override fun connectAndLoad(
        device: CastDevice,
        mediaItem: MediaItem,
        playerControls: PlayerView,
        startPositionMs: Long,
        audioLanguage: String,
        audioCodec: String,
        subtitleUrl: String?,
        subtitleLanguage: String?,
        subtitleStyle: SubtitleStyle?,
        playWhenReady: Boolean
    ) {
        // Without route info there is no route to select, so the attempt only logs an error.
        val routeInfo = device.routeInfo()
        if (routeInfo != null) {
            castPlayer!!.setSessionAvailabilityListener(object : SessionAvailabilityListener {
                override fun onCastSessionAvailable() {
                    // Per-session flag, so the view is switched to the cast player only on the
                    // first READY state and not on later READY transitions.
                    var viewUpdated = false
                    // Drops the listener left by a previous connection, so ready listeners do not
                    // pile up across reconnects.
                    sessionPlayerListener?.let { castPlayer?.removeListener(it) }
                    val listener = object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            super.onPlaybackStateChanged(playbackState)
                            if (playbackState == Player.STATE_READY) {
                                if (!viewUpdated) {
                                    viewUpdated = true
                                    playerControls.player = castPlayer
                                    // A non-positive timeout keeps the PlayerView controls from
                                    // hiding on their own while casting.
                                    playerControls.controllerShowTimeoutMs = -1
                                }
                            }
                        }
                    }
                    sessionPlayerListener = listener
                    castPlayer?.addListener(listener)
                    // Loads only after the session exists, because the audio and subtitle messages
                    // need a current cast session.
                    loadMedia(mediaItem, startPositionMs, playerControls, audioLanguage, audioCodec, subtitleUrl, subtitleLanguage, subtitleStyle, playWhenReady)
                }

                override fun onCastSessionUnavailable() {
                    // Only logs; the view and the listeners are left as they are.
                    Log.d(CastConstants.TAG, "onCastSessionUnavailable() playback position ${castPlayer?.currentPosition}")
                }
            })
            MediaRouter.getInstance(context).selectRoute(routeInfo)
        } else {
            SentryLogcatAdapter.e(CastConstants.TAG, "Unable to connect to Chromecast - unknown chromecastRouteInfo")
        }
    }

    /**
     * Milliseconds from the cast player, or 0 before initialize.
     */
    override fun getCurrentPosition() = castPlayer?.currentPosition ?: 0

    /**
     * Sends the audio and subtitle messages first, then sets the item at startPositionMs, prepares
     * it and applies playWhenReady; only a missing cast player is checked.
     */
    override fun loadMedia(
        mediaItem: MediaItem,
        startPositionMs: Long,
        playerControls: PlayerView,
        audioLanguage: String,
        audioCodec: String,
        subtitleUrl: String?,
        subtitleLanguage: String?,
        subtitleStyle: SubtitleStyle?,
        playWhenReady: Boolean
    ) {
        if (castPlayer != null) {
            Log.d(CastConstants.TAG, "Loading cast playback with audio language $audioLanguage and audioCodec $audioCodec")
            setAudioTrack(audioLanguage, audioCodec)
            setSubtitle(subtitleUrl, subtitleLanguage, subtitleStyle)
            castPlayer?.setMediaItem(mediaItem, startPositionMs)
            castPlayer?.prepare()
            castPlayer?.setPlayWhenReady(playWhenReady)
            Log.d(CastConstants.TAG, "Loaded playback at position $startPositionMs")
        } else {
            SentryLogcatAdapter.e(CastConstants.TAG, "Unable to start Chromecast playback. MediaItem or PlayerControls are null!")
        }
    }

    /**
     * Unregisters the state hub and releases the player; the fields and the initialized flag keep
     * their values.
     */
    override fun destroy() {
        session?.removeCastStateListener(stateListener!!)
        castPlayer?.release()
    }

    /**
     * Unselects the route first, then stops the player and returns its position read after the
     * stop, or 0 without a player.
     */
    override fun disconnect(): Long {
        MediaRouter.getInstance(context).unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED)
        castPlayer?.stop()
        return castPlayer?.currentPosition ?: 0
    }

    /**
     * Forwards to the hub, so listeners can only be added after initialize; earlier calls are
     * logged and dropped.
     */
    override fun addCastStateListener(castStateListener: CastStateListener) {
        if (stateListener != null) {
            stateListener?.addCastStateListener(castStateListener)
        } else {
            SentryLogcatAdapter.e(CastConstants.TAG, "Unable to add Chromecast state listener - chromecastStateListener is null! Init first?")
        }
    }

    /**
     * Clamps at zero. From 12000 ms, rewinding 10 seconds gives 2000, and the player seeks there.
     * From 5000 ms the result would be -5000, so it seeks to 0. At position 0 no seek happens.
     */
    override fun rewind(secondsToRewind: Int) {
        val position = castPlayer?.currentPosition ?: 0
        val newPosition = position - (secondsToRewind * 1000)
        if (newPosition > 0) {
            castPlayer?.seekTo(newPosition)
        } else if (position > 0) {
            castPlayer?.seekTo(0L)
        }
    }

    override fun addPlayerEventListener(castPlayerEventListener: CastPlayerEventListener) {
        playerListener.addListener(castPlayerEventListener)
    }

    /**
     * False when no player exists.
     */
    override fun getPlayWhenReady() = castPlayer?.playWhenReady ?: false

    /**
     * Serialises the language and codec into a ChangeAudioMessage JSON and sends it over the
     * custom namespace on the current session; with no session it only logs.
     */
    override fun setAudioTrack(audioLanguage: String, audioCodec: String) {
        val client = session?.sessionManager?.currentCastSession
        if (client != null) {
            val message = ChangeAudioMessage(audioLanguage, audioCodec)
            val json = Gson().toJson(message)
            Log.d(CastConstants.TAG, "Sending change audio message $json")
            client.sendMessage(CAST_NAMESPACE, json)
        } else {
            SentryLogcatAdapter.e(CastConstants.TAG, "Unable to change audio track. Current Cast Session is null!")
        }
    }

    /**
     * Removes the callback stored by discoverDevices and clears the field; a call with nothing
     * stored returns early.
     */
    override fun stopDiscovery(context: Context) {
        if (routerCallback == null) {
            return
        }
        MediaRouter.getInstance(context).removeCallback(routerCallback!!)
        routerCallback = null
    }

    /**
     * Sends a full subtitle message only when the URL, language and style are all non-null. If any
     * one is null, for example a URL without a style, it sends the off message instead.
     */
    override fun setSubtitle(subtitleUrl: String?, subtitleLanguage: String?, subtitleStyle: SubtitleStyle?) {
        val client = session?.sessionManager?.currentCastSession
        if (client == null) {
            SentryLogcatAdapter.e(CastConstants.TAG, "Unable to change subtitle. Current Cast Session is null!")
        } else {
            val message: ChangeSubtitleMessage
            if (subtitleLanguage != null && subtitleUrl != null && subtitleStyle != null) {
                message = ChangeSubtitleMessage(subtitleUrl, subtitleLanguage, subtitleStyle = subtitleStyle)
            } else {
                message = ChangeSubtitleMessage("off")
            }
            val json = Gson().toJson(message)
            Log.d(CastConstants.TAG, "Sending change subtitle message $json")
            client.sendMessage(CAST_NAMESPACE, json)
        }
    }

    /**
     * Each emission is the latest device list from the discovery callback, with MediaRouter
     * scanning actively while the flow is collected.
     */
    override fun discoverDevices(params: CastConfig): Flow<List<CastDevice>> = callbackFlow {
        val builder = MediaRouteSelector.Builder()
        builder.addControlCategory(CastMediaControlIntent.categoryForCast(params.chromecastReceiverAppId))
        val callback = CastDiscoveryCallback {
            // trySendBlocking waits for buffer space instead of dropping a list when the collector
            // falls behind.
            trySendBlocking(it)
        }
        // Stored so stopDiscovery can end the scan without cancelling the flow.
        routerCallback = callback
        MediaRouter.getInstance(params.context).addCallback(builder.build(), callback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
        // Runs when collection stops; the identity check leaves routerCallback alone if a newer
        // discovery has already replaced it.
        awaitClose {
            MediaRouter.getInstance(context).removeCallback(callback)
            if (routerCallback === callback) {
                routerCallback = null
            }
        }
    }

    /**
     * Pause and play go straight to the player and do nothing before initialize.
     */
    override fun pause() {
        castPlayer?.pause()
    }

    override fun play() {
        castPlayer?.play()
    }

    fun getSession(): CastContext? {
        return session
    }

    /**
     * Replaces only the CastContext used for messages and destroy; the existing cast player stays
     * bound to the context it was built with.
     */
    fun setSession(session: CastContext?) {
        this.session = session
    }
}
