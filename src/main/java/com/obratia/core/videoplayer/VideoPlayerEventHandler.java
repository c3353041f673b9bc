/*
 * Turns player callbacks into calls on the VideoPlayer's listener and keeps VideoPlayer's audio
 * language list filled. Media item and track changes rebuild the languages while the list is null
 * or empty. Playback state changes drive buffer start and end, ready, and either advancing to the
 * next item or finishing. Errors are sorted into VideoPlayer.Error codes by walking the
 * exception's cause chain. The isBuffering field is the only state the handler keeps, and it pairs
 * each buffer start with one buffer end.
 */
package com.obratia.core.videoplayer;

import android.util.Log;

import androidx.annotation.Nullable;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.HttpDataSource;
import com.sytabex.dtsx.DtsxDecoderException;
import com.draratro.exoplayer.SonyPlayerLibrary;

import org.json.JSONObject;

class VideoPlayerEventHandler implements Player.Listener {
    private static final String TAG = VideoPlayerEventHandler.class.getSimpleName();
    /**
     * True from STATE_BUFFERING until the next STATE_READY, so onBufferEnd is only reported after
     * a buffering phase.
     */
    private boolean isBuffering = false;
    private VideoPlayer mVideoPlayer;
    private SonyPlayerLibrary mSonyLibrary;
    protected VideoPlayerEventHandler(VideoPlayer videoPlayer, SonyPlayerLibrary sonyLibrary) {
        mVideoPlayer = videoPlayer;
        mSonyLibrary = sonyLibrary;
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        // Languages are rebuilt only while the list is null or empty, so once a non-empty list
        // exists a transition keeps the current one.
        if (mVideoPlayer.mAudioLanguages == null || mVideoPlayer.mAudioLanguages.size() == 0) {
            mVideoPlayer.mVideoPlayerLanguages.initLanguages();
        }

        PlaybackFlags mediaItemTag = null;
        // The listener receives null unless the item's tag is a PlaybackFlags. A tag of any other
        // type is dropped.
        if (mediaItem != null && mediaItem.playbackProperties != null && mediaItem.playbackProperties.tag != null && mediaItem.playbackProperties.tag instanceof PlaybackFlags) {
            mediaItemTag = (PlaybackFlags)mediaItem.playbackProperties.tag;
        }

        if (mVideoPlayer.mVideoPlayerListener != null) {
            mVideoPlayer.mVideoPlayerListener.onMediaItemTransition(mediaItemTag, reason);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Same guard as for item transitions; the track selector's mapped info read by
        // initLanguages reflects the new tracks here.
        if (mVideoPlayer.mAudioLanguages == null || mVideoPlayer.mAudioLanguages.size() == 0) {
            mVideoPlayer.mVideoPlayerLanguages.initLanguages();
        }

        mSonyLibrary.onTracksChanged(tracks);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                isBuffering = true;
                if (mVideoPlayer.mVideoPlayerListener != null) {
                    mVideoPlayer.mVideoPlayerListener.onBufferStart();
                }
                break;
            case Player.STATE_ENDED:
                // On end, nextMediaItem() is tried first, and onFinished fires only when it
                // returns false.
                if (!mVideoPlayer.nextMediaItem()) {
                    if (mVideoPlayer.mVideoPlayerListener != null) {
                        mVideoPlayer.mVideoPlayerListener.onFinished();
                    }
                }
                break;
            case Player.STATE_IDLE:
                break;
            case Player.STATE_READY:
                if (mVideoPlayer.mVideoPlayerListener != null) {
                    mVideoPlayer.mVideoPlayerListener.onReady();
                    // Example: BUFFERING then READY gives onBufferStart, onReady, onBufferEnd,
                    // while reaching READY without buffering gives only onReady.
                    if (isBuffering) {
                        mVideoPlayer.mVideoPlayerListener.onBufferEnd();
                    }
                }
                // Cleared even with no listener set, so a later READY cannot report a stale buffer
                // end.
                isBuffering = false;
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            if (mVideoPlayer.mVideoPlayerListener != null) {
                mVideoPlayer.mVideoPlayerListener.onPlayingStart();
            }
        } else {
            if (mVideoPlayer.mVideoPlayerListener != null) {
                mVideoPlayer.mVideoPlayerListener.onPlayingStop();
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        VideoPlayer.Error finalError;

        // Matches a DRM session failure whose callback failed because an HTTP request got an
        // invalid response code, three levels down the cause chain.
        if (error.getCause() instanceof DrmSession.DrmSessionException
                && ((DrmSession.DrmSessionException)error.getCause()).getCause() instanceof MediaDrmCallbackException
                && ((MediaDrmCallbackException) ((DrmSession.DrmSessionException)error.getCause()).getCause()).getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException invalidResponseCodeException = (HttpDataSource.InvalidResponseCodeException) ((MediaDrmCallbackException) ((DrmSession.DrmSessionException)error.getCause()).getCause()).getCause();
            finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.INVALID_RESPONSE_CODE, error.errorCode);
            finalError.setResponseCode(invalidResponseCodeException.responseCode);

            try {
                // The body is decoded with the platform default charset; a null body or non-JSON
                // text is caught below, leaving INVALID_RESPONSE_CODE with the response code set
                // but no response object.
                JSONObject json = new JSONObject(new String(invalidResponseCodeException.responseBody));
                finalError.setResponseObject(json);

                // A body field "responseCode" equal to 40184 upgrades the code to
                // VPN_DETECTED_ERROR; a missing field reads as -1 and changes nothing.
                if (json.optInt("responseCode", -1) == 40184) {
                    finalError.setErrorCode(VideoPlayer.ErrorCode.VPN_DETECTED_ERROR);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (error.getCause() instanceof DtsxDecoderException) {
            DtsxDecoderException dtsxDecoderException = (DtsxDecoderException)error.getCause();
            // This records the DTSX code on VideoPlayer whether or not a listener is set; the
            // Error object is added again below only when one is.
            mVideoPlayer.addError(VideoPlayer.ErrorCode.DECODER_DTSX_ERROR);
            finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.DECODER_DTSX_ERROR, error.errorCode);
        } else if (error.getCause() instanceof MediaCodecRenderer.DecoderInitializationException) {
            Log.d(TAG, "DecoderInitializationException");
            MediaCodecRenderer.DecoderInitializationException decoderInitializationException = ((MediaCodecRenderer.DecoderInitializationException) error.getCause());

            if (decoderInitializationException.codecInfo != null) {
                Log.d(TAG, "codec info:" + decoderInitializationException.codecInfo.name);
                Log.d(TAG, "codec info mime:" + decoderInitializationException.codecInfo.mimeType);


                finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.CODEC_ERROR, error.errorCode);
            }

            // This three-way check decides the code for every decoder initialization failure:
            // query failure, secure decoder required, or DECODER_OTHER.
            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                Log.d(TAG, "decoder query exception");
                finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.DECODER_QUERY_ERROR, error.errorCode);
            } else if (decoderInitializationException.secureDecoderRequired) {
                Log.d(TAG, "secure decoder required");
                finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.SECURE_DECODER_REQUIRED, error.errorCode);
            } else {
                Log.d(TAG, "other decoder error");
                finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.DECODER_OTHER, error.errorCode);
            }

        } else if (error.errorCode >= 2000 && error.errorCode <= 2008) {
            // I/O error code range
            finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.IO_ERROR, error.errorCode);
        } else {
            // Anything not matched above keeps the player's own numeric code under OTHER.
            finalError = new VideoPlayer.Error(VideoPlayer.ErrorCode.OTHER, error.errorCode);
        }

        // The error is recorded on VideoPlayer and reported only when a listener exists.
        if (mVideoPlayer.mVideoPlayerListener != null) {
            mVideoPlayer.addError(finalError);
            mVideoPlayer.mVideoPlayerListener.onError(finalError);
        }
    }
}
