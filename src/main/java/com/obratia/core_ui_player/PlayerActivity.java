package com.obratia.core_ui_player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaSession2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PlaybackEvent2;
import com.obratia.core.BaseSession;
import com.obratia.core.videoplayer.AdManager;
import com.obratia.core.videoplayer.MediaPlaybackService;
import com.obratia.core.videoplayer.PlaybackFlags;
import com.obratia.core.videoplayer.PlayerMediaSessionController;
import com.obratia.core.videoplayer.VideoAdManager;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.databinding.PlayerControlsBinding;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

/**
 * Hosts the player screen: the video player from the active PlayerDelegate, its controls and
 * overlay, the foreground fragment driven by PlaybackFlowController, and watch-group sync.
 */
public class PlayerActivity extends AppCompatActivity {
    public static final String LOG_TAG = "PlayerActivity";

    /**
     * Which list the language screen focuses first.
     */
    public enum FocusPreference {
        AUDIO,
        SUBTITLES
    }

    protected ViewDataBinding binding;
    protected PlaybackFlowController playbackController;
    public VideoPlayerController videoPlayer;
    public PlayerMediaSessionController mediaSessionController;
    public MediaPlaybackService playbackService;
    public ArrayList<MediaSession2> watchDevices = new ArrayList<>();
    public String localDeviceName;
    public long initialPosition;
    public VideoPlayerController.PlayerState initialPlayerState = VideoPlayerController.PlayerState.NOT_INITIALIZED;
    public boolean scrubbing;
    public long scrubPosition;
    public boolean syncSeekRequested;
    public Fragment currentFragment;

    private final PlayerOverlayViewModel overlayViewModel = new PlayerOverlayViewModel();
    private final PlaybackInfo playbackInfo = new PlaybackInfo();
    private PlayerSyncManager syncController;
    private BaseItem contentItem;
    /** The title as details hand it (EXTRA_CONTENT_ITEM), whose stream this screen requests. */
    private MediaTitle mediaTitle;
    private int contentIndex;
    private long lastUpdateTime;
    private int requestedResolution;
    /** Three long presses of centre, each within 3 s of the one before, open the debug options. */
    private static final int REQUEST_DEBUG_SELECTION = 3;
    private static final long DEBUG_LONG_PRESS_WINDOW_MS = 3000;
    private long lastDebugLongPress;
    private int debugLongPresses;
    /** Whether the screen's last call played (the stream starts playing) or paused; set before the player is. */
    private boolean playRequested = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        bindControls();
        playbackController = createPlayerHelper();
        // The controller starts before the player is taken, so its first reset finds none to stop.
        playbackController.initialize();
        PlayerDelegate delegate = PlayerHolder.getActivePlayer();
        if (delegate != null) {
            delegate.setActivity(this);
            delegate.onCreate();
            videoPlayer = delegate.getPlayer(this, true);
            // The delegate keeps one player, which the last screen released with its context.
            videoPlayer.setContext(this);
        }
        syncController = new PlayerSyncManager(this);
        loadArguments(getIntent().getExtras());
        startStream(getIntent().getExtras());
    }

    /**
     * Plays what the extras hand over: a stream already fetched (EXTRA_PLAYBACK_ITEM), a trailer's
     * URL (EXTRA_PLAYBACK_URL), or else the title's stream, requested here.
     */
    protected void startStream(@Nullable Bundle args) {
        if (args == null) {
            return;
        }
        if (args.getSerializable("EXTRA_PLAYBACK_ITEM") instanceof MediaItem2) {
            handleVideoResponse((MediaItem2) args.getSerializable("EXTRA_PLAYBACK_ITEM"));
        } else if (args.getString("EXTRA_PLAYBACK_URL") != null) {
            handleVideoResponse(new MediaItem2(args.getString("EXTRA_PLAYBACK_URL")));
        } else if (mediaTitle != null) {
            requestVideo(PlayerHolder.getSharedState().getImaxSupported() ? 3000 : 2160);
        }
    }

    /**
     * Requests the title's stream at resolution; a failure above 1080 asks again one step lower
     * (3000, 2160, 1080).
     */
    protected void requestVideo(int resolution) {
        requestedResolution = resolution;
        setLoadingVisible(true);
        ServiceLocator.getInstance().getAppSession().fetchStream(mediaTitle.getProductId(),
                getIntent().getIntExtra("EXTRA_TRANSACTION_TYPE", 0), String.valueOf(resolution),
                ServiceLocator.getInstance().getRequestManager().getLanguage(), false, false,
                new VideoRequestCallback(this, () -> requestVideo(resolution > 2160 ? 2160 : 1080)));
    }

    /**
     * Sets the player screen's layout.
     */
    protected void initBinding() {
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_player);
        }
    }

    /**
     * Binds the player controls to their overlay state and playback info.
     */
    private void bindControls() {
        PlayerControlsBinding controls = getControls();
        if (controls != null) {
            controls.setViewState(overlayViewModel);
            controls.setViewModel(playbackInfo);
            controls.setLifecycleOwner(this);
        }
    }

    protected PlaybackFlowController createPlayerHelper() {
        return new PlaybackFlowController(this);
    }

    protected View attachContentView(View view) {
        setContentView(view);
        return view;
    }

    /**
     * Reads the content item and its title from the extras. Missing extras leave the
     * previous values.
     */
    public void loadArguments(@Nullable Bundle args) {
        if (args == null) {
            return;
        }
        if (args.getSerializable("EXTRA_CONTENT_ITEM") instanceof BaseItem) {
            contentItem = (BaseItem) args.getSerializable("EXTRA_CONTENT_ITEM");
        }
        if (args.getSerializable("EXTRA_CONTENT_ITEM") instanceof MediaTitle) {
            mediaTitle = (MediaTitle) args.getSerializable("EXTRA_CONTENT_ITEM");
        }
        initialPosition = args.getLong("EXTRA_PLAYBACK_POSITION", initialPosition);
        String title = args.getString("EXTRA_PRODUCT_TITLE");
        if (title != null && getControls() != null) {
            getControls().title.setText(title);
        }
    }

    public void navigateTo(Bundle args, @Nullable Integer container, @Nullable Fragment fromFragment, @Nullable Runnable uiTask) {
        try {
            showFragment(FragmentHostActivity.createFragment(args, args.getString("EXTRA_FRAGMENT_NAME")));
        } catch (Exception e) {
            Logger2.logError(LOG_TAG, "Unable to navigate: " + e.getMessage());
            return;
        }
        if (uiTask != null) {
            runOnUiThread(uiTask);
        }
    }

    public void prepareFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameContainer, fragment)
                .hide(fragment)
                .commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, fragment)
                .commitAllowingStateLoss();
    }

    public void showForegroundFragment(Fragment fragment) {
        showFragment(fragment);
        setOverlayVisible(true);
    }

    public void showContentFragment(Fragment fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void hidePlayerViews() {
        if (getPlayerView() != null) {
            getPlayerView().setVisibility(View.GONE);
        }
        setLoadingVisible(false);
    }

    public void setOverlayVisible(boolean visible) {
        overlayViewModel.setOverlayVisible(visible);
    }

    /** RESUME's container (the binding's controlsContainer, which no expression binds) shows while paused only. */
    private void setResumeVisible(boolean visible) {
        if (getControls() != null) {
            getControls().controlsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoadingVisible(boolean visible) {
        overlayViewModel.setLoading(visible);
    }

    public void updateControls(boolean visible) {
        overlayViewModel.setBackVisible(visible);
        if (PlayerHolder.getActivePlayer() != null) {
            PlayerHolder.getActivePlayer().onControlsVisibilityChanged(visible);
        }
    }

    public void handleVideoResponse(MediaItem2 response) {
        if (videoPlayer == null) {
            return;
        }
        // A stream answer comes on the network's thread; the player is built on this screen's.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> handleVideoResponse(response));
            return;
        }
        // A stream whose playback info names an ad session (its track of type 27, the item's label) plays
        // through the MediaTailor session that VideoAdManager starts: the session's playback URL with its ads.
        String adSessionUrl = response.getLabel();
        if (!response.isAutoPlay() && adSessionUrl != null && adSessionUrl.startsWith("http")) {
            String streamUrl = response.getTitle();
            VideoAdManager.Companion.startSession(adSessionUrl, response, (session, playbackUrl) -> {
                // Without a session the title plays without ads.
                if (session == null) {
                    response.setTitle(streamUrl);
                }
                playVideo(response);
                return Unit.INSTANCE;
            });
            return;
        }
        playVideo(response);
    }

    private void playVideo(MediaItem2 response) {
        if (response.isAutoPlay()) {
            overlayViewModel.setPillEnabled(true);
            overlayViewModel.setBannerEnabled(true);
        }
        // Every stream's events come to the screen: the ad pill, and play, pause and the end that media3 makes.
        videoPlayer.setPlayerListener(new AdPillListener());
        videoPlayer.setVideoData(response);
        // The player view is bound once the video data is set: binding builds the player for it.
        if (getPlayerView() != null) {
            videoPlayer.bindPlayerView(getPlayerView(), false);
            // The controls' time bar is their default focus (their play/pause takes it when they show); centre goes
            // to onKeyUp on either (dispatchKeyEvent), sides seek.
            View timeBar = getPlayerView().findViewById(androidx.media3.ui.R.id.exo_progress);
            if (timeBar != null) {
                timeBar.setFocusedByDefault(true);
                timeBar.requestFocus();
            }
        }
        videoPlayer.loadMediaSources();
        videoPlayer.play();
        if (initialPosition > 0) {
            // CONTINUE PLAYING: the stream is prepared, so it seeks now (a deferred seek is kept for live streams only).
            videoPlayer.seekTo(initialPosition, false);
        }
        setLoadingVisible(false);
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * The remote on the player: centre or play/pause pauses and resumes, right and left (or fast
     * forward and rewind) seek by the player's step, the captions and audio track keys open the
     * delegate's language choice on subtitles or audio.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (videoPlayer != null && videoPlayer.getExoPlayer() != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Centre acts on its release (onKeyUp), so that a held centre counts as a long press.
                    event.startTracking();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    togglePlayback();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    videoPlayer.seekForward();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    videoPlayer.seekBack();
                    return true;
                case KeyEvent.KEYCODE_CAPTIONS:
                case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                    if (PlayerHolder.getActivePlayer() != null) {
                        PlayerHolder.getActivePlayer().onInitialize(keyCode == KeyEvent.KEYCODE_CAPTIONS
                                ? FocusPreference.SUBTITLES : FocusPreference.AUDIO, videoPlayer, videoPlayer.getVideoData());
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Centre and play/pause come to this screen's keys whichever control of the player view has the focus
     * (media3's controls give it to their play/pause button when they show), so that play and pause go through
     * the screen's state and overlay: media3's button would pause the player behind them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                && getPlayerView() != null && getPlayerView().hasFocus()) {
            return event.dispatch(this, getWindow().getDecorView().getKeyDispatcherState(), this);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && (event.getFlags() & KeyEvent.FLAG_CANCELED_LONG_PRESS) == 0
                && videoPlayer != null && videoPlayer.getExoPlayer() != null) {
            togglePlayback();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void togglePlayback() {
        if (videoPlayer.getPlayerState() == VideoPlayerController.PlayerState.PLAYING) {
            pausePlayback(true);
        } else {
            resumePlayback(true);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return super.onKeyLongPress(keyCode, event);
        }
        long time = System.currentTimeMillis();
        debugLongPresses = time - lastDebugLongPress > DEBUG_LONG_PRESS_WINDOW_MS ? 1 : debugLongPresses + 1;
        lastDebugLongPress = time;
        if (debugLongPresses == 3) {
            debugLongPresses = 0;
            startActivityForResult(debugOptionsIntent(), REQUEST_DEBUG_SELECTION);
        }
        return true;
    }

    /**
     * The debug options screen, which returns the chosen page type's value under its RESULT_KEY.
     */
    protected Intent debugOptionsIntent() {
        return new Intent(this, PlayerDebugSelectionActivity.class);
    }

    /**
     * The chosen debug page shows in the controls' pager over the player's stats and bitrate fragments; CLOSE
     * takes the pager away.
     */
    private void showDebugPage(int pageType) {
        if (getControls() == null || videoPlayer == null) {
            return;
        }
        // The stats overlay (the bound PlaybackInfo's isPlaying) shows with a chosen page only.
        playbackInfo.setPlaying(pageType != PlayerPagerAdapter.PageType.CLOSE.value);
        if (pageType == PlayerPagerAdapter.PageType.CLOSE.value) {
            getControls().pager.setAdapter(null);
            setOverlayVisible(false);
            return;
        }
        PlayerPagerAdapter adapter = new PlayerPagerAdapter(this, videoPlayer, pageType);
        getControls().pager.setAdapter(adapter);
        getControls().pager.setCurrentItem(adapter.indexOfType(pageType), false);
        setOverlayVisible(true);
    }

    /**
     * Results go to the delegate; the language choice (request 1) is applied to the player first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEBUG_SELECTION && resultCode == RESULT_OK && data != null) {
            showDebugPage(data.getIntExtra(PlayerDebugSelectionActivity.RESULT_KEY, -1));
        }
        PlayerDelegate delegate = PlayerHolder.getActivePlayer();
        if (delegate == null) {
            return;
        }
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            delegate.onNewIntent(videoPlayer, data);
        }
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    public void handleConcurrencyError() {
        stopPlayback(true);
        finish();
    }

    public void showError(ApiError error) {
        setLoadingVisible(false);
        if (PlayerHolder.getActivePlayer() != null) {
            PlayerHolder.getActivePlayer().onItemSelected(error);
        }
    }

    public void pausePlayback(boolean showOverlay) {
        playRequested = false;
        if (videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
        if (showOverlay) {
            setResumeVisible(true);
        }
    }

    public void resumePlayback(boolean hideOverlay) {
        playRequested = true;
        if (videoPlayer != null) {
            videoPlayer.play();
        }
        if (hideOverlay) {
            setResumeVisible(false);
        }
    }

    public void resumeVideo() {
        resumePlayback(false);
    }

    public void stopVideo() {
        stopPlayback(false);
    }

    public void stopPlayback(boolean hardReset) {
        stopPlayback(hardReset, false);
    }

    public void stopPlayback(boolean hardReset, boolean deferOnly) {
        stopProgressTracking();
        if (videoPlayer != null) {
            videoPlayer.releasePlayer(hardReset, deferOnly);
        }
    }

    public void retryPlayback() {
        if (videoPlayer != null && videoPlayer.getVideoData() != null) {
            handleVideoResponse(videoPlayer.getVideoData());
        }
    }

    public void resetPlayer() {
        if (videoPlayer != null) {
            videoPlayer.releasePlayer(false);
        }
        scrubbing = false;
        syncSeekRequested = false;
    }

    public void stopProgressTracking() {
        if (videoPlayer != null) {
            videoPlayer.stopAdTracking();
        }
    }

    public void onControllerAccessibilityEvent() {
        updateControls(true);
    }

    public void addSessions(ArrayList<MediaSession2> sessions) {
        for (MediaSession2 session : sessions) {
            if (!watchDevices.contains(session)) {
                watchDevices.add(session);
            }
        }
    }

    /**
     * Formats a position in milliseconds as mm:ss, or h:mm:ss from one hour.
     */
    public String formatTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public VideoPlayerController getVideoPlayer() {
        return videoPlayer;
    }

    public VideoPlayerController videoController() {
        return videoPlayer;
    }

    public VideoPlayerController getPlayerController() {
        return videoPlayer;
    }

    public PlayerSyncManager getSyncController() {
        return syncController;
    }

    @Nullable
    public PlayerView getPlayerView() {
        return getControls() != null ? getControls().playerView : null;
    }

    protected PlayerOverlayViewModel getOverlayViewModel() {
        return overlayViewModel;
    }

    /**
     * The player controls' binding: the screen's own, or the one that a subclass's layout includes.
     */
    @Nullable
    protected PlayerControlsBinding getControls() {
        return binding instanceof PlayerControlsBinding ? (PlayerControlsBinding) binding : null;
    }

    public PlaybackParams.PlaybackType getPlaybackType() {
        return (PlaybackParams.PlaybackType) getIntent().getSerializableExtra("EXTRA_PLAYBACK_TYPE");
    }

    public BaseItem getContentItem() {
        return contentItem;
    }

    public int getContentIndex() {
        return contentIndex;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getRequestedResolution() {
        return requestedResolution;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PlayerHolder.getActivePlayer() != null) {
            PlayerHolder.getActivePlayer().onHostPaused();
        }
    }

    /**
     * Leaving sends the progress, then the delegate releases the player and readies the shared
     * settings for the next one; a screen over the player (the language choice) keeps it.
     */
    @Override
    protected void onStop() {
        if (isFinishing()) {
            reportProgress();
            if (PlayerHolder.getActivePlayer() != null) {
                PlayerHolder.getActivePlayer().onHostStopped();
            }
        }
        super.onStop();
    }

    /**
     * Sends where the title stopped (v8 SetProgressRequest: complete once it played to its end),
     * through the controller: held while details show over the player, sent now otherwise; then
     * tells the delegate that the playback ended (the app puts the title in Watch Next).
     */
    protected void reportProgress() {
        if (mediaTitle == null || videoPlayer == null || videoPlayer.getExoPlayer() == null || videoPlayer.getVideoData() == null) {
            return;
        }
        long position = videoPlayer.getPosition();
        int duration = videoPlayer.getDurationMs();
        PlaybackEvent2 event = new PlaybackEvent2(mediaTitle.getProductId(), videoPlayer.getVideoData().getUrl(), position, duration, 1,
                position >= duration ? PlaybackEvent2.EventType.complete : PlaybackEvent2.EventType.end, null,
                getIntent().getIntExtra("EXTRA_TRANSACTION_TYPE", 0));
        if (playbackController.queuePendingItem(event) && !playbackController.fragmentAttached) {
            ServiceLocator.getInstance().getSettingsStore().sendProgress(event, new BaseSession.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result, BaseSession.RequestKind kind) {
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String message, int code, Exception e, BaseSession.RequestKind kind) {
                    Logger2.logError(LOG_TAG, "Progress not sent: " + message);
                }
            });
        }
        if (PlayerHolder.getActivePlayer() != null) {
            PlayerHolder.getActivePlayer().onPlaybackEnded();
        }
    }

    @Override
    protected void onDestroy() {
        if (playbackController != null) {
            playbackController.release();
        }
        if (PlayerHolder.getActivePlayer() != null) {
            PlayerHolder.getActivePlayer().onActivityDestroyed(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the overlay's ad pill while an ad of the stream's session plays, and hides it when
     * playback moves from the ads to the title; brings the screen's state and overlay (RESUME) along
     * when media3's own controls play or pause, and when the title ends.
     */
    private class AdPillListener implements VideoPlayerController.PlayerListener {
        @Override public void onReady() {}
        @Override public void onPlaybackResumed() {}
        @Override public void onBufferingEnded() {}
        @Override public void onBufferingStarted() {}
        @Override public void onDurationChanged(boolean isPlaceholderDuration) {}
        @Override public void onPositionDiscontinuity(long oldPosition, long newPosition) {}
        @Override public void onPlaybackCompleted() {}
        @Override public void onPlaybackEnded() {}

        @Override
        public void onPlaybackStarted() {
            followPlayer();
        }

        @Override public void onRenderedFirstFrame() {}
        @Override public void onPlayerError(VideoPlayerController.PlaybackErrorInfo error) {}
        @Override public void onAdGroupLoaded(int index, AdManager.AdGroup adGroup) {}
        @Override public void onMediaItemTransition(@Nullable PlaybackFlags playbackFlags, int reason) {}

        @Override
        public void onPlaybackPaused() {
            followPlayer();
        }

        /**
         * Media3's own controls (and the media session) play and pause the player behind the screen, and the title
         * stops at its end: where the player's playing differs from the screen's last call, the screen follows it
         * through its own calls, so that at the end it pauses (a seek back then waits for one centre to play). The
         * end is followed here, where media3 reports it once: onPlaybackEnded comes again on each play or pause
         * there (onPlayerStateChanged).
         */
        private void followPlayer() {
            if (videoPlayer != null && videoPlayer.getExoPlayer() != null
                    && (videoPlayer.getExoPlayer().getPlayWhenReady()
                    && videoPlayer.getExoPlayer().getPlaybackState() != Player.STATE_ENDED) != playRequested) {
                if (playRequested) {
                    pausePlayback(true);
                } else {
                    resumePlayback(true);
                }
            }
        }

        @Override
        public void onAdStarted(int index, int adInsertionIndex, AdManager.AdGroup adGroup, AdManager.AdInfo adInfo) {
            PlayerHolder.getSharedState().setAdPlaying(true);
            showAdPill();
        }

        @Override
        public void onAdsCompleted() {
            PlayerHolder.getSharedState().setAdPlaying(false);
            showAdPill();
        }

        /** The pill follows the overlay's state; its words sit in a container of their own, which shows with it. */
        private void showAdPill() {
            overlayViewModel.notifyChange();
            PlayerControlsBinding controls = getControls();
            if (controls != null) {
                ((View) controls.subtitle.getParent()).setVisibility(overlayViewModel.getPillVisibility());
            }
        }
    }
}
