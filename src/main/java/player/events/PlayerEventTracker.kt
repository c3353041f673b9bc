/*
 * Turns a MonitoredPlayer's callbacks into tracking output for BasePlaybackTracker. The anonymous
 * listener maps each player callback to events through setState, metrics through sendMetric, or
 * properties through sendProperty. It uses isInAdMode to choose between ad and content events
 * where both exist. Construction registers that listener and then sends a PlayerReady event. Media
 * metadata is refreshed whenever playback starts or the source changes, resolving the streaming
 * protocol from the MIME type first and the file extension second. The getter overrides read live
 * values from the player and return fixed fallbacks when the player throws.
 */
package player.events

import app.metadata.CounterOps
import app.metadata.createParam
import io.datazoom.sdk.model.Event
import io.datazoom.sdk.model.Measurement.Metric
import io.datazoom.sdk.model.MediaItem
import io.datazoom.sdk.model.Property.Metadata
import io.datazoom.sdk.model.toEvent
import sdk.init.BasePlaybackTracker
import sdk.init.EventSpace
import tracking.EventType
import util.BitrateUtils

class PlayerEventTracker(
    private val player: MonitoredPlayer,
    baseContext: EventSpace
) : BasePlaybackTracker(baseContext) {

    /**
     * Held in a field so that the same instance built here is the one registered with the player
     * in init.
     */
    private val listener = object : PlayerListener {
        private var currentState: PlayerState = PlayerState.Idle

        override fun getBufferedPercentage(): Int = player.getBufferedPercentage()

        // Both branches send the same start and end positions; only the event type depends on ad
        // mode. For example, a seek from 10000 to 25000 during an ad yields Ad.Seek with start
        // 10000 and end 25000.
        override fun onSeek(currentPosition: Long, newPosition: Long) {
            if (isInAdMode()) {
                setState(
                    EventType.Ad.Seek,
                    hashMapOf(
                        Metadata.SEEK_START_POINT.value to currentPosition,
                        Metadata.SEEK_END_POINT.value to newPosition
                    )
                )
            } else {
                setState(
                    EventType.Content.Seek,
                    hashMapOf(
                        Metadata.SEEK_START_POINT.value to currentPosition,
                        Metadata.SEEK_END_POINT.value to newPosition
                    )
                )
            }
        }

        override fun onStateChanged(state: PlayerState) {
            // Runs before the ad-mode check, so the PLAYER_STATE metric is sent even while ads are
            // playing.
            reportPlayerState(state)

            // State changes are not reported as content events while in ad mode
            if (isInAdMode()) return

            when (state) {
                is PlayerState.Idle -> {
                    setState(EventType.Content.Idle)
                }

                is PlayerState.Ready -> {
                    // Play and Buffering are emitted only when no ad is active, but Playing and
                    // the metadata refresh always follow. Ready without playWhenReady is reported
                    // as Content.Idle, not as a pause.
                    if (player.getPlayWhenReady()) {
                        if (!isAdActive()) {
                            setState(EventType.Content.Play)
                            setState(EventType.Content.Buffering)
                        }
                        setState(EventType.Content.Playing)
                        updateMediaInfo()
                    } else {
                        setState(EventType.Content.Idle)
                    }
                }

                is PlayerState.Ended -> {
                    setState(EventType.Content.Ended)
                }

                is PlayerState.Buffering -> {
                    setState(EventType.Content.Buffering)
                }
            }
            currentState = state
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            val state = EventType.error(true)
            // The error code is always attached, while the message key is added only when a
            // message exists, so params never holds a null value.
            val params = HashMap<String, Any>()
            params[Metadata.ERROR_CODE.value] = errorCode
            if (errorMsg != null) {
                params[Metadata.ERROR_MSG.value] = errorMsg
            }
            setState(state, params)
        }

        override fun onBitrateChanged(bitrate: Int, adaptive: Boolean) {
            onVolumeChange(bitrate.toLong())
        }

        override fun onResolutionChanged(width: Int, height: Int) {
            sendRenditionInfo(height, width, getDroppedFrames())
        }

        // The interface default called here has an empty body. Metadata is refreshed before any
        // Play event. With autostart, Play is sent, and Buffering and Playing follow only if the
        // player is already playing.
        override fun onSourceChanged() {
            super.onSourceChanged()
            updateMediaInfo()

            if (isAutostart()) {
                setState(EventType.Content.Play)
                if (player.isPlaying()) {
                    setState(EventType.Content.Buffering)
                    setState(EventType.Content.Playing)
                }
            }
        }

        override fun onRenditionChanged(width: Int, height: Int) {
            super.onRenditionChanged(width, height)
            setPlayerSize(height, width)
        }

        override fun onLoopChanged(loop: Boolean) {
            sendProperty(createParam(Metadata.LOOP, loop))
        }

        override fun onLiveChanged(isLive: Boolean) {
            // Only a switch to live is acted on; false is ignored. The flag comes from
            // player.isLive() rather than the argument and is skipped when that returns null.
            if (isLive) {
                val live = player.isLive()
                if (live != null) {
                    setLive(live)
                }
            }
        }

        override fun onTracksChanged(tracks: List<Any>) {
            super.onTracksChanged(tracks)
        }

        override fun onPlaybackRateChanged(rate: Float) {
            // The same rate goes out both as a metric and as the default-rate property.
            sendMetric(CounterOps.createMetric(Metric.PLAYBACK_RATE, rate))
            sendProperty(createParam(Metadata.PLAYBACK_RATE_DEFAULT, rate))
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
        }

        // This mirrors the Ready branch of onStateChanged but also covers ads, so pausing maps to
        // Ad.Pause or Content.Pause. The playing or paused PLAYER_STATE metric is sent after the
        // events in every case.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) {
                if (!isAdActive()) {
                    setState(EventType.Content.Play)
                    setState(EventType.Content.Buffering)
                }
                val playingState =
                    if (isInAdMode()) EventType.Ad.Playing else EventType.Content.Playing
                setState(playingState)
                updateMediaInfo()
            } else {
                val pausedState =
                    if (isInAdMode()) EventType.Ad.Pause else EventType.Content.Pause
                setState(pausedState)
            }

            val stateStr = if (playWhenReady) "playing" else "paused"
            sendMetric(CounterOps.createMetric(Metric.PLAYER_STATE, stateStr))
        }
    }

    init {
        // The listener is attached before PlayerReady is sent, so callbacks can arrive as soon as
        // construction ends.
        player.addListener(listener)
        sendEvent(Event.Type.PlayerReady.toEvent())
    }

    // Maps a MIME type to a streaming protocol name; unknown types are returned unchanged
    private fun mapMimeType(mime: String?): String? = when {
        // Matching is case-insensitive and by substring, checked top to bottom, so the first hit
        // wins. For example, "application/vnd.apple.mpegurl" matches none of these and is returned
        // as is.
        mime == null -> null
        mime.contains("application/x-mpegURL", ignoreCase = true) -> "HLS"
        mime.contains("application/dash+xml", ignoreCase = true) -> "DASH"
        mime.contains("application/octet-stream", ignoreCase = true) -> "Smooth"
        mime.contains("video/x-flv", ignoreCase = true) -> "Flash"
        mime.contains("video/mp4", ignoreCase = true) -> "MP4"
        mime.contains("video/MP2T", ignoreCase = true) -> "MPEG2-TS"
        mime.contains("video/3gpp", ignoreCase = true) -> "3GPP"
        mime.contains("video/quicktime", ignoreCase = true) -> "Quicktime"
        mime.contains("video/x-msvideo", ignoreCase = true) -> "AVI"
        mime.contains("video/x-ms-wmv", ignoreCase = true) -> "Windows Media"
        else -> mime
    }

    // Derives the streaming protocol from the file extension of the source
    private fun mapFileExtension(path: String?): String? {
        if (path == null) return null
        // A path with no dot gives an empty extension and so null. Matching is case-sensitive and
        // keeps any query string, so "clip.MP4" and "a.m3u8?x=1" both map to null.
        val ext = path.substringAfterLast('.', missingDelimiterValue = "")
        return when (ext) {
            "m3u" -> "HLS"
            "m3u8" -> "HLS"
            "flv" -> "Flash"
            "mp4", "m4v", "m4a", "m4b", "m4p", "m4r" -> "MP4"
            "ts" -> "MPEG2-TS"
            "3gp" -> "3GPP"
            "mov" -> "Quicktime"
            "avi" -> "AVI"
            "wmv" -> "Windows Media"
            else -> null
        }
    }

    private fun reportPlayerState(state: PlayerState) {
        // Ready is split into playing or paused according to playWhenReady at the time of the
        // call.
        val stateStr = when (state) {
            is PlayerState.Idle -> "idle"
            is PlayerState.Ready -> if (player.getPlayWhenReady()) "playing" else "paused"
            is PlayerState.Ended -> "ended"
            is PlayerState.Buffering -> "buffering"
        }
        sendMetric(CounterOps.createMetric(Metric.PLAYER_STATE, stateStr))
    }

    /**
     * Because mapMimeType returns any non-null MIME type unchanged, the extension is consulted
     * only when mimeType is null. For example, ("a.m3u8", null) gives "HLS", while ("a.m3u8",
     * "text/plain") gives "text/plain".
     */
    private fun resolveProtocol(source: String?, mimeType: String?): String? =
        mapMimeType(mimeType) ?: mapFileExtension(source)

    private fun updateMediaInfo() {
        // Without a current media item, no metadata or subtitle metric is sent at all.
        val media = getCurrentMediaItem() ?: return
        val proto = resolveProtocol(media.source, media.mimeType)
        if (proto != null) {
            setMetadata(Metadata.STREAMING_PROTOCOL, mapMimeType(proto))
        }
        setMetadata(Metadata.TITLE, media.title)
        setMetadata(Metadata.SOURCE, media.source)
        setMetadata(Metadata.ASSET_ID, media.assetId)
        // The flag is true only for non-blank subtitles, while the CURRENT_SUBTITLES metric below
        // is sent for any non-null value, blank included.
        setMetadata(Metadata.SUBTITLES, !media.subtitles.isNullOrBlank())
        setMetadata(Metadata.DESCRIPTION, media.description)

        media.subtitles?.let {
            sendMetric(CounterOps.createMetric(Metric.CURRENT_SUBTITLES, it))
        }
    }

    override fun getSdkVersion(): String {
        return player.getSdkVersion()
    }

    override fun getPlaybackRate(): Float {
        return player.getPlaybackRate()
    }

    override fun getVolumeLevel(): Int {
        // Each wrapped getter catches any Exception from the player and returns a fixed fallback:
        // 0, 0L, false, -1.0 for the rate, or "Unknown" for the name.
        return try { player.getVolume() } catch (e: Exception) { 0 }
    }

    override fun isMuted(): Boolean {

        return try { player.isMuted() } catch (e: Exception) { false }
    }

    override fun isAdPlaying():Boolean{
        // This is true only while in ad mode and the player reports that it is playing.
        return try { isInAdMode() && player.isPlaying() } catch (e: Exception) { false }
    }

    override fun getAudioBitrateKbps(): Int {
        return try { player.getAudioBitrate() } catch (e: Exception) { 0 }
    }

    override fun getBufferLength(): Long {
        // Player durations pass through BitrateUtils.toMillis before they are reported.
        return try { BitrateUtils.toMillis(player.getBufferedDuration()) } catch (e: Exception) { 0L }
    }

    override fun getDuration(): Long {
        return try { BitrateUtils.toMillis(player.getContentDuration()) } catch (e: Exception) { 0L }
    }

    override fun getCurrentRate(): Double {
        return try { player.getCurrentRate() } catch (e: Exception) { -1.0 }
    }

    override fun getPlayheadMs(): Long {
        return try { player.getCurrentPosition() } catch (e: Exception) { 0L }
    }

    override fun isAutostart(): Boolean {
        return try { player.getPlayWhenReady() } catch (e: Exception) { false }
    }

    override fun getPlayerName(): String {
        return try { player.getName() } catch (e: Exception) { "Unknown" }
    }

    /**
     * Supplies the dropped-frame count that onResolutionChanged sends with rendition info.
     */
    protected fun getDroppedFrames(): Int {
        return try { player.getDroppedFrames() } catch (e: Exception) { 0 }
    }

    protected fun getCurrentMediaItem(): MediaItem? {
        // Unlike the getters above, this call is not wrapped, so an exception here propagates out
        // of updateMediaInfo.
        return player.getCurrentMediaItem()
    }
}
