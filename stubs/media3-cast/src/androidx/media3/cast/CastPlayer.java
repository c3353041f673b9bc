/*
 * Stand-in for androidx.media3.cast.CastPlayer (media3-cast is served only at a version newer than the
 * media3 1.8 in the build): a media3 1.8 Player that follows the Cast sessions of the given
 * CastContext and hands load, play, pause, seek and stop on to the session's RemoteMediaClient.
 * Without a session it only keeps the requested media item, position and play-when-ready, idle.
 */
package androidx.media3.cast;

import android.os.Looper;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.SimpleBasePlayer;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * The media3 1.8 CastPlayer that is being imitated here offers more than this stub does, which the
 * comments below point out.
 */
public final class CastPlayer extends SimpleBasePlayer {
    public static final DeviceInfo DEVICE_INFO = new DeviceInfo.Builder(DeviceInfo.PLAYBACK_TYPE_REMOTE).build();

    private static final Commands COMMANDS = new Commands.Builder().addAll(
            COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
            COMMAND_SET_MEDIA_ITEM, COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_GET_CURRENT_MEDIA_ITEM,
            COMMAND_GET_TIMELINE, COMMAND_RELEASE).build();

    private final SessionManager sessionManager;
    private final SessionManagerListener<CastSession> sessionListener = new SessionListener();
    private final RemoteMediaClient.Callback statusCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            invalidateState();
        }
    };
    private SessionAvailabilityListener availabilityListener;
    private RemoteMediaClient remoteClient;
    private List<MediaItem> mediaItems = ImmutableList.of();
    private long positionMs;
    private boolean playWhenReady;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        setSession(sessionManager.getCurrentCastSession());
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        availabilityListener = listener;
    }

    private void setSession(CastSession session) {
        if (remoteClient != null) {
            remoteClient.unregisterCallback(statusCallback);
        }
        remoteClient = session == null ? null : session.getRemoteMediaClient();
        if (remoteClient != null) {
            remoteClient.registerCallback(statusCallback);
        }
        invalidateState();
        if (availabilityListener != null) {
            if (remoteClient != null) {
                availabilityListener.onCastSessionAvailable();
            } else {
                availabilityListener.onCastSessionUnavailable();
            }
        }
    }

    private boolean hasRemoteMedia() {
        return remoteClient != null && remoteClient.hasMediaSession();
    }

    private int playbackState() {
        if (mediaItems.isEmpty() || !hasRemoteMedia()) {
            return STATE_IDLE;
        }
        switch (remoteClient.getPlayerState()) {
            case MediaStatus.PLAYER_STATE_PLAYING:
            case MediaStatus.PLAYER_STATE_PAUSED:
                return STATE_READY;
            case MediaStatus.PLAYER_STATE_BUFFERING:
            case MediaStatus.PLAYER_STATE_LOADING:
                return STATE_BUFFERING;
            default:
                return STATE_IDLE;
        }
    }

    @Override
    protected State getState() {
        ImmutableList.Builder<MediaItemData> playlist = ImmutableList.builder();
        for (int i = 0; i < mediaItems.size(); i++) {
            playlist.add(new MediaItemData.Builder(i).setMediaItem(mediaItems.get(i)).build());
        }
        return new State.Builder()
                .setAvailableCommands(COMMANDS)
                .setDeviceInfo(DEVICE_INFO)
                .setPlaylist(playlist.build())
                .setPlaybackState(playbackState())
                .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setContentPositionMs(() -> hasRemoteMedia() ? remoteClient.getApproximateStreamPosition() : positionMs)
                .build();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> items, int startIndex, long startPositionMs) {
        // The start index is not used. In this stub the first item is always the one prepared,
        // while media3's CastPlayer starts at the item that the index names.
        mediaItems = ImmutableList.copyOf(items);
        positionMs = Math.max(0, startPositionMs);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        if (remoteClient != null && !mediaItems.isEmpty()) {
            // Only the first item is sent to the receiver, so a playlist plays only one item.
            // Media3's CastPlayer loads the whole list as a Cast queue.
            MediaItem item = mediaItems.get(0);
            String url = item.localConfiguration == null ? item.mediaId : item.localConfiguration.uri.toString();
            // The MediaInfo carries only the URL and the MIME type. Media3's CastPlayer builds it
            // with a MediaItemConverter, which also sends the item's metadata.
            MediaInfo.Builder info = new MediaInfo.Builder(url).setContentUrl(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED);
            if (item.localConfiguration != null && item.localConfiguration.mimeType != null) {
                info.setContentType(item.localConfiguration.mimeType);
            }
            remoteClient.load(new MediaLoadRequestData.Builder().setMediaInfo(info.build())
                    .setAutoplay(playWhenReady).setCurrentTime(positionMs).build());
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (hasRemoteMedia()) {
            if (playWhenReady) {
                remoteClient.play();
            } else {
                remoteClient.pause();
            }
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        this.positionMs = Math.max(0, positionMs);
        if (hasRemoteMedia()) {
            remoteClient.seek(this.positionMs);
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        if (hasRemoteMedia()) {
            positionMs = remoteClient.getApproximateStreamPosition();
            remoteClient.stop();
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        if (remoteClient != null) {
            remoteClient.unregisterCallback(statusCallback);
            remoteClient = null;
        }
        return Futures.immediateVoidFuture();
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setSession(session);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setSession(session);
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setSession(null);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            setSession(null);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }
    }
}
