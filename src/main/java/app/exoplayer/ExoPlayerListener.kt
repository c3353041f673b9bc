/*
 * Turns media3 Player.Listener callbacks into calls on a PlayerListener, converting each event's
 * arguments into the shape that listener takes. Each override runs the interface's default first
 * and then forwards. Some events are filtered: position jumps are passed on only when caused by a
 * seek, and track changes only when a video group has formats with a positive bitrate. The class
 * keeps no state apart from the target listener.
 */
package app.exoplayer

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import player.events.PlaybackStateMapper
import player.events.PlayerListener
import player.events.TrackInfo

class ExoPlayerListener(private val playerListener: PlayerListener) : Player.Listener {

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        playerListener.onIsLoadingChanged(isLoading)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        playerListener.onClose()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        playerListener.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        playerListener.onPlaybackRateChanged(playbackParameters.speed)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // The player's integer state constant is converted by PlaybackStateMapper before it is
        // forwarded, so the listener never sees the raw value.
        var mappedPlaybackState = PlaybackStateMapper.map(playbackState)
        playerListener.onStateChanged(mappedPlaybackState)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        playerListener.onError(error.errorCode, error.message)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Discontinuities with any other reason are dropped, so only user or programmatic seeks
        // reach the listener, with both positions in milliseconds.
        if(reason == Player.DISCONTINUITY_REASON_SEEK){
            playerListener.onSeek(oldPosition.positionMs, newPosition.positionMs)
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
        // Repeat-one and repeat-all both count as looping; REPEAT_MODE_OFF yields false.
        playerListener.onLoopChanged(repeatMode == Player.REPEAT_MODE_ONE || repeatMode == Player.REPEAT_MODE_ALL)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
        playerListener.onRenditionChanged(height,width)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        // The flag is true only for source updates; every other timeline change reason yields
        // false.
        playerListener.onLiveChanged(reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        // Having no video track group ends the call without an event.
        val group = tracks.groups.firstOrNull { it.type == C.TRACK_TYPE_VIDEO } ?: return
        val mediaTrackInfo = mutableListOf<TrackInfo>()
        for(i in 0 until group.length){
            val format = group.getTrackFormat(i)
            val bitrate = format.bitrate
            val height = format.height
            val width = format.width
            // Formats with an unknown bitrate (media3 uses -1 for unset) or zero are skipped.
            // Integer division truncates: 2,048,000 becomes 2000, and 1000 becomes 0.
            if (bitrate > 0){
                // TrackInfo receives the height before the width.
                mediaTrackInfo.add(TrackInfo(bitrate / 1024, height, width))
            }
        }
        // An empty list is never forwarded, so a video group whose formats all lack a bitrate
        // produces no event.
        if(mediaTrackInfo.isNotEmpty()){
            playerListener.onTracksChanged(mediaTrackInfo)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        playerListener.onResolutionChanged(videoSize.height,videoSize.width)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        // The volume is scaled by 100 and truncated, so 0.5f becomes 50 and 0.999f becomes 99; the
        // second argument is true only when the volume is exactly zero.
        playerListener.onBitrateChanged((volume*100).toInt(), volume==0f)
    }
}
