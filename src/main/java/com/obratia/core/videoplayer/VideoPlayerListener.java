/*
 * Relays player events from Media3 to the controller's playerListener and updates the controller's
 * ad, state and audio-track data as they arrive. Position discontinuities drive the ad flags:
 * entering an ad goes through selectTrack, and leaving an ad group marks it played. onPlayerError
 * sorts each failure into a PlaybackErrorType. For audio codec failures it switches to another
 * track in the same language. Decoding failures are retried within a rolling time window before
 * they reach the listener. Codecs that have failed and the retry counters persist for the lifetime
 * of this listener.
 */
package com.obratia.core.videoplayer;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.sytabex.dtsx.DtsxDecoderException;
import com.draratro.exoplayer.TrackObserver;
import com.obratia.core.AudioFormatUtils.AudioSetting;
import com.obratia.core.AudioFormatUtils.LanguageCode;
import com.obratia.core.videoplayer.AudioTrackSelector.AudioTrackInfo;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Bridges player events to the controller: forwards them to playerListener, tracks ad state,
 * classifies errors and retries decoding failures before reporting them.
 */
@OptIn(markerClass = UnstableApi.class)
class VideoPlayerListener implements Player.Listener {
    private static final String TAG = "u";

    private VideoPlayerController player;
    private TrackObserver trackObserver;
    private boolean wasBuffering = false;

    /**
     * Codec strings of audio tracks that have failed to decode. Entries are never removed, so a
     * codec that failed once is excluded from every later fallback.
     */
    private ArrayList<String> failedCodecs = new ArrayList<>();

    static final int MAX_CODEC_FAILURES = 6;
    /**
     * Time of the last decoding failure; 0 means none has happened yet, so the window check cannot
     * reset the count.
     */
    long lastErrorTime = 0;
    int errorCount = 0;
    public final int errorWindowMs = 60000;

    /**
     * Last ad group and ad index announced; -1 means no ad has been announced yet.
     */
    private int selectedGroupIndex = -1;
    private int selectedTrackIndex = -1;

    protected VideoPlayerListener(VideoPlayerController player, TrackObserver trackObserver) {
        this.player = player;
        this.trackObserver = trackObserver;
    }

    /**
     * Sets isPlayingAd before the duplicate check, so a repeated call for the same ad still keeps
     * the flag set.
     */
    protected void selectTrack(int adGroup, int adIndex) {
        player.isPlayingAd = true;

        if (selectedGroupIndex == adGroup &&
                selectedTrackIndex == adIndex) return;

        selectedGroupIndex = adGroup;
        selectedTrackIndex = adIndex;

        // onAdStarted fires only when both indices fall inside the cue and ad lists; an
        // out-of-range ad still counts as selected but is not announced.
        if (player.playerListener != null && adGroup < player.videoData.getCues().size()
                && adIndex < player.videoData.getCues().get(adGroup).getAds().size()) {
            player.playerListener.onAdStarted(adGroup, adIndex,
                    player.videoData.getCues().get(adGroup),
                    player.videoData.getCues().get(adGroup).getAds().get(adIndex));
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            if (player.playerListener != null) player.playerListener.onPlaybackStarted();
        } else {
            if (player.playerListener != null) player.playerListener.onPlaybackPaused();
        }

        if (player.getVideoSurface() != null) {
            player.getVideoSurface().setSecure(false);
        }
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        // A preferred track is applied only when no explicit audio settings exist, so a user's
        // choice is not overridden.
        if (player.audioSettings == null || player.audioSettings.size() == 0)
            player.audioTrackSelector.applyPreferredTrack();

        PlaybackFlags flags = null;

        // Flags are passed on only when the item's tag is a PlaybackFlags; otherwise the listener
        // receives null.
        if (mediaItem != null && mediaItem.playbackProperties != null && mediaItem.playbackProperties.tag != null && mediaItem.playbackProperties.tag instanceof PlaybackFlags) {
            flags = (PlaybackFlags) mediaItem.playbackProperties.tag;
        }

        if (player.playerListener != null) player.playerListener.onMediaItemTransition(flags, reason);

        player.removeFirstMediaItem();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        VideoPlayerController.PlaybackErrorInfo errorInfo;
        // Matches a DRM license request that received an HTTP error: the cause chain is
        // DrmSessionException, then MediaDrmCallbackException, then InvalidResponseCodeException.
        if(error.getCause() instanceof DrmSession.DrmSessionException
                && ((DrmSession.DrmSessionException)error.getCause()).getCause() instanceof MediaDrmCallbackException
                && ((MediaDrmCallbackException)((DrmSession.DrmSessionException)error.getCause()).getCause()).getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException e = (HttpDataSource.InvalidResponseCodeException)((MediaDrmCallbackException)((DrmSession.DrmSessionException)error.getCause()).getCause()).getCause();

            errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.INVALID_RESPONSE_CODE, error.errorCode);
            // The HTTP status code becomes the severity.
            errorInfo.setSeverity(e.responseCode);
            try {
                // If the body is not valid JSON, the exception is caught and the error stays
                // INVALID_RESPONSE_CODE without details. A body whose responseCode field is 40184
                // is reclassified as VPN_DETECTED_ERROR.
                JSONObject json = new JSONObject(new String(e.responseBody));
                errorInfo.setDetails(json);

                if (json.optInt("responseCode", -1) == 40184) {
                    errorInfo.setErrorType(VideoPlayerController.PlaybackErrorType.VPN_DETECTED_ERROR);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (error.getCause() instanceof DtsxDecoderException){
            DtsxDecoderException ex = (DtsxDecoderException) error.getCause();
            // The type is recorded on the controller here, even when no playerListener will
            // receive the error below.
            player.addErrorType(VideoPlayerController.PlaybackErrorType.DECODER_DTSX_ERROR);
            errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.DECODER_DTSX_ERROR, error.errorCode);
        } else if (error.getCause() instanceof MediaCodecRenderer.DecoderInitializationException) {
            // Different failures can occur when initialising a decoder.
            Log.d(TAG, "DecoderInitializationException");
            MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) error.getCause();
            if (decoderInitializationException.codecInfo != null) {
                Log.d(TAG, "codec info:" + decoderInitializationException.codecInfo.name);
                Log.d(TAG, "codec info mime:" + decoderInitializationException.codecInfo.mimeType);
                errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.CODEC_ERROR, error.errorCode);
            }
            // The final type comes only from this if/else: a query failure takes precedence over a
            // missing secure decoder.
            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                // Failed to query the decoder.
                Log.d(TAG, "decoder query exception");
                errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.DECODER_QUERY_ERROR, error.errorCode);
            } else if (decoderInitializationException.secureDecoderRequired) {
                // The content requires a secure decoder, but one is not available.
                Log.d(TAG, "secure decoder required");
                errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.SECURE_DECODER_REQUIRED, error.errorCode);
            } else {
                // Something unknown went wrong with the Decoder Initialization.
                Log.d(TAG, "other decoder error");
                errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.DECODER_OTHER, error.errorCode);
            }
        }
        else if (error.getCause() instanceof MediaCodecDecoderException) {
            MediaCodecDecoderException exe = (MediaCodecDecoderException) error.getCause();
            MediaCodecInfo codecInfo = exe.codecInfo;
            // DECODER_OTHER is the default; only a codec whose MIME type contains "audio/"
            // triggers the track fallback.
            errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.DECODER_OTHER, error.errorCode);

            if (codecInfo != null && codecInfo.mimeType.contains("audio/")) {
                Logger2.logError(TAG, "Audio codec error");
                errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.DECODER_AUDIO_CODEC_ERROR, error.errorCode);

                ArrayList<AudioTrackInfo> audioTracks = null;
                AudioTrackInfo failedAudioTrack = null;

                if (player != null && player.audioTrackSelector != null) {
                    audioTracks = player.audioTrackSelector.getAudioTracks();
                    failedAudioTrack = player.audioTrackSelector.getCurrentTrack();
                }

                if (audioTracks != null && failedAudioTrack != null) {
                    // Fall back to the next audio track
                    if(!failedCodecs.contains(failedAudioTrack.getFormat().codecs)) {
                        failedCodecs.add(failedAudioTrack.getFormat().codecs);
                    }

                    // Keep only tracks in the same language whose codec has not failed
                    for (Iterator<AudioTrackInfo> iterator = audioTracks.iterator(); iterator.hasNext();) {
                        AudioTrackInfo audioTrackInfo = iterator.next();
                        if(failedCodecs.contains(audioTrackInfo.getFormat().codecs) || !audioTrackInfo.getLanguage().equals(failedAudioTrack.getLanguage())) {
                            iterator.remove();
                        }
                    }

                    if (audioTracks.size() > 0) {
                        AudioTrackInfo fallbackAudioTrack = audioTracks.get(0);

                        Logger2.logError(TAG, "Fallback format type: " + PlayerUtils.getAudioType(fallbackAudioTrack.getFormat()));
                        Logger2.logError(TAG, "Fallback format language: " + LanguageCode.customValueOf(fallbackAudioTrack.getFormat().language));

                        // The choice is expressed as an AudioSetting of audio type and language
                        // rather than a track reference, and prepareExo then restarts playback
                        // with it.
                        player.selectAudioTrack(new AudioSetting(PlayerUtils.getAudioType(fallbackAudioTrack.getFormat()), LanguageCode.customValueOf(fallbackAudioTrack.getFormat().language)));

                        // After a fallback, execution continues to the reporting step, so this
                        // error still reaches the listener unless the decoding retry returns
                        // first.
                        player.prepareExo();
                    } else {
                        Logger2.logDebug(TAG, "Failed to fallback from current audio track: 0 fallback audio track.");
                    }
                } else {
                    Logger2.logDebug(TAG, "Failed to fallback from current audio track: AudioTracks or current audio track is not available");
                }
            }
        } else {
            if (error.errorCode >= 2000 && error.errorCode <= 2008) {
                // IO errors use error codes 2000 to 2008.
                errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.IO_ERROR, error.errorCode);
            } else {
                errorInfo = new VideoPlayerController.PlaybackErrorInfo(VideoPlayerController.PlaybackErrorType.OTHER, error.errorCode);
            }
        }

        // Retry playback after a decoding failure, up to MAX_CODEC_FAILURES times within the error window
        if (errorInfo.getErrorCode() == PlaybackException.ERROR_CODE_DECODING_FAILED) {
            // A gap of more than errorWindowMs (60 s) since the previous decoding failure starts a
            // new count.
            if (lastErrorTime > 0 && (System.currentTimeMillis() - lastErrorTime) > errorWindowMs) {
                errorCount = 0;
            }

            lastErrorTime = System.currentTimeMillis();
            errorCount++;

            // The count is incremented before this check, so within one window failures 1 to 5 are
            // retried and the sixth is reported. The count is not cleared after reporting, so
            // further failures in the same window are also reported.
            if (player.retryEnabled && errorCount < MAX_CODEC_FAILURES) {
                Logger2.logDebug(TAG, "Video Player detected codec decoding failure. Attempting work around. Error count: " + errorCount);
                player.prepareExo();
                player.play();
                // Returning skips recordError and onError, so playerListener never sees retried
                // failures.
                return;
            } else {
                Logger2.logDebug(TAG, "Video Player detected codec decoding failure. Failed " + errorCount + " times. Reporting error.");
            }
        }

        // Without playerListener the error is not recorded either.
        if (player.playerListener != null) {
            player.addError(errorInfo);
            player.playerListener.onPlayerError(errorInfo);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_IDLE falls through the switch and produces no callback.
        switch (playbackState) {
            case Player.STATE_READY:
                if (player.playerListener != null) {
                    player.playerListener.onReady();

                    if (playWhenReady) {
                        // playerState is updated only while a playerListener is attached.
                        player.playerState = VideoPlayerController.PlayerState.PLAYING;
                    } else {
                        player.playerState = VideoPlayerController.PlayerState.PAUSED;
                    }

                    if (wasBuffering) {
                        player.playerListener.onBufferingEnded();
                    }
                }

                // Cleared even without playerListener, so a buffering period seen without a
                // listener is never reported as ended.
                wasBuffering = false;
                break;
            case Player.STATE_BUFFERING:
                wasBuffering = true;

                if (player.playerListener != null)
                    player.playerListener.onBufferingStarted();

                break;
            case Player.STATE_ENDED:
                // A following item is started here instead of reporting the end of playback; a
                // trailer reports its end.
                if (player.trailerMode || !player.loadNextSource()) {
                    if (player.playerListener != null)
                        player.playerListener.onPlaybackEnded();
                }
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only seeks are reported; discontinuities from automatic transitions are not.
        if (player.playerListener != null && reason == Player.DISCONTINUITY_REASON_SEEK)
            player.playerListener.onPositionDiscontinuity(oldPosition.positionMs, newPosition.positionMs);

        // An adGroupIndex of -1 means the position is in content rather than an ad.
        if (newPosition.adGroupIndex != -1) {
            selectTrack(newPosition.adGroupIndex, newPosition.adIndexInAdGroup);
        }

        // Moving from an ad to content completes the old group: it is marked played in the ad
        // manager and onAdsCompleted fires once.
        if (oldPosition.adGroupIndex != -1 &&
                newPosition.adGroupIndex == -1) {
            player.isPlayingAd = false;

            player.getAdManager().markAdGroupPlayed(oldPosition.adGroupIndex);

            if (player.playerListener != null)
                player.playerListener.onAdsCompleted();
        }

        // Content-to-content jumps also clear isPlayingAd.
        if (oldPosition.adGroupIndex == -1 &&
                newPosition.adGroupIndex == -1) {
            player.isPlayingAd = false;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // 356400000 ms is 99 hours
        if (player.playerListener != null)
            player.playerListener.onDurationChanged(player.getDurationMs() >= 356400000L);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // The preferred track is applied before the track list is rebuilt, and trackObserver sees
        // the new tracks only after both steps.
        if (player.audioSettings == null || player.audioSettings.size() == 0)
            player.audioTrackSelector.applyPreferredTrack();

        player.audioTrackSelector.buildTrackList();
        trackObserver.onTracksChanged(tracks);
    }
}
