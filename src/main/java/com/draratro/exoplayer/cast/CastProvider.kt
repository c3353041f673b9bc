/*
 * Defines the contract a cast backend implements, generic over its initialisation input and its
 * discovery input. A caller initializes it, collects discovered devices from the returned flow,
 * and then connects and loads media with a start position and audio and subtitle choices. After
 * that, the remaining methods steer playback, tracks and subtitles.
 */
package com.draratro.exoplayer.cast

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.flow.Flow
import model.CastDevice

internal interface CastProvider<InitialisationParameters, DiscoveryInput> {
    fun initialize(initialisationParameters: InitialisationParameters)

    fun connectAndLoad(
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
    )

    fun getCurrentPosition(): Long

    fun loadMedia(
        mediaItem: MediaItem,
        startPositionMs: Long,
        playerControls: PlayerView,
        audioLanguage: String,
        audioCodec: String,
        subtitleUrl: String?,
        subtitleLanguage: String?,
        subtitleStyle: SubtitleStyle?,
        playWhenReady: Boolean
    )

    fun destroy()

    /**
     * Ends the connection and returns a position in milliseconds; the Chromecast implementation
     * reads it from its player, or returns 0 without one.
     */
    fun disconnect(): Long

    fun addCastStateListener(castStateListener: CastStateListener)

    fun rewind(secondsToRewind: Int)

    fun addPlayerEventListener(castPlayerEventListener: CastPlayerEventListener)

    fun getPlayWhenReady(): Boolean

    fun setAudioTrack(audioLanguage: String, audioCodec: String)

    fun stopDiscovery(context: Context)

    fun setSubtitle(subtitleUrl: String?, subtitleLanguage: String?, subtitleStyle: SubtitleStyle?)

    fun discoverDevices(params: DiscoveryInput): Flow<List<CastDevice>>

    fun pause()

    fun play()
}
