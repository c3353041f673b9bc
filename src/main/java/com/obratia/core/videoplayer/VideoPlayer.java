/*
 * Wraps a Media3 ExoPlayer for a player screen. Callers set flags and a PlaybackItem, call init
 * with a PlayerView to build the track selector, bandwidth meter, load control and player, and
 * then call prepare to build a queue of media sources and load the first one. The queue holds
 * pre-roll sources followed by the main source, which prepare wraps with subtitles and dub cards.
 * nextMediaItem takes sources from the front, and setMediaSource loads each one and applies any
 * pending main-content seek. Transport calls share mAutoSeekSpeed with a background auto-seek
 * thread that posts seeks to the main looper, a Timer sends periodic heartbeats, and errors
 * collect in a list read through hasError and getErrors.
 */
package com.obratia.core.videoplayer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import com.sytabex.dtsx.DtsxLibrary;
import com.draratro.exoplayer.ExoBandwidthMeter;
import com.draratro.exoplayer.BufferMode;
import com.draratro.exoplayer.DroppedBufferCounter;
import com.draratro.exoplayer.SonyAdaptiveSelection;
import com.draratro.exoplayer.BitrateSelector;
import com.draratro.exoplayer.SonyPlayerLibrary;
import com.draratro.exoplayer.SonyRenderersFactory;
import com.draratro.exoplayer.bandwidth.SonyBandwidthMeter;
import com.draratro.exoplayer.debug.SonyDebugStats;
import com.draratro.exoplayer.debug.graph.PerformanceGraphFragment;
import com.draratro.exoplayer.loadcontrol.SonyLoadControl;
import com.draratro.exoplayer.seekpreview.SeekPreviewScrubListener;
import com.draratro.exoplayer.seekpreview.SeekPreviewManager;
import com.draratro.exoplayer.trackselection.CustomTrackSelector;
import com.obratia.core.LanguageManager;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.data.ErrorDetails;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;

public class VideoPlayer
{
    /**
     * Callbacks to the UI layer. Within this class, onHeartBeat runs on the heartbeat Timer thread
     * and onAutoSeekIncrement on the auto-seek thread, so neither arrives on the main thread. The
     * two control-visibility callbacks come from the PlayerView listener set in init.
     */
    public interface VideoPlayerListener {
        void onBufferStart();
        void onBufferEnd();

        void onPlayingStart();
        void onPlayingStop();

        void onError(Error error);

        void onMediaItemTransition(PlaybackFlags currentTag, int newPosition);
        void onFinished();
        void onReady();

        void onHeartBeat();

        void onAutoSeekIncrement();

        void onPlayerControlsVisible();
        void onPlayerControlsInvisible();
    }

    /**
     * Categories stored in Error records; the player's event handling chooses which one applies.
     */
    public enum ErrorCode {
        PLAYBACK_TYPE_NOT_SUPPORTED,
        CODEC_ERROR,
        DECODER_QUERY_ERROR,
        SECURE_DECODER_REQUIRED,
        DECODER_OTHER,
        DECODER_DTSX_ERROR,
        INVALID_RESPONSE_CODE,
        VPN_DETECTED_ERROR,
        IO_ERROR,
        OTHER

    }
    /**
     * Entry in the player's error list. exoplayerErrorCode is -1 when the entry is created through
     * addError(ErrorCode). responseCode stays 0 and responseObject stays null unless their setters
     * are called.
     */
    public static class Error{
        private ErrorCode errorCode;
        private int exoplayerErrorCode;

        private int responseCode;
        private JSONObject responseObject;

        public Error(ErrorCode errorCode, int exoplayerErrorCode) {
            this.errorCode = errorCode;
            this.exoplayerErrorCode = exoplayerErrorCode;
        }

        public int getExoplayerErrorCode() {
            return exoplayerErrorCode;
        }

        public void setErrorCode(ErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public ErrorCode getErrorCode() {
            return errorCode;
        }

        public void setResponseCode(int responseCode)
        {
            this.responseCode = responseCode;
        }

        public int getResponseCode()
        {
            return  responseCode;
        }

        public void setResponseObject(JSONObject responseObject)
        {
            this.responseObject = responseObject;
        }

        public JSONObject getResponseObject()
        {
            return responseObject;
        }
    }

    protected static final String TAG = "VideoPlayer";

    /**
     * Initial bandwidth estimates in bits per second, chosen by getInitialBitrateEstimate from the
     * item's quality string.
     */
    private static final long INITIAL_BITRATE_QUALITY_3000 = 10_000_000;
    private static final long INITIAL_BITRATE_QUALITY_2160 = 10_000_000;
    private static final long INITIAL_BITRATE_QUALITY_1080 = 5_000_000;

    /**
     * Integer.MAX_VALUE as the max video bitrate sets no practical limit.
     * setPureStreamEnabled(false) swaps in the 29,000,000 cap instead.
     */
    private static final int NO_BITRATE_CAP = Integer.MAX_VALUE;
    private static final int NON_PURE_STREAM_BIT_RATE_CAP = 29_000_000;
    private static final int TEN_MBPS_BITRATE = 9_986_000; // using slightly lower bps
    private static final int EIGHTEEN_MBPS_BITRATE = 17_971_000; // using slightly lower bps
    private static final int TWELVE_MBPS_BITRATE = 11_982_000; // using slightly lower bps

    /**
     * Sign multipliers shared by skip and autoSeek: forward adds to the position and backward
     * subtracts from it.
     */
    private static final int DIR_FORWARD = 1;
    private static final int DIR_BACKWARD = -1;

    /**
     * Background loop created by updateAutoSeekThread. A new one is started only when none is
     * alive, and it keeps running while mAutoSeekSpeed is non-zero.
     */
    private Thread mAutoSeekThread = null;

    // the user selected language.
    protected final String mUserLanguage;

    protected ArrayList<LanguageManager.AudioLanguage> mAudioLanguages;
    protected LanguageManager.AudioLanguage mSelectedAudioLanguage;

    protected LanguageManager.LANGUAGE_CODE mSelectedSubtitleLanguage;

    protected SimpleExoPlayer mPlayer;
    private SonyPlayerLibrary mSonyLibrary;
    protected CustomTrackSelector mTrackSelector;
    private HttpDataSource.Factory mDataSourceFactory;
    private SonyBandwidthMeter mBandwidthMeter;
    private byte[] mDtsxLicense;
    private DtsxLibrary mDtsxLibrary;
    protected VideoPlayerListener mVideoPlayerListener;
    protected SeekPreviewScrubListener mSeekPreviewListener;

    protected PlaybackItem mPlaybackItem;
    protected PlayerView mPlayerView;
    private SonyDebugStats mSonyDebugStats;
    private PerformanceGraphFragment mSonyBitrateDebugGraph;

    protected String mProductFlavor;

    /**
     * Read only in init, so it must be set before init to take effect. When false, the builder
     * keeps its default load control.
     */
    private boolean mUseLoadControl = true;
    protected boolean mFilterLanguages = true;

    private boolean mContentQAMode = false;
    private boolean mPureStreamEnabled = false;
    private boolean mForceHighestBitrate = false;
    private boolean mUseSampleForcedSubtitles = false;
    /**
     * Follows the primary flag of the source most recently loaded by nextMediaItem.
     */
    private boolean mPlayingMainContent = false;
    /**
     * Start position requested through seekTo before the main source is reached. setMediaSource
     * applies it every time a primary source is loaded.
     */
    private long mMainContentSeekTo = 0;
    private boolean mUseBitrateAveraging = false;
    private boolean mUseThermalBitrateAdaption = false;
    private String mSampleSubtitleFormat = "";
    protected boolean mShowSubtitles = false;
    protected VideoPlayerSubtitles.SubtitleSettings mSubtitleSettings = new VideoPlayerSubtitles.SubtitleSettings();

    protected VideoPlayerLanguages mVideoPlayerLanguages;
    protected VideoPlayerMediaSource mVideoPlayerMediaSource;
    protected VideoPlayerSubtitles mVideoPlayerSubtitles;
    /**
     * Sources still to play, in order: pre-roll sources, then the main source with its dub cards.
     * nextMediaItem removes entries from index 0.
     */
    private ArrayList<MediaSource> mediaSources = new ArrayList<>();
    private MediaSource mCurrentMediaSource;

    private static String DEBUG_HINT_DEFAULT = "Debug Hint";
    private static String DEBUG_HINT_MANIFEST_URL_DEFAULT = "Debug Hint";
    private String mDebugHint = DEBUG_HINT_DEFAULT;
    private String mDebugHintManifestUrl = DEBUG_HINT_MANIFEST_URL_DEFAULT;

    private int playerReleaseTimeoutMs = 1000;  // 1s
    /**
     * Maximum video bitrate given to the track selector in init. Changes made afterwards through
     * setBitRateCap or setPureStreamEnabled do not reach a player that is already built.
     */
    private int mBitRateCap = NO_BITRATE_CAP;

    /**
     * mStepIncrement is the skip size in seconds. Auto-seek speed starts at the multiplier,
     * doubles on each press in the same direction, and drops back to normal play once it passes
     * mMaxAutoSeekSpeed. Each tick moves speed × mAutoSeekDelay ms, once every mAutoSeekDelay ms.
     */
    private int mStepIncrement = 30;
    private int mAutoSeekSpeed = 0;
    private int mAutoSeekMultiplier = 2;
    private int mMaxAutoSeekSpeed = 64;
    private int mAutoSeekDelay = 1000;

    /**
     * Only ever appended to here. getErrors hands out this same list.
     */
    private List<Error> mErrors;
    private boolean mDisplayDebugManifestUrl = false;
    private boolean mDtsxEffectEnabled = false;
    private boolean mPageDrmKeyRequests = false;
    private String mSession = null;

    /**
     * The constructor sets NOT_INITIALIZED and init sets INITIALIZED. Loading a source sets READY.
     * play, pause and autoSeek set PLAYING, PAUSED and AUTO_SEEK.
     */
    public enum PlayerState { NOT_INITIALIZED, INITIALIZED, READY, PLAYING, PAUSED, AUTO_SEEK };
    private PlayerState mState;

    private Timer mHeartBeatTimer;
    /**
     * Both the first delay and the period of the heartbeat, in milliseconds; 300000 is five
     * minutes.
     */
    private int mHeartBeatInterval = 300000;
    private boolean mHeartBeatHasStarted;

    private static final String DEBUG_CUSTOM_VALUE_TITLE_ALPHA = "Alpha";

    protected Context mContext;

    private SeekPreviewManager mSeekPreviewManager = new SeekPreviewManager();

    /**
     * Only stores configuration and creates the language, media-source and subtitle helpers, each
     * given this instance. The player itself is built later in init. The subtitle language starts
     * as the code for the user's language.
     */
    public VideoPlayer(@NonNull Context context,
                       @NonNull String productFlavor,
                       @NonNull String userLanguage,
                       @NonNull LanguageManager.AudioLanguage userAudioLanguage)
    {
        mContext = context;
        mProductFlavor = productFlavor;
        mState = PlayerState.NOT_INITIALIZED;
        mErrors = new ArrayList<>();
        mUserLanguage = userLanguage;
        mSelectedAudioLanguage = userAudioLanguage;

        mVideoPlayerLanguages = new VideoPlayerLanguages(this);
        mVideoPlayerMediaSource = new VideoPlayerMediaSource(this);
        mVideoPlayerSubtitles = new VideoPlayerSubtitles(this);

        mSelectedSubtitleLanguage = LanguageManager.getLanguageCode(mUserLanguage);
    }

    public void setListener(@NonNull VideoPlayerListener listener) {
        mVideoPlayerListener = listener;
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread's
     * looper. It must also run after setPlaybackItem, because getInitialBitrateEstimate reads the
     * item's quality. Flags set before this call decide the bitrate selector, the cap, the load
     * control and the effect setting. The method ends in state INITIALIZED.
     */
    public void init(PlayerView playerView)
    {
        mPlayerView = playerView;
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                // VISIBLE reports controls shown; INVISIBLE and GONE both report controls hidden.
                switch (visibility) {
                    case View.VISIBLE:
                        if (mVideoPlayerListener != null)
                            mVideoPlayerListener.onPlayerControlsVisible();
                        break;
                    case View.INVISIBLE:
                    case View.GONE:
                        if (mVideoPlayerListener != null)
                            mVideoPlayerListener.onPlayerControlsInvisible();
                        break;
                }
            }
        });

        Log.v(TAG, "Creating DTSX Library with effect enabled " + mDtsxEffectEnabled);
        mDtsxLibrary = new DtsxLibrary(mDtsxEffectEnabled);
        // A license set before init is held in mDtsxLicense and loaded here once the library
        // exists.
        if (mDtsxLicense != null) {
            mDtsxLibrary.loadLicense(mDtsxLicense);
        }
        mSonyDebugStats = new SonyDebugStats();
        mSonyBitrateDebugGraph = new PerformanceGraphFragment();

        // Shared static counter, replaced on every init and registered below as an analytics
        // listener on the new player.
        DroppedBufferCounter.instance = new DroppedBufferCounter.Builder().build();

        BitrateSelector.Builder sonyBitrateSelectorBuilder
                = new BitrateSelector.Builder();

        sonyBitrateSelectorBuilder.setEnableBitrateAveraging(mUseBitrateAveraging);

        // The thermal status constants exist from API 29 (Q) onward. The LinkedHashMap keeps the
        // insertion order moderate, severe, critical, which maps to caps of about 18, 12 and 10
        // Mbps.
        if (mUseThermalBitrateAdaption && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // thermal status level -> maximum bitrate
            Map<Integer, Integer> testThermalLimits = new LinkedHashMap<>();
            testThermalLimits.put(PowerManager.THERMAL_STATUS_MODERATE, EIGHTEEN_MBPS_BITRATE);
            testThermalLimits.put(PowerManager.THERMAL_STATUS_SEVERE, TWELVE_MBPS_BITRATE);
            testThermalLimits.put(PowerManager.THERMAL_STATUS_CRITICAL, TEN_MBPS_BITRATE);
            sonyBitrateSelectorBuilder.setThermalBitrateLimits(testThermalLimits);
        }
        BitrateSelector sonyBitrateSelector = sonyBitrateSelectorBuilder.build();

        mTrackSelector = new CustomTrackSelector(mContext, new SonyAdaptiveSelection.SonyAdaptiveSelectionFactory(), sonyBitrateSelector);

        // For random-track items, the selector built above is replaced with one that uses a random
        // selection factory and no bitrate selector. Averaging and thermal limits therefore do not
        // apply to these items.
        if(mPlaybackItem != null && mPlaybackItem.usesRandomTracks()) {
            RandomTrackSelection.Factory randomSelector = new RandomTrackSelection.Factory();
            mTrackSelector = new CustomTrackSelector(mContext, randomSelector, null);
        }

        // The cap applies in both cases. With force-highest on, the parameters are rebuilt with
        // the same cap plus the force flag.
        mTrackSelector.setParameters(
                mTrackSelector.getParameters()
                        .buildUpon()
                        .setMaxVideoBitrate(mBitRateCap));
        if (getForceHighestBitrate()) {
            mTrackSelector.setParameters(
                    mTrackSelector.getParameters()
                            .buildUpon()
                            .setMaxVideoBitrate(mBitRateCap)
                            .setForceHighestSupportedBitrate(true));
        }

        mBandwidthMeter = new SonyBandwidthMeter.Builder(mContext)
                .setInitialBitrateEstimate(getInitialBitrateEstimate())
                .build();

        // The Handler is bound to the thread calling init, so bandwidth events are delivered on
        // that thread.
        mBandwidthMeter.addEventListener(new Handler(), ExoBandwidthMeter.instance);

        // Every HTTP request made through this factory carries the user agent built from the
        // context and product flavor.
        mDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(VideoPlayerUtils.getUserAgent(mContext, mProductFlavor));

        SonyLoadControl loadControl = new SonyLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(false)
                .setBufferMode(BufferMode.Adaptive, 0)
                .build();

        SonyRenderersFactory renderersFactory = new SonyRenderersFactory(mContext);

        SimpleExoPlayer.Builder playerBuilder
                = new SimpleExoPlayer.Builder(mContext, renderersFactory)
                .setTrackSelector(mTrackSelector)
                .setBandwidthMeter(mBandwidthMeter)
                .setReleaseTimeoutMs(playerReleaseTimeoutMs);

        if(mUseLoadControl)
            playerBuilder.setLoadControl(loadControl);

        mPlayer = playerBuilder.build();
        mSonyLibrary = new SonyPlayerLibrary(mPlayer, mContext);
        mPlayer.addAnalyticsListener(DroppedBufferCounter.instance);
        // Player events go to VideoPlayerEventHandler, which receives this instance and the
        // library wrapper.
        mPlayer.addListener(new VideoPlayerEventHandler(this, mSonyLibrary));

        // Starts at normal speed and pitch. play() resets to the same values after auto-seek.
        mPlayer.setPlaybackParameters(PlaybackParameters.DEFAULT);

        playerView.setPlayer(mPlayer);

        mState = PlayerState.INITIALIZED;
    }

    /**
     * PlayerView holds a single visibility listener, so this call replaces the one installed in
     * init. After it, onPlayerControlsVisible and onPlayerControlsInvisible no longer fire.
     */
    public void setCustomPlayerControlVisibilityListener(PlayerControlView.VisibilityListener visibilityListener)
    {
        mPlayerView.setControllerVisibilityListener(visibilityListener);
    }

    /**
     * Zeroing mAutoSeekSpeed ends the auto-seek loop at its next check. mPlayer becomes null, so
     * play, pause, skip and auto-seek become no-ops, and init must run again before playback can
     * resume.
     */
    public void release()
    {
        stopHeartBeat();

        if (mSonyDebugStats != null) {
            mSonyDebugStats.stop();
        }

        mAutoSeekSpeed = 0;

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean getIsPlayingMainContent()
    {
        return mPlayingMainContent;
    }

    public PlayerState getState()
    {
        return mState;
    }

    public void setPlaybackItem(PlaybackItem item)
    {
        mPlaybackItem = item;
    }

    /**
     * With no timer, this schedules a task that first runs after mHeartBeatInterval ms and then
     * repeats every mHeartBeatInterval ms on the Timer's own thread. With a timer present, it
     * stops and discards that timer and recurses into the first branch, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    private void startHeartBeat()
    {
        if(mHeartBeatTimer == null) {
            mHeartBeatTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    mVideoPlayerListener.onHeartBeat();
                }
            };

            mHeartBeatTimer.schedule(task, mHeartBeatInterval, mHeartBeatInterval);
            mHeartBeatHasStarted = true;
        } else {
            stopHeartBeat();
            mHeartBeatTimer = null;
            startHeartBeat();
        }
    }

    private void stopHeartBeat()
    {
        if (mHeartBeatTimer != null && mHeartBeatHasStarted) {
            mHeartBeatTimer.cancel();
            mHeartBeatHasStarted = false;
        }
    }

    /**
     * A running heartbeat is restarted with the new period. Otherwise the new value is used from
     * the next prepare.
     */
    public void setHeartBeatInterval(int milliseconds)
    {
        mHeartBeatInterval = milliseconds;

        if(mHeartBeatHasStarted)
            startHeartBeat();
    }

    /**
     * Requires init and a playback item. Example: with two pre-roll tracks, the main source sits
     * at index 2. It is wrapped with subtitles and dub cards and put back at index 2, so the queue
     * stays pre-roll, pre-roll, main. The method then starts the debug stats and loads the first
     * queued source.
     */
    public void prepare()
    {
        startHeartBeat();

        mediaSources = mVideoPlayerMediaSource.createMediaSources(mContext, mPlaybackItem, mPageDrmKeyRequests, mSession);

        // get the main media item
        int main = mPlaybackItem.getPreRollTracks().size();
        MediaSource mainMediaSource = mediaSources.get(main);
        MergingMediaSource mainMediaSourceWithSubtitles = mVideoPlayerMediaSource.populateSubtitles(mainMediaSource);

        MediaSource dubCardMediaSource
                = mVideoPlayerMediaSource.populateDubCards(mContext, mainMediaSourceWithSubtitles, mPlaybackItem, mPageDrmKeyRequests, mSession);

        mediaSources.remove(main);
        mediaSources.add(main, dubCardMediaSource);

        Map<String, String> customValues = new HashMap<>();
        if (mPlaybackItem.getAlpha() != null) {
            customValues.put(DEBUG_CUSTOM_VALUE_TITLE_ALPHA, mPlaybackItem.getAlpha());
        }

        String currentUrl = "";
        // The debug overlay receives an empty URL unless display of the manifest URL was enabled
        // beforehand.
        if(mDisplayDebugManifestUrl)
            currentUrl = mPlaybackItem.getUrl();

        mSonyDebugStats.start(mPlayer,
                customValues,
                mDebugHintManifestUrl,
                currentUrl,
                mPlaybackItem.getTrackingId(),
                mDebugHint,
                mDtsxLibrary);

        // Turns subtitles off when the item has neither regular nor sample subtitle tracks.
        // Otherwise the current setting is kept.
        if(mPlaybackItem.getSubtitleTracks().isEmpty() && mPlaybackItem.getSampleSubtitleTracks().isEmpty())
            setShowSubtitles(false);

        nextMediaItem();
    }

    /**
     * Passing true resets the position and state, so the seek that follows decides where playback
     * starts: the stored main-content position for a primary source, and 0 for any other source.
     */
    private void setMediaSource(MediaSource mediaSource)
    {
        mPlayer.setMediaSource(mediaSource, true);
        mPlayer.prepare();

        if(mPlayingMainContent)
            mPlayer.seekTo(mMainContentSeekTo);
        else
            mPlayer.seekTo(0);

        mState = PlayerState.READY;
    }

    public boolean nextMediaItem() // puts next media source into player, returns true if successful, false otherwise (end of list reached)
    {
        if(mediaSources.isEmpty())
            return false;

        MediaSource next =  mediaSources.remove(0);
        mCurrentMediaSource = next;
        PlaybackFlags tag = VideoPlayerMediaSource.getPlaybackFlags(next);

        // A source without flags keeps the previous main-content value.
        if(tag != null)
            mPlayingMainContent = tag.isPrimary();

        setMediaSource(next);
        return true;
    }

    public PlaybackFlags getCurrentPlaybackFlags()
    {
        return VideoPlayerMediaSource.getPlaybackFlags(mCurrentMediaSource);
    }

    /**
     * Only a current source flagged as secondary may be skipped. Without flags the answer is
     * false.
     */
    public boolean canSkipPlayback()
    {
        boolean canSkip = false;
        PlaybackFlags tag = getCurrentPlaybackFlags();

        if(tag != null)
            canSkip = tag.isSecondary();

        return canSkip;
    }

    /**
     * Re-prepares the current source without changing the queue or the position.
     */
    public void refreshPrepare()
    {
        if(mPlayer != null) {
            mPlayer.prepare();
        }
    }

    public void play()
    {
        if(mPlayer != null) {
            mAutoSeekSpeed = 0;
            mPlayer.setPlaybackParameters(PlaybackParameters.DEFAULT);
            mPlayer.setPlayWhenReady(true);
            mState = PlayerState.PLAYING;
        }
    }

    public void pause()
    {
        if(mPlayer != null) {
            mAutoSeekSpeed = 0;
            mPlayer.setPlayWhenReady(false);
            mState = PlayerState.PAUSED;
        }
    }

    public void togglePause()
    {
        if(mState == PlayerState.PLAYING)
            pause();
        else
            play();
    }

    public void rewind()
    {
        autoSeek(DIR_BACKWARD);
    }

    public void fastForward()
    {
        autoSeek(DIR_FORWARD);
    }

    /**
     * Playback is paused so that only the posted seeks move the position. Example with multiplier
     * 2 and max 64: the first forward press sets speed 2, and later presses give 4, 8, 16, 32, 64.
     * The next press would give 128, which exceeds the max, so play() resumes normal speed.
     * Pressing rewind at speed 8 gives a product of -8, so the speed restarts at -2.
     */
    private void autoSeek(int direction)
    {
        if(mPlayer != null) {
            mState = PlayerState.AUTO_SEEK;

            mPlayer.setPlayWhenReady(false);

            if(mAutoSeekSpeed * direction <= 0) // if these two are opposite signs, reset countdown
                mAutoSeekSpeed = direction * mAutoSeekMultiplier;
            else if (mAutoSeekSpeed * direction > 0) // if these two are same sign, continue accelerating countdown
                mAutoSeekSpeed = mAutoSeekSpeed * mAutoSeekMultiplier;

            if(Math.abs(mAutoSeekSpeed) > mMaxAutoSeekSpeed)
                play();
            else
                updateAutoSeekThread();
        }
    }

    private void updateAutoSeekThread()
    {
        // A live thread is reused. It reads mAutoSeekSpeed on every tick, so a new speed or
        // direction takes effect without starting another thread.
        if(mAutoSeekThread == null || !mAutoSeekThread.isAlive()) {
            mAutoSeekThread = new Thread( () -> {
                Handler threadHandler = new Handler(mContext.getMainLooper());

                try {
                    while (mAutoSeekSpeed != 0) {
                        try {
                            // Seeks are posted to the main looper, where the player is otherwise
                            // used. The player may have been released by the time the task runs,
                            // hence the null check.
                            threadHandler.post(() -> {
                                if (mPlayer == null)
                                    return;

                                // Example: at speed 4 with a 1000 ms delay, each tick moves 4000
                                // ms forward once per second, which is four times normal speed.
                                // Reaching either end seeks there and calls play(), which zeroes
                                // the speed and ends the loop.
                                long newPos = mPlayer.getCurrentPosition() + mAutoSeekSpeed * mAutoSeekDelay; // seek to this position

                                if (newPos <= 0) {
                                    mPlayer.seekTo(0);
                                    play();
                                } else if (newPos >= mPlayer.getDuration()) {
                                    mPlayer.seekTo(mPlayer.getDuration());
                                    play();
                                } else {
                                    mPlayer.seekTo(newPos);
                                }

                                if (mSeekPreviewListener != null) {
                                    mSeekPreviewListener.startScrubbing(mPlayer.getCurrentPosition());
                                }
                            });

                           // Called on this background thread, once per tick, before the posted
                           // seek has necessarily run.
                           mVideoPlayerListener.onAutoSeekIncrement();
                            Thread.sleep(mAutoSeekDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } finally {
                    // Scrubbing is stopped on the main looper once the loop exits for any reason.
                    if (mSeekPreviewListener != null) {
                        threadHandler.post(() -> mSeekPreviewListener.stopScrubbing());
                    }
                }
            });

            mAutoSeekThread.start();
        }
    }

    public void skipForward()
    {
        skip(DIR_FORWARD);
    }

    public void skipBackward()
    {
        skip(DIR_BACKWARD);
    }

    /**
     * Cancels auto-seek by zeroing the speed, then moves mStepIncrement seconds. Example: at
     * 10,000 ms, a backward skip gives 10,000 − 30,000 = −20,000, which is clamped to 0. A target
     * at or past the duration seeks to the end.
     */
    private void skip(int direction)
    {
        if(mPlayer == null)
            return;

        mAutoSeekSpeed = 0;

        long newPos = mPlayer.getCurrentPosition() + mStepIncrement * 1000 * direction;

        if(newPos <= 0)
            mPlayer.seekTo(0);
        else if(newPos >= mPlayer.getDuration())
            mPlayer.seekTo(mPlayer.getDuration());
        else
            mPlayer.seekTo(newPos);
    }

    /**
     * If onMainContent is true while a pre-roll is still playing, the position is stored, and
     * setMediaSource applies it when the main source loads. In every other case the current source
     * is seeked now, or nothing happens when there is no player.
     */
    public void seekTo(long position, boolean onMainContent)
    {
        if(mPlayingMainContent || !onMainContent)
        {
            if(mPlayer != null)
                mPlayer.seekTo(position);
        }
        else
         mMainContentSeekTo = position;
    }

    /**
     * Returns -1 when there is no player, for example after release.
     */
    public long getCurrentPosition()
    {
        long pos = -1;
        if(mPlayer != null)
            pos = mPlayer.getCurrentPosition();

        return pos;
    }

    public int getAutoSeekSpeed()
    {
        return mAutoSeekSpeed;
    }

    /**
     * Example: quality "2160" or "3000" gives 10,000,000 bps. A null quality, or any other string
     * such as "1080", gives 5,000,000.
     */
    private long getInitialBitrateEstimate()
    {
        long ret;
        if (mPlaybackItem.getQuality() == null) {
            ret = INITIAL_BITRATE_QUALITY_1080;
        } else if (mPlaybackItem.getQuality().equals("2160")) {
            ret = INITIAL_BITRATE_QUALITY_2160;
        } else if (mPlaybackItem.getQuality().equals("3000")) {
            ret = INITIAL_BITRATE_QUALITY_3000;
        } else {
            ret = INITIAL_BITRATE_QUALITY_1080;
        }

        return ret;
    }

    protected void addError(Error error)
    {
        mErrors.add(error);
    }

    /**
     * Records an error with no ExoPlayer code, marked as -1.
     */
    protected void addError(ErrorCode unknownError) {
        mErrors.add(new Error(unknownError, -1));
    }

    public boolean hasError()
    {
        return (mErrors.size() > 0) ? true :  false;
    }

    /**
     * Returns the live list rather than a copy, so a caller that clears it also resets hasError.
     */
    public List<Error> getErrors()
    {
        return mErrors;
    }

    protected Context getContext()
    {
        return mContext;
    }

    protected String getProductFlavor()
    {
        return mProductFlavor;
    }

    protected HttpDataSource.Factory getDataSourceFactory()
    {
        return mDataSourceFactory;
    }

    public void setUseLoadControl(boolean useLoadControl)
    {
        mUseLoadControl = useLoadControl;
    }

    public void setFilterLanguages(boolean filter)
    {
        mFilterLanguages = filter;
    }

    public ArrayList<LanguageManager.AudioLanguage> getAvailableAudioTracks()
    {
        return mAudioLanguages;
    }

    public LanguageManager.AudioLanguage getSelectedAudioTrack()
    {
        return mSelectedAudioLanguage;
    }

    /**
     * Stores the choice, then asks the language helper to apply it to the playing tracks.
     */
    public void setSelectedAudioTrack(LanguageManager.AudioLanguage language)
    {
        mSelectedAudioLanguage = language;
        mVideoPlayerLanguages.updateAudioTrack();
    }

    public ArrayList<ErrorDetails> getSubtitles()
    {
        return mPlaybackItem.getSubtitleTracks();
    }

    public ArrayList<ErrorDetails> getForcedSubtitles()
    {
        return mPlaybackItem.getForcedSubtitleTracks();
    }

    public LanguageManager.LANGUAGE_CODE getSelectedSubtitleLanguage()
    {
        return mSelectedSubtitleLanguage;
    }

    /**
     * Only stores the language. Unlike setShowSubtitles, it does not refresh the subtitle
     * selection or view.
     */
    public void setSelectedSubtitleLanguage(LanguageManager.LANGUAGE_CODE language)
    {
        mSelectedSubtitleLanguage = language;

    }

    public void setShowSubtitles(boolean show) {
        mShowSubtitles = show;
        updateSubtitleView();
    }

    public boolean getShowSubtitles() {
        return mShowSubtitles;
  }

    public void setSubtitleSettings(VideoPlayerSubtitles.SubtitleSettings subsSettings) {
        mSubtitleSettings = subsSettings;
        updateSubtitleView();
    }

    /**
     * The track selection is updated before the view is redrawn.
     */
    public void updateSubtitleView()
    {
        mVideoPlayerSubtitles.setSubtitleSelection();
        mVideoPlayerSubtitles.updateSubtitleView();
    }

    public void setDebugHint(String debugHint)
    {
        mDebugHint = debugHint;
    }

    public void setDebugHintManifestUrl(String debugHintManifestUrl)
    {
        mDebugHintManifestUrl = debugHintManifestUrl;
    }

    public Fragment getDebugStatsFragment()
    {
        return mSonyDebugStats;
    }

    public Fragment getDebugBitrateGraphFragment()
    {
        return mSonyBitrateDebugGraph;
    }

    public void setContentQAMode(boolean enabled)
    {
        mContentQAMode = enabled;
    }

    public boolean isContentQAMode()
    {
        return mContentQAMode;
    }

    /**
     * Also resets any cap set earlier through setBitRateCap. Whichever setter runs last before
     * init decides the cap.
     */
    public void setPureStreamEnabled(boolean pureStreamEnabled)
    {
        mPureStreamEnabled = pureStreamEnabled;

        if(pureStreamEnabled)
            mBitRateCap = NO_BITRATE_CAP;
        else
            mBitRateCap = NON_PURE_STREAM_BIT_RATE_CAP;
    }

    public boolean isPureStreamEnabled()
    {
        return mPureStreamEnabled;
    }

    public void setBitRateCap(int bitRateCap)
    {
        mBitRateCap = bitRateCap;
    }

    public int getBitRateCap() {
        return mBitRateCap;
    }

    public void setForceHighestBitrate(boolean force)
    {
        mForceHighestBitrate = force;
    }

    public boolean getForceHighestBitrate()
    {
        return mForceHighestBitrate;
    }

    public PlaybackItem getPlaybackItem() {
        return mPlaybackItem;
    }

    /**
     * The license is kept so that init can load it into a library created later. If the library
     * already exists, the license is loaded now as well.
     */
    public void setDtsxLicense(byte[] license) {
        mDtsxLicense = license;
        if (mDtsxLibrary != null) {
            mDtsxLibrary.loadLicense(license);
        }
    }

    public void setUseBitrateAveraging(boolean terna) { mUseBitrateAveraging = terna; }

    public void setUseThermalBitrateAdaption(boolean target) { mUseThermalBitrateAdaption = target; }

    public void setUseSampleForcedSubtitles(boolean sample) { mUseSampleForcedSubtitles = sample; }

    public boolean getUseSampleForcedSubtitles() { return mUseSampleForcedSubtitles; }

    public void setSampleSubtitleFormat(String format) { mSampleSubtitleFormat = format; }

    public String getSampleSubtitleFormat() { return mSampleSubtitleFormat; }

    public void setDisplayDebugManifestUrl(boolean displayDebugManifestUrl)
    {
        mDisplayDebugManifestUrl = displayDebugManifestUrl;
    }

    public void toggleManifestUrlVisibitilty()
    {
        mSonyDebugStats.toggleManifestUrlVisibitilty();
    }

    public void setPageDrmKeyRequests(boolean enabled)
    {
        mPageDrmKeyRequests = enabled;
    }

    public void setSession(String session)
    {
        mSession = session;
    }

    public SimpleExoPlayer getExoPlayer() {
        return mPlayer;
    }

    /**
     * Stored for the library created in init, and also applied at once to an existing library.
     */
    public void setDtsxEffectEnabled(boolean value) {
        Log.v(VideoPlayer.TAG,"dtsx enabled:" + value);
        mDtsxEffectEnabled = value;
        if (mDtsxLibrary != null) {
            mDtsxLibrary.setDtsxEffect(value);
        }
    }

    public int getDuration()
    {
        return (int)mPlayer.getDuration();
    }

    /**
     * Window index 0 is treated as the main content, and any other index counts as dub cards.
     * Returns false when there is no player.
     */
    public boolean isPlayingDubCards() {
        if (mPlayer == null) {
            return false;
        }

        if (mPlayer.getCurrentWindowIndex() != 0) {
            return true;
        } else {
            return false;
        }
    }

    // NOTE: the seek preview listener is only set up when the playback item has a seek preview VTT file URL
    public void setupSeekPreview(float seekPreviewScale,
                                 DefaultTimeBar seekTimeBar,
                                 ImageView seekPreviewLeftImage,
                                 ImageView seekPreviewAheadImage1,
                                 ImageView seekPreviewAheadImage2,
                                 ImageView seekPreviewCurrentImage,
                                 ImageView seekPreviewBehindImage,
                                 ViewGroup previewConstraintLayout,
                                 ArrayList previewImages)
    {
        // Without a VTT URL no scrub listener is created, so mSeekPreviewListener stays null and
        // auto-seek skips its preview calls.
        if(!NetworkHelper.isNullOrEmptyString(mPlaybackItem.getSeekPreviewVTTFileURL()))
        {
            Logger2.protectedLog(TAG, "Seek preview VTT file URL is " + mPlaybackItem.getSeekPreviewVTTFileURL());

            // From Java, a Kotlin suspend function takes a Continuation as its last argument. This
            // one has an empty context and ignores the result, so neither completion nor failure
            // of the load is observed here.
            mSeekPreviewManager.loadSeekPreviews(mPlaybackItem.getSeekPreviewVTTFileURL(), seekPreviewScale, new Continuation<Unit>() {

                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NonNull Object o) {

                }
            });

            mSeekPreviewListener = new SeekPreviewScrubListener(mSeekPreviewManager,
                        seekPreviewLeftImage,
                        seekPreviewAheadImage1,
                        seekPreviewAheadImage2,
                        seekPreviewCurrentImage,
                        seekPreviewBehindImage,
                        previewConstraintLayout,
                        previewImages);

            // Attaching the listener to the time bar lets manual scrubbing show previews.
            // Auto-seek calls the same listener directly.
            seekTimeBar.addListener(mSeekPreviewListener);
        }
        else
            Logger2.protectedLog(TAG, "Seek preview VTT file URL not present.");
    }
}
