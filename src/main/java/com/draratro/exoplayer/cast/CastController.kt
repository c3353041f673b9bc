/*
 * Sends cast commands to a Chromecast provider. Commands and queries are passed on only while the
 * stored device type is CHROMECAST. For LG, Samsung or unknown types they do nothing and return 0
 * or false. attachPlayerView sets up the provider and registers the internal state listener, which
 * records every state change and, on CONNECTED, the device type that later calls check. Subtitle
 * choices are kept so that connect and loadMedia can send them along. Discovery and media loading
 * run on a main-thread coroutine scope.
 */
package com.draratro.exoplayer.cast

import android.content.Context
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import model.CastDevice
import model.CastEvent
import app.cast2.CastConfig
import app.cast2.DeviceListener
import app.player.ui.PlayerControlsHolder
import com.draratro.exoplayer.cast.providers.ChromecastProvider
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@UnstableApi
class CastController(private val context: Context) {

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
  private val castPlayer = ChromecastProvider(context)
  private var subtitleUrl: String? = null
  private var subtitleLanguage: String? = null
  private var subtitleStyle: SubtitleStyle? = null
  /**
   * Starts as UNKNOWN and changes only when a CONNECTED event arrives, so after a later state
   * change it still holds the last connected type.
   */
  private var deviceType: CastEvent = CastEvent.UNKNOWN
  private var sessionJob: Job? = null
  /**
   * Updated by stateListener on every state event.
   */
  var state: CastState = CastState.NOT_CONNECTED

  fun addPlayerEventListener(castPlayerEventListener: CastPlayerEventListener) {
    castPlayer.addPlayerEventListener(castPlayerEventListener)
  }

  fun addStateListener(castStateListener: CastStateListener) {
    castPlayer.addCastStateListener(castStateListener)
  }

  fun changeAudioTrack(
    audioLanguage: String,
    audioCodec: String
  ) {
    Log.d("CAST", "Cast changeAudioTrack() audioLanguage = $audioLanguage audioCodec = $audioCodec")
    when (deviceType) {
      CastEvent.CHROMECAST -> castPlayer.setAudioTrack(audioLanguage, audioCodec)
      CastEvent.LG,
      CastEvent.SAMSUNG,
      CastEvent.UNKNOWN -> return
    }
  }

  fun changeSubtitle(
    subtitleUrl: String?,
    subtitleLanguage: String?,
    subtitleStyle: SubtitleStyle?,
  ) {
    Log.d("CAST", "Cast changeSubtitle() subtitleUrl = $subtitleUrl subtitleLanguage = $subtitleLanguage")
    // Stored even while not connected, so the next connect or loadMedia sends these values. They
    // are applied right away only when connected to a Chromecast.
    this.subtitleUrl = subtitleUrl
    this.subtitleLanguage = subtitleLanguage
    this.subtitleStyle = subtitleStyle
    if (state == CastState.CONNECTED) {
      when (deviceType) {
        CastEvent.CHROMECAST -> castPlayer.setSubtitle(subtitleUrl, subtitleLanguage, subtitleStyle)
        else -> return
      }
    }
  }

  fun connect(
    device: CastDevice,
    mediaItem: MediaItem,
    playerControls: PlayerView,
    startPositionMs: Long = 0,
    audioLanguage: String,
    audioCodec: String,
    playWhenReady: Boolean
  ) {
    // Checks the type of the device passed in, not the stored deviceType, which changes only after
    // the provider reports CONNECTED.
    when (device.deviceType) {
      CastEvent.CHROMECAST -> {
        castPlayer.connectAndLoad(
          device,
          mediaItem,
          playerControls,
          startPositionMs,
          audioLanguage,
          audioCodec,
          subtitleUrl,
          subtitleLanguage,
          subtitleStyle,
          playWhenReady
        )
      }
      CastEvent.LG, CastEvent.SAMSUNG -> return
      CastEvent.UNKNOWN -> SentryLogcatAdapter.e("CAST", "Attempted to connect to unknown device type ${(device.deviceType)}")
    }
  }

  /**
   * Returns the provider's result for Chromecast and 0 for every other type.
   */
  fun disconnect(): Long {
    return when (deviceType) {
      CastEvent.CHROMECAST -> castPlayer.disconnect()
      CastEvent.LG, CastEvent.SAMSUNG -> 0
      CastEvent.UNKNOWN -> 0
    }
  }

  fun discoverDevices(onDeviceDiscoveryUpdate: DeviceListener, chromeCastReceiverAppId: String) {
    Log.d("CAST", "Starting discoverDevices")
    // Each device list emitted by the discovery flow goes to the listener on the main thread while
    // this coroutine keeps collecting.
    scope.launch {
      castPlayer
        .discoverDevices(CastConfig(context, chromeCastReceiverAppId))
        .collect {
          Log.d("CAST", "Discover Devices update $it")
          onDeviceDiscoveryUpdate.onDevicesChanged(it)
        }
    }
  }

  fun getPlaybackPosition(): Long {
    return when (deviceType) {
      CastEvent.CHROMECAST -> castPlayer.getCurrentPosition()
      CastEvent.LG,
      CastEvent.SAMSUNG,
      CastEvent.UNKNOWN -> 0
    }
  }

  fun getPlayWhenReady(): Boolean {
    return when (deviceType) {
      CastEvent.CHROMECAST -> castPlayer.getPlayWhenReady()
      CastEvent.LG,
      CastEvent.SAMSUNG,
      CastEvent.UNKNOWN -> false
    }
  }

  private val stateListener = object : CastStateListener {
    override fun onStateChanged(state: CastState, deviceType: CastEvent) {
      when (state) {
        // Only CONNECTED updates the stored device type; state itself is recorded for every event.
        CastState.CONNECTED -> this@CastController.deviceType = deviceType
        else -> {}
      }
      this@CastController.state = state
    }
  }

  fun attachPlayerView(playerView: PlayerView) {
    castPlayer.initialize(PlayerControlsHolder(context, playerView))
    // Until this runs, state and deviceType are never updated, so type-checked calls do nothing.
    addStateListener(stateListener)
  }

  fun loadMedia(
    mediaItem: MediaItem,
    startPositionMs: Long,
    playerControls: PlayerView,
    audioLanguage: String,
    audioCodec: String,
    playWhenReady: Boolean
  ) {
    scope.launch {
      withContext(Dispatchers.Main) {
        Log.d("CAST", "Cast loadMedia() url = ${mediaItem.localConfiguration?.uri.toString()}")
        when (deviceType) {
          CastEvent.CHROMECAST -> {
            castPlayer.loadMedia(
              mediaItem,
              startPositionMs,
              playerControls,
              audioLanguage,
              audioCodec,
              subtitleUrl,
              subtitleLanguage,
              subtitleStyle,
              playWhenReady
            )
          }
          // return@withContext ends only the block, not loadMedia, which has already returned.
          CastEvent.LG, CastEvent.SAMSUNG -> return@withContext
          CastEvent.UNKNOWN -> return@withContext
        }
      }
    }
  }

  fun pause() {
    when (deviceType) {
      CastEvent.CHROMECAST -> castPlayer.pause()
      else -> return
    }
  }

  fun play() {
    when (deviceType) {
      CastEvent.CHROMECAST -> castPlayer.play()
      else -> return
    }
  }

  /**
   * secondsToRewind is passed to the provider unchanged, and only for Chromecast.
   */
  fun rewind(secondsToRewind: Int) {
    when (deviceType) {
      CastEvent.CHROMECAST -> castPlayer.rewind(secondsToRewind)
      else -> return
    }
  }
}
