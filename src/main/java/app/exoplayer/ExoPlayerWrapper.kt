/*
 * Exposes an ExoPlayer through the MonitoredPlayer interface so tracking code can read playback
 * state on demand and subscribe to events. Getters read the player directly, and several catch
 * exceptions and return a fallback (false, 0, 1f or -1.0) instead of throwing. addListener wraps
 * the given PlayerListener in an ExoPlayerListener and registers it with the player. Construction
 * logs the player's starting state once.
 */
package app.exoplayer

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import app.logging.Logger
import io.datazoom.sdk.model.MediaItemInfo
import player.events.MonitoredPlayer
import player.events.PlayerListener
import util.BitrateUtils

class ExoPlayerWrapper(private val player: ExoPlayer) : MonitoredPlayer {
    /**
     * Each addListener call overwrites this field, while listeners added earlier stay registered
     * with the player.
     */
    private var listener: ExoPlayerListener? = null

    /**
     * Any exception while reading player state for the log is caught, so constructing the wrapper
     * does not fail because of it.
     */
    init {
        try {
            // The hash code printed in hex lets log lines from the same player instance be
            // matched.
            Logger.instance().d("ExoPlayer (${Integer.toHexString(player.hashCode())}) attached with state:" +
                " ${PlaybackStateFormatter.format(player.playbackState)}, Current position:" +
                " ${player.currentPosition}, Playing: ${player.isPlaying}")
        } catch (e: Exception) {
            Logger.instance().d("Unable to access exoplayer")
        }
    }
    override val name: String
        get() = "Media3 ExoPlayer"

    override val playWhenReady: Boolean
        get() = player.playWhenReady

    override val bufferedDuration: Long
        get() = player.totalBufferedDuration

    override val isPlaying: Boolean
        get() = try {
            player.isPlaying
        } catch (e: Exception) {
            false
        }

    override val isMuted: Boolean
        get() = player.isDeviceMuted

    override val volume: Int
        get() = (player.volume).toInt()

    override val sdkVersion: String
        get() = "0.0.13"

    override val currentMediaItemIndex: Int
        get() = player.currentMediaItemIndex

    override fun addListener(listener: PlayerListener) {
        val exoListener = ExoPlayerListener(listener)
        this.listener = exoListener
        player.addListener(exoListener)
    }

    override fun getCurrentPosition(): Long {
        return try {
            player.currentPosition
        } catch (e: Exception) {
            0L
        }
    }

    override fun getContentDuration(): Long {
        return try {
            player.contentDuration
        } catch (e: Exception) {
            0L
        }
    }

    override fun getAudioBitrate(): Int {
        // When no audio format is selected, null is passed, and that case is left to
        // BitrateUtils.calculate.
        return BitrateUtils.calculate(player.audioFormat?.bitrate, 1024)
    }

    override fun getVideoBitrate(): Int {
        return BitrateUtils.calculate(player.videoFormat?.bitrate, 1024)
    }

    override fun getPlaybackSpeed(): Float {
        return try {
            player.playbackParameters.speed
        } catch (e: Exception) {
            // If the player cannot be read, the fallback 1f stands for normal speed.
            1f
        }
    }

    override fun isLive(): Boolean? {
        // The result comes straight from the player, even though the declared type allows null.
        return player.isCurrentMediaItemLive
    }

    override fun getLivePosition(): Double {
        try {
            val timeline = player.currentTimeline
            // An empty timeline has no window to read, so the raw position is returned.
            if (timeline.isEmpty) {
                return player.currentPosition.toDouble()
            }
            val window = Timeline.Window()
            player.currentTimeline.getWindow(player.currentMediaItemIndex, window)
            // Live windows report position relative to the window start
            return if (window.isLive) {
                (player.currentPosition + window.windowStartTimeMs).toDouble()
            } else {
                player.currentPosition.toDouble()
            }
        } catch (e: Exception){
            // Any exception gives -1.0 instead of propagating.
            return -1.0
        }
    }

    override fun getCurrentMediaItem(): MediaItemInfo? {
        val playerMediaItem = player.currentMediaItem ?: return null
        // The fields are passed in order: title, subtitle, URI, language of the first subtitle
        // track, MIME type and media id. The middle values are null when the item has no local
        // configuration.
        return MediaItemInfo(
            playerMediaItem.mediaMetadata.title?.toString(),
            playerMediaItem.mediaMetadata.subtitle?.toString(),
            playerMediaItem.localConfiguration?.uri?.toString(),
            playerMediaItem.localConfiguration?.subtitleConfigurations?.firstOrNull()?.language,
            playerMediaItem.localConfiguration?.mimeType,
            playerMediaItem.mediaId
        )
    }
}
