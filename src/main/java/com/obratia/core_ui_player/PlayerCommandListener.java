/*
 * Applies watch-group commands to the player activity. A play command for the content and index
 * being shown is forwarded as a playback change, and any other play command finishes the activity.
 * Playback changes resume or pause local playback and give the activity's sync controller a target
 * position. Status requests answer with the current title, position, duration and state, or with
 * the launch values when the player is not initialized yet. Connection and status callbacks post
 * their UI work to the activity's UI thread.
 */
package com.obratia.core_ui_player;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.WatchGroupManager;
import com.obratia.core.data.MediaSession2;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.networking.Logger2;
import java.util.ArrayList;

public class PlayerCommandListener extends WatchGroupManager.Listener
{
    public static String LOG_TAG = "U0";

    public static int SEEK_STEP_MS =1000;
    public static int RETRY_DELAY_MS =2000;
    public static int DEFAULT_DELAY_MS = 1000;
    public static int SHORT_DELAY_MS = 500;

    protected ArrayList<Long> pendingTimes = new ArrayList<>();
    protected int waitMs = DEFAULT_DELAY_MS;
    protected int retryCount = 10;
    protected int timeoutMs = RETRY_DELAY_MS;
    private PlayerActivity activity;
    private WatchGroupManager player;
    private long lastSyncTime = 0;

    PlayerCommandListener(PlayerActivity activity, WatchGroupManager player)
    {
        this.activity = activity;
        this.player = player;
    }

    /**
     * The sync player announces a MediaTitle: the content item's title and movie id, the id that
     * onPlaybackStatus matches against. Null without a content item.
     */
    private MediaTitle contentTitle()
    {
        BaseItem item = activity.getContentItem();
        if (item == null) {
            return null;
        }
        MediaTitle title = new MediaTitle(item.getMovieId());
        title.setName(item.getTitle());
        return title;
    }

    private void hideProgressOverlay()
    {
        activity.pausePlayback(false);
    }

    /**
     * Reports the live player state to the group, setting the stored local device name first when
     * one is known.
     */
    private void updateMediaInfo()
    {
        VideoPlayerController p = activity.getVideoPlayer();
        if(p != null) {
            WatchGroupManager.PlaybackState playbackState = WatchGroupManager.toPlaybackState(activity.getVideoPlayer().getPlayerState());
            if (activity.localDeviceName != null) {
                player.setLocalDeviceName(activity.localDeviceName);
            }
            player.play(contentTitle(),
                    activity.getContentIndex(),
                    p.getPlaybackPosition(true),
                    p.getDurationMs(),
                    activity.getLastUpdateTime(), playbackState);
        }
    }

    private void showLoadingIndicator()
    {
        activity.resumePlayback(false);
    }

    private void hideLoadingIndicatorOnUi()
    {
        activity.pausePlayback(false);
    }

    /**
     * Posts pausePlayback(false) to the UI thread when a video player exists, and always returns
     * true.
     */
    @Override
    public boolean onStart()
    {
        boolean result = true;
        if(activity.getVideoPlayer() != null) {
            activity.runOnUiThread(() -> hideProgressOverlay());
        }

        return result;
    }

    @Override
    public boolean onCommandSent(MediaSession2 senderSession,
                                 int movieId,
                                 int playerPosition,
                                 long playerState,
                                 long lastPlayerStateUpdate,
                                 String localMacAddress,
                                 ArrayList<MediaSession2> sessions)
    {
        boolean result = true;
        // Applies only when the command names the movie and content index now playing. The given
        // local address is then stored on both the group player and the activity, and the command
        // is handled as a playing-state change. A missing content item or any mismatch logs a
        // warning and finishes the activity.
        if(activity.getContentItem() != null && movieId == activity.getContentItem().getMovieId() && playerPosition == activity.getContentIndex()) {
            player.setLocalDeviceName(localMacAddress);
            activity.localDeviceName = localMacAddress;
            result = onPlaybackChanged(senderSession, movieId, playerState, lastPlayerStateUpdate, WatchGroupManager.PlaybackState.playing);
        }
        else {
            if (activity.getContentItem() == null) {
                Logger2.logWarning(LOG_TAG, "Exiting from PlayerActivity: mBaseItem is null onPlayCommand");
            } else if (movieId != activity.getContentItem().getMovieId() ||
                    playerPosition != activity.getContentIndex()) {
                Logger2.logWarning(LOG_TAG, "Exiting from PlayerActivity: Received a play command with a movieId or that does not match with the playback in progress");
            }
            activity.finish();
            result = false;
        }

        return result;
    }

    @Override
    public boolean onPlaybackChanged(MediaSession2 senderSession,
                                     int movieId,
                                     long newTimeMs,
                                     long playerState,
                                     WatchGroupManager.PlaybackState playbackStatus)
    {
        boolean result = false;
        // While the sync controller reports a delay, the command is acknowledged with true and not
        // applied.
        if(activity != null && activity.getSyncController().isDelayed()) {
            result = true;
        } else {
            Logger2.logDebug(LOG_TAG, "Received Player Sync Command!:" + newTimeMs);
            // Another movie or a negative time returns false, as does a missing video player.
            if (activity.getContentItem() != null && movieId == activity.getContentItem().getMovieId() && newTimeMs >= 0) {
                VideoPlayerController p = activity.getVideoPlayer();
                if(p == null) {
                    return false;
                }

                MediaSession2 leaderSession = player.findGroupLeader(activity.watchDevices);
                // Local play or pause follows the command when sync is disabled, or when a group
                // leader exists and is not the sender.
                if(!activity.getSyncController().isSyncEnabled() || (leaderSession != null &&
                        !leaderSession.isSameAs(senderSession))) {
                    if (playbackStatus == WatchGroupManager.PlaybackState.playing) {
                        activity.resumePlayback(false);
                    } else {
                        activity.pausePlayback(false);
                    }
                }

                // The target is recorded for each accepted command, flagged as paused unless the
                // status is playing. When a group leader other than the sender exists,
                // runSyncCommand(false) follows.
                if (activity.getSyncController() != null) {
                    activity.getSyncController().setTargetSyncPosition(newTimeMs, playerState,playbackStatus != WatchGroupManager.PlaybackState.playing);

                }

                if(leaderSession != null && !leaderSession.isSameAs(senderSession)) {
                    activity.getSyncController().runSyncCommand(false);
                }

                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean onWatchingChanged(boolean result)
    {
        boolean changeResult = true;

        if(activity.getVideoPlayer() == null) {
            return false;
        }

        Logger2.logDebug(LOG_TAG, "command listener - onPlaybackStatusRequest, is internal: " + result);
        // Before the player initializes there is no live position, so the launch position and
        // state are reported, with Long.MAX_VALUE as the duration and 0 as the update time.
        if (activity.getVideoPlayer().getPlayerState() == VideoPlayerController.PlayerState.NOT_INITIALIZED) {
            if (activity.localDeviceName != null) {
                player.setLocalDeviceName(activity.localDeviceName);
            }
            player.play(contentTitle(),
                    activity.getContentIndex(),
                    activity.initialPosition,
                    Long.MAX_VALUE,
                    0,
                    WatchGroupManager.toPlaybackState(activity.initialPlayerState));
        } else {
            activity.runOnUiThread(() -> updateMediaInfo());
            changeResult = true;
        }

        return changeResult;
    }

    @Override
    public boolean onConnected()
    {
        boolean result = true;
        if(activity.getVideoPlayer() != null) {
            activity.runOnUiThread(() -> showLoadingIndicator());
        }

        return result;
    }

    /**
     * The activity finishes on disconnect whether or not a player exists; when one exists, the
     * pause is posted before finish() is called.
     */
    @Override
    public boolean onDisconnected()
    {
        boolean result = true;

        if(activity.getVideoPlayer() != null) {
            activity.runOnUiThread(() -> hideLoadingIndicatorOnUi());
        }
        activity.finish();

        return result;
    }
}
