/*
 * Runs one video playback session on a Media3 ExoPlayer and mirrors it to a cast receiver when one
 * is connected. bindPlayerView builds the track selector, bandwidth meter, load control, renderers
 * and player; it can wrap the player so a media session sees overridden commands, state and
 * errors. loadMediaSources then builds the item's sources and prepares the first one in the queue,
 * and the public play, pause and seek methods act on either the local player or the receiver.
 * Several threads share the pending queues, the auto-seek accumulator, the player references and
 * the context: the main thread, a timer thread, a seek polling thread and a memory monitor thread,
 * with player work moved onto the main looper through runOnMainThread. The expected order is
 * setVideoData, bindPlayerView, loadMediaSources, then playback calls, and finally releasePlayer.
 * Once releasePlayer clears the context, bindPlayerView, loadMediaSources and runOnMainThread all
 * return without doing anything.
 */
package com.obratia.core.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.fragment.app.Fragment;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.sytabex.dtsx.DtsxProcessor;
import com.draratro.exoplayer.BitrateSelector;
import com.draratro.exoplayer.DroppedBufferCounter;
import com.draratro.exoplayer.ExoBandwidthMeter;
import com.draratro.exoplayer.ProcessedBufferTracker;
import com.draratro.exoplayer.SessionCounters;
import com.draratro.exoplayer.SonyAdaptiveSelection;
import com.draratro.exoplayer.SonyPlayerLibrary;
import com.draratro.exoplayer.SonyRenderersFactory;
import com.draratro.exoplayer.bandwidth.SonyBandwidthMeter;
import com.draratro.exoplayer.loadcontrol.SonyLoadControl;
import com.draratro.exoplayer.cast.CastController;
import com.draratro.exoplayer.cast.CastPlayerEventListener;
import com.draratro.exoplayer.cast.CastState;
import com.draratro.exoplayer.cast.CastStateListener;
import com.draratro.exoplayer.cast.SubtitleStyle;
import com.draratro.exoplayer.debug.DebugFragment;
import com.draratro.exoplayer.debug.graph.PerformanceGraphFragment;
import com.draratro.exoplayer.feature.audio.AudioFallback;
import com.draratro.exoplayer.feature.audio.AudioFallbackResult;
import com.draratro.exoplayer.feature.audio.AudioPerformanceMonitor;
import com.draratro.exoplayer.renderer.SubtitleRenderer;
import com.draratro.exoplayer.seekpreview.SeekPreviewManager;
import com.draratro.exoplayer.seekpreview.SeekPreviewScrubListener;
import com.draratro.exoplayer.trackselection.CustomTrackSelector;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.ErrorDetails;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.RecordingInfo;

import app.audio.listener.ResultCallback;
import model.CastDevice;
import model.CastEvent;
import app.cast2.DeviceListener;

import io.sentry.android.core.SentryLogcatAdapter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONObject;

/**
 * Opts the whole class into Media3's unstable APIs, so the builders, renderer types and audio
 * classes used below compile without an opt-in on each call.
 */
@OptIn(markerClass = UnstableApi.class)
public class VideoPlayerController {

    protected static final String TAG = "VideoPlayer";

    private static final int INT_MAX_VALUE = Integer.MAX_VALUE;

    protected static final long MAX_SEEK_DURATION_MS = 356400000L; // 99 hours

    /**
     * Keys of the extras map that loadMediaSources hands to the debug fragment; they are filled
     * only when the item has a provider.
     */
    private static final String ALPHA_KEY = "Alpha";
    private static final String ULTRA_HD_KEY = "Ultra HD Support";

    /**
     * ONE_VALUE multiplies many constants without changing them; NEGATIVE_ONE is the backward
     * direction passed to seekBy and startAutoSeek.
     */
    private static final int ONE_VALUE = 1;
    private static final int NEGATIVE_ONE = -1;

    protected static final int INVALID_INDEX = -1;

    /**
     * Starting values for debugTitle and debugSubtitle, which loadMediaSources passes to the debug
     * fragment unless the setters replace them.
     */
    private static String DEFAULT_DEBUG_TITLE = "Debug Hint";
    private static String DEFAULT_DEBUG_SUBTITLE = "Debug Hint";

    /**
     * 29 * 1000 * 1000 = 29,000,000 bits per second, the video cap setHighBitrate(false) applies;
     * setHighBitrate(true) lifts the cap to Integer.MAX_VALUE.
     */
    private static final int NORMAL_MAX_VIDEO_BITRATE = 29 * ONE_VALUE * 1000 * 1000;

    /**
     * Bandwidth meter windows in microseconds: 5,000,000 is 5 s and 10,000,000 is 10 s.
     * getBandwidthWindowUs picks one by the item's resolution string.
     */
    private static final long DEFAULT_BITRATE_WINDOW_US = 5 * ONE_VALUE * 1000 * 1000;
    private static final long HIGH_BITRATE_WINDOW_US = 10 * ONE_VALUE * 1000 * 1000;
    private static final long UHD_BITRATE_WINDOW_US = 10 * ONE_VALUE * 1000 * 1000;

    /**
     * Video bitrate caps in bits per second, keyed in bindPlayerView to the moderate, severe and
     * critical thermal statuses; the cap falls as the status worsens.
     */
    private static final int MAX_BITRATE_TIER_HIGH = 17971000;
    private static final int MAX_BITRATE_TIER_MID = 11982000;
    private static final int MAX_BITRATE_TIER_LOW = 9986000;

    /**
     * Defaults for the audio performance monitor built in enableAudioFallback; setStutterThreshold
     * and setAudioRenderCount override them before bindPlayerView runs.
     */
    public static final long DEFAULT_STUTTER_THRESHOLD = 60;
    public static final int DEFAULT_RENDER_COUNT = 625;

    private static final int DEFAULT_TRACK_LIMIT = 10;

    private static final int ZERO_VALUE = 0;

    /**
     * A cancelled Timer cannot be scheduled again, so toggleUpdateTimer drops it and builds a new
     * one instead of rescheduling.
     */
    private Timer updateTimer;
    /**
     * True only between scheduling and stopUpdateTimer; setUpdateIntervalMs restarts the timer
     * only while this is set.
     */
    private boolean timerRunning;

    //Audio Fields
    protected ArrayList<AudioFormatUtils.AudioSetting> audioSettings;

    /**
     * Stored by setAudioSelection and not read elsewhere in this class.
     */
    protected String audioLanguage;
    protected int audioIndex;

    /**
     * Language (first) and codec (second) of the preferred audio track, set by selectAudioTrack.
     * connectCast and castAndPlay send empty strings while it is null.
     */
    protected StringPair audioInfo;

    /**
     * Result of the subtitle manager's last selection, refreshed by every refreshSubtitleData
     * call.
     */
    protected ErrorDetails selectedSubtitleTrack;

    /**
     * Null until setupSeekPreview registers one on the time bar; applyAutoSeekStep and pollLoop
     * drive it only when it is set.
     */
    protected SeekPreviewScrubListener seekPreviewListener;

    //ControlStatus
    public boolean controllerShown;

    //ExoPlayer Fields
    protected PlayerView playerView;

    /**
     * The item being played. bindPlayerView calls selectLanguage on it before any null check, so
     * it must be set first.
     */
    protected MediaItem2 videoData;

    /**
     * Set together with pendingItems in setPendingVideoData; connectCast refuses to connect while
     * it is null.
     */
    private MediaItem2 pendingVideoData;

    /**
     * Rebuilt on every bindPlayerView. setRendererDisabled and the bitrate settings change
     * playback by replacing its parameters.
     */
    protected CustomTrackSelector trackSelector;

    /**
     * Receives callbacks from the timer thread (onPeriodicUpdate) and the poll thread
     * (onAutoSeekStep) as well as from the main thread.
     */
    protected PlayerListener playerListener;

    protected ResultCallback resultCallback;

    /**
     * Either exoPlayer itself or a ForwardingPlayer around it. releasePlayer nulls it unless the
     * session persists, and getPlayerState reports NOT_INITIALIZED while it is null.
     */
    protected Player player;

    protected VideoPlayerListener playerEventListener;

    /**
     * The concrete player. Renderer queries, volume and ad group lookups go to it directly and so
     * skip the forwarding wrapper's overrides.
     */
    protected ExoPlayer exoPlayer;

    // Set by the VideoPlayerListener while an ad plays, and by the AudioTrackSelector to the
    // language and codecs of the preferred audio track.
    protected boolean isPlayingAd;
    protected StringPair selectedAudioTrack;

    // BANDWIDTH METER
    private SonyBandwidthMeter bandwidthMeter;

    /**
     * Created in bindPlayerView; the dtsx setters push changes into it when it exists and
     * otherwise only store them.
     */
    private DtsxProcessor dtsxProcessor;

    /**
     * Black view laid beneath the overlay frame while controls-only mode is on. It is created once
     * and afterwards only shown or hidden.
     */
    private View blackOverlay;

    /**
     * Library object built around exoPlayer in bindPlayerView; audio fallback setup and the player
     * event listener both need it, so it is created before either.
     */
    private SonyPlayerLibrary sonyPlayerLibrary;

    /**
     * Built in bindPlayerView with the user agent and connect timeout; helpers reach it through
     * getHttpDataSourceFactory.
     */
    private HttpDataSource.Factory httpDataSourceFactory;

    /**
     * Recreated on each bindPlayerView; loadMediaSources starts them debugging and releasePlayer
     * stops them.
     */
    private DebugFragment debugInfoFragment;
    private PerformanceGraphFragment debugGraphFragment;

    /**
     * The source last taken from the queue by loadNextSource; its tag answers
     * getCurrentSourceFlags, isAudioSupported and isCastVideo.
     */
    private MediaSource currentMediaSource;
    private ServerSideAdInsertionMediaSource adInsertionSource;

    /**
     * Optional. Most cast paths check for null, but connectCast, castAndPlay, getCastPosition,
     * reattachPlayer and addCastPlayerListener need it set.
     */
    private CastController castController;

    /**
     * Passed to buildMediaItems in setPendingVideoData, so setPreferredLanguageAndCodec must be
     * called before it to take effect.
     */
    protected String preferredLanguage;
    private String preferredCodec;

    /**
     * Kept so that a processor created later in bindPlayerView also gets the config, though only
     * when upmix is enabled there.
     */
    private byte[] dtsxConfigBytes;

    /**
     * Read when the renderers factory builds its audio sink, so a change takes effect only for
     * players built after it.
     */
    protected boolean audioProcessingEnabled = false;

    //Cast Fields
    private boolean castConnected = false;

    /**
     * ensurePollThread starts a new poll thread only when this one is null or has finished, which
     * keeps at most one auto-seek loop running.
     */
    private Thread pollThread = null;

    /**
     * While set, startPlayback still resets the playback parameters but leaves playWhenReady
     * untouched, so play() does not start the player.
     */
    private boolean suppressPlay = false;

    //Settings
    private boolean loadControlEnabled = true;
    protected boolean statsEnabled = true;
    private boolean prepareOnStart = false;
    /**
     * Also sets maxVideoBitrate through setHighBitrate; bindPlayerView turns the extended buffer
     * on when this is true.
     */
    private boolean highBitrate = false;
    private boolean forceHighestBitrate = false;
    /**
     * Stored and returned only; it does not decide where a source starts, which liveStream does.
     */
    private boolean playbackLive = false;
    /**
     * Set from the source tag's isSecondary flag in loadNextSource. It decides where
     * prepareAndSeek starts and whether seekTo defers, and it makes getPlaybackPosition ignore its
     * flag.
     */
    private boolean liveStream = false;
    /**
     * Written by deferred seekTo calls; prepareAndSeek reads it only when a live source is
     * prepared at position 0.
     */
    private long pendingSeekPosition = 0;
    private boolean bitrateAveraging = false;
    private boolean thermalLimitsEnabled = false;
    private boolean audioFallbackEnabled = false;
    private boolean forwardingPlayerEnabled = false;

    /**
     * Recorded only when a player exists. play() later applies PlaybackParameters.DEFAULT, which
     * brings the speed back to 1x.
     */
    private float playbackSpeed = 1.0f;

    /**
     * Seconds before the end that seekToRelativeEnd targets; any negative value, such as this -1
     * default, makes it seek to 0.
     */
    private int endOffsetSeconds = -1;

    private String sessionId = "";

    /**
     * When false, applyControllerState disables the text renderer even outside controls-only mode.
     */
    protected boolean subtitlesEnabled = false;

    // The subtitle the user chose: its language, whether the forced list is meant, and the file
    // type of the PlaybackInfo track to match.
    protected AudioFormatUtils.LanguageCode subtitleLanguage;
    protected boolean forcedSubtitles = false;
    protected String subtitleExtension = "vtt";

    // Tunneling is allowed for DTS:X tracks, which the dedicated DTS:X renderer is not built for;
    // audio types are listed in name order; channel layouts stay off.
    protected boolean tunnelingEnabled = true;
    protected boolean sortAudioSettings = true;
    private boolean dtsxRendererEnabled = false;
    private boolean dtsxChannelLayoutEnabled = false;

    // The media session's default title and artwork: the app's own label and icon.
    protected String title;
    protected int artworkResId;

    /**
     * Passed to the subtitle manager through refreshSubtitleData whenever setSubtitleStyle
     * replaces it.
     */
    protected SubtitleManager.SubtitleStyle subtitleStyle = new SubtitleManager.SubtitleStyle();

    // Media sources still to be played
    private ArrayList<MediaSource> pendingSources = new ArrayList<>();

    /**
     * Media3 items matching the queue, used for casting. Index 0 is the current item; castNextItem
     * and removeFirstMediaItem drop the head.
     */
    private ArrayList<MediaItem> pendingItems = new ArrayList<>();

    /**
     * Kept free of duplicates by addAudioChannelTypes.
     */
    protected ArrayList<AudioFormatUtils.AudioType> audioChannelTypes = new ArrayList<>();

    /**
     * Counts items advanced on the receiver by castNextItem. Above 0, losing the cast connection
     * resumes locally on the head pending source instead of only seeking.
     */
    private int castItemIndex = 0;

    private String currentTag = "";

    private String debugTitle = DEFAULT_DEBUG_TITLE;
    private String debugSubtitle = DEFAULT_DEBUG_SUBTITLE;

    private long stutterThreshold = DEFAULT_STUTTER_THRESHOLD;
    private int audioRenderCount = DEFAULT_RENDER_COUNT;

    /**
     * Handed to the ExoPlayer builder as the release timeout in milliseconds.
     */
    private int releaseTimeoutMs = 5000;
    /**
     * Applied to the track selector's parameters in bindPlayerView; Integer.MAX_VALUE means no
     * cap.
     */
    private int maxVideoBitrate = Integer.MAX_VALUE;

    private final int bufferLoopInterval;

    //Seek Settings
    private int seekStepMs;
    private boolean seekEnabled;
    /**
     * Signed auto-seek speed: positive is fast forward, negative is rewind, and 0 means no auto
     * seek. pollLoop keeps stepping while it is nonzero, and play, pause and seekBy reset it to
     * end the loop.
     */
    private int seekAccumulator;
    /**
     * Factor applied to the accumulator on each repeated press in the same direction, and its size
     * after a direction change.
     */
    private int seekMultiplier;
    /**
     * Largest accumulator size allowed; one more doubling past it ends auto seek through play().
     */
    private int seekLimit;
    /**
     * Both the poll loop's sleep and the milliseconds moved per accumulator unit on each step;
     * with 1000, an accumulator of 4 moves 4000 ms per second.
     */
    private int loopIntervalMs;

    /**
     * These buffer settings feed the dropped buffer counter built in bindPlayerView; highBitrate
     * forces enableExtendedBuffer on there.
     */
    private boolean adaptiveBuffer;
    private int bufferThresholdMs;
    private int bufferStartCount;
    private int bufferSegmentCount;
    private boolean enableExtendedBuffer;

    private boolean showAnalyticsId;

    /**
     * Defaults for the dtsx processor created in bindPlayerView; only the effect setter and
     * setDtsxConfig reach an existing processor.
     */
    private boolean dtsxEffectEnabled;
    private boolean dtsxUpmixEnabled;
    private boolean dtsxNightModeEnabled;
    private boolean dtsxDialogNormalizeEnabled;
    private int dtsxLevel;

    /**
     * Connect timeout in milliseconds for the HTTP data source, 8000 by default.
     */
    protected int connectTimeoutMs;

    /**
     * Per audio type: linear volume applied through exoPlayer.setVolume, master gain in dB, and
     * twelve per-channel gains in dB.
     */
    protected Map<AudioFormatUtils.AudioType, Float> audioVolumes;
    protected Map<AudioFormatUtils.AudioType, Float> audioGains;
    protected Map<AudioFormatUtils.AudioType, Float[]> channelGainArrays;

    private boolean adaptiveBufferEnabled;

    private String sessionTag;

    private RecordingInfo recordingInfo;

    /**
     * Load control target in bytes, or -1; setTargetBufferMb converts megabytes to bytes.
     */
    private int targetBufferBytes;

    /**
     * Atomic because the main thread writes it while the memory monitor thread reads it each
     * second.
     */
    AtomicBoolean memoryMonitorRunning;

    private int updateIntervalMs;

    protected boolean debugEnabled;

    /**
     * When true, releasePlayer keeps the context and the player, and releaseSession detaches the
     * media session instead of releasing it.
     */
    boolean persistSession;

    /**
     * When true, the forwarding player reports no suppression reason and no player error to its
     * callers.
     */
    boolean suppressPlaybackError;

    /**
     * The item's modes, back to these defaults with each new item: a decoding failure is retried
     * (retryEnabled), the controls-only mode lays the black view over the video (legacyOverlay),
     * and the end of the item starts the next queued source (unless trailerMode: a trailer ends
     * when it ends).
     */
    boolean retryEnabled = true;
    private boolean legacyOverlay = true;
    boolean trailerMode = false;

    protected boolean subtitleShiftEnabled;

    protected boolean handleAudioBecomingNoisy;

    /**
     * releasePlayer nulls it unless deferOnly is set, after which setupSeekPreview skips loading
     * previews.
     */
    private SeekPreviewManager seekPreviewManager;

    private String analyticsId;

    /**
     * While set, play() and reattachPlayer do not start playback.
     */
    private boolean playbackBlocked;

    /**
     * Controls-only mode: applyControllerState hides the video and subtitles, pins the controller
     * and disables the video and text renderers.
     */
    private boolean controlsVisible;

    /**
     * Set by seekBy to the rewind target just before the rewind report is sent.
     */
    private long lastSeekPosition;

    /**
     * Starts as this controller's own session controller; attachMediaSession can swap in one taken
     * over from another controller.
     */
    PlayerMediaSessionController mediaSessionController;

    /**
     * Registered with the cast controller in bindPlayerView; moves playback back to the local
     * player when a cast connection drops.
     */
    private CastStateListener castStateListener;

    /**
     * Nulled by releasePlayer when the session does not persist, after which main-thread work,
     * binding and loading all stop.
     */
    protected Context context;

    protected String userAgent;

    protected PlayerState playerState;

    /**
     * Grows through addError and addErrorType and is never cleared in this class, so hasErrors
     * stays true once an error is added.
     */
    private List<PlaybackErrorInfo> errors;

    protected final String audioLanguageTag;

    /**
     * Its audio type selects the gain, channel gain and volume entries applied to playback.
     */
    protected AudioFormatUtils.AudioSetting currentAudioSetting;

    protected AudioTrackSelector audioTrackSelector;

    protected MediaSourceFactory mediaSourceFactory;

    protected SubtitleManager subtitleManager;

    protected AudioFormatUtils.LanguageCode languageCode;

    private AdManager adManager;

    /**
     * Sets the seek, buffer, dtsx and timing defaults and builds the helper objects, each of which
     * holds a reference back to this controller. The helpers are built after the context is
     * stored. The cast state listener is also built here but is registered only in bindPlayerView.
     */
    public VideoPlayerController(final Context context, final boolean debug, final String userAgent, final String audioLanguageTag, final AudioFormatUtils.AudioSetting currentAudioSetting){
        this.bufferLoopInterval = 30 * ONE_VALUE * 1000;
        this.seekStepMs = 30 * ONE_VALUE * 1000;
        this.seekEnabled = true;
        this.seekAccumulator = 0;
        this.seekMultiplier = 2 * ONE_VALUE;
        this.seekLimit = 64 * ONE_VALUE;
        this.loopIntervalMs = 1000 * ONE_VALUE;
        this.adaptiveBuffer = true;
        this.bufferThresholdMs = 5000 * ONE_VALUE;
        this.bufferStartCount = 3 * ONE_VALUE;
        this.bufferSegmentCount = 4 * ONE_VALUE;
        this.enableExtendedBuffer = true;
        this.showAnalyticsId = false;
        this.dtsxEffectEnabled = false;
        this.dtsxUpmixEnabled = false;
        this.dtsxNightModeEnabled = false;
        this.dtsxDialogNormalizeEnabled = false;
        this.dtsxLevel = 8 * ONE_VALUE;
        this.connectTimeoutMs = 1000 * 8;
        this.audioVolumes = new HashMap<>();
        this.audioGains = new HashMap<>();
        this.channelGainArrays = new HashMap<>();
        this.adaptiveBufferEnabled = false;
        this.sessionTag = null;
        this.recordingInfo = null;
        this.targetBufferBytes = -1;
        this.memoryMonitorRunning = new AtomicBoolean(false);
        this.updateIntervalMs = 300000;  // 5 Minutes
        this.debugEnabled = false;
        this.persistSession = false;
        this.suppressPlaybackError = false;
        this.subtitleShiftEnabled = false;
        this.handleAudioBecomingNoisy = false;
        this.seekPreviewManager = new SeekPreviewManager();
        this.analyticsId = null;
        this.playbackBlocked = false;
        this.controlsVisible = false;
        this.lastSeekPosition = 0;
        this.mediaSessionController = new PlayerMediaSessionController(this);
        this.castStateListener = new CastStateListener() {
            @Override
            public void onStateChanged(@NonNull CastState state, @NonNull CastEvent event) {
                switch (state) {
                    case CONNECTED:
                        castConnected = true;
                        break;

                    case NOT_CONNECTED:
                        // Only a drop from an established connection moves playback back: the
                        // receiver's position is taken, then either the head pending source is
                        // prepared there (when castItemIndex is above 0 and sources remain) or the
                        // local player seeks to it.
                        if (castConnected) {
                            long castPosition = castController.getPlaybackPosition();
                            if (castItemIndex > 0 && !pendingSources.isEmpty()) {
                                if (player != null) {
                                    prepareAndSeek(pendingSources.get(0), castPosition);
                                }
                            } else {
                                seekTo(castPosition, false);
                            }
                        }
                        castConnected = false;
                        break;

                    default:
                        break;
                }
            }
        };

        this.context = context;
        this.userAgent = userAgent;
        this.title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        this.artworkResId = context.getApplicationInfo().icon;
        this.playerState = PlayerState.NOT_INITIALIZED;
        this.errors = new ArrayList<>();

        this.audioLanguageTag = audioLanguageTag;
        this.currentAudioSetting = currentAudioSetting;

        this.audioTrackSelector = new AudioTrackSelector(this);
        this.mediaSourceFactory = new MediaSourceFactory(this);
        this.subtitleManager = new SubtitleManager(this);
        // Matches the audio language tag to a language code without regard to case.
        this.languageCode = AudioFormatUtils.findLanguageIgnoreCase(audioLanguageTag);
        this.adManager = new AdManager(this);
        this.debugEnabled = debug;
    }

    /**
     * Jumps one seekStepMs in the given direction and clamps to the item. With a 30,000 ms step at
     * 10,000 ms, a backward press gives -20,000, so it seeks to 0; a target at or past the
     * duration seeks to the duration. It also zeroes the accumulator, which ends any running auto
     * seek.
     */
    private void seekBy(int direction) {
        Player currentPlayer = player;
        if (currentPlayer == null || !seekEnabled) {
            return;
        }

        seekAccumulator = 0;
        long targetPositionMs = currentPlayer.getCurrentPosition() + seekStepMs * direction;
        // Only for backward steps on items with rewind reporting: the target is stored before the
        // report so the reporter can read it through getLastSeekPosition.
        if (direction == NEGATIVE_ONE && videoData.rewindReportingEnabled) {
            setLastSeekPosition(targetPositionMs);
            videoData.getRewindReporter().report();
        }

        if (targetPositionMs <= 0) {
            player.seekTo(0);
        } else if (targetPositionMs >= player.getDuration()) {
            player.seekTo(player.getDuration());
        } else {
            player.seekTo(targetPositionMs);
        }
    }

    /**
     * Sets two fallback rules that move the "dts" and "dtsc" codecs to "mp4a.40.2". A performance
     * monitor built from stutterThreshold and audioRenderCount decides when to switch, and its
     * result reaches resultCallback. It needs sonyPlayerLibrary and trackSelector, so
     * bindPlayerView calls it only after both exist.
     */
    private void enableAudioFallback() {
        List<AudioFallback> config = new ArrayList<>();
        config.add(new AudioFallback("dts", "mp4a.40.2"));
        config.add(new AudioFallback("dtsc", "mp4a.40.2"));

        Log.d("AudioFallback","Using stutterRenderTimeThreshold " + stutterThreshold);
        Log.d("AudioFallback","Using numberOfAudioRendersBeforeChecking " + audioRenderCount);

        AudioPerformanceMonitor monitor = new AudioPerformanceMonitor.Builder()
                .setStutterRenderTimeThreshold(stutterThreshold)
                .setNumberOfRendersBeforeChecking(audioRenderCount)
                .build();

        sonyPlayerLibrary.setAudioFallbackConfig(config, trackSelector, monitor, resultCallback);
    }

    /**
     * Restarts rather than flips: with no timer it schedules onPeriodicUpdate every
     * updateIntervalMs after a first delay of the same length; with a timer it cancels it, drops
     * it and calls itself once to schedule a fresh one.
     */
    private void toggleUpdateTimer() {
        if (updateTimer == null) {
            updateTimer = new Timer();
            TimerTask updateTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the main thread, so listeners must not
                    // touch views from here.
                    playerListener.onPeriodicUpdate();
                }
            };
            updateTimer.schedule(updateTask, updateIntervalMs, updateIntervalMs);
            timerRunning = true;
        } else {
            stopUpdateTimer();
            updateTimer = null;
            toggleUpdateTimer();
        }
    }

    /**
     * Sets the flag before starting the thread; otherwise the loop would read false and end at
     * once.
     */
    private void startMemoryMonitorThread(SonyLoadControl loadControl){
        memoryMonitorRunning.set(true);
        new Thread(() -> memoryMonitorLoop(loadControl)).start();
    }

    /**
     * Maps a fallback codec string to a channel type: "mp4a.40.2" gives STEREO, "ec-3" gives
     * SURROUND, and any other codec falls back to STEREO.
     */
    private AudioFormatUtils.AudioType channelTypeForCodec(final String targetCodec) {
        switch (targetCodec) {
            case "mp4a.40.2" :
                return AudioFormatUtils.AudioType.STEREO;
            case "ec-3":
                return AudioFormatUtils.AudioType.SURROUND;
        }
        return AudioFormatUtils.AudioType.STEREO;
    }

    /**
     * Leaves updateTimer set after cancelling it; toggleUpdateTimer later replaces it through its
     * else branch.
     */
    private void stopUpdateTimer() {
        if (updateTimer != null && timerRunning) {
            updateTimer.cancel();
            timerRunning = false;
        }
    }

    /**
     * Reads the controller's live state rather than the castConnected flag, so it stays correct
     * even when the listener has not run yet.
     */
    private boolean isCastConnected() {
        return this.castController != null && this.castController.getState() == CastState.CONNECTED;
    }

    /**
     * Reuses a running poll thread, so pressing fast forward again only changes the accumulator
     * that the existing loop already reads.
     */
    private void ensurePollThread() {
        Thread thread = pollThread;

        if (thread == null || !thread.isAlive()) {
            pollThread = new Thread(this::pollLoop);
            pollThread.start();
        }
    }

    private void postControllerUpdate() {
        runOnMainThread(this::applyControllerState);
    }

    /**
     * Runs on the main thread through play(). It resets the speed and pitch to defaults, then
     * starts playback unless suppressPlay is set.
     */
    private void startPlayback() {
        player.setPlaybackParameters(PlaybackParameters.DEFAULT);
        if (!suppressPlay) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Posted to the main thread after a successful audio fallback so the track list reflects the
     * new audio setting.
     */
    private void refreshPlayerControls() {
        audioTrackSelector.buildTrackList();
    }

    /**
     * Stall watchdog driven by load control callbacks. onShouldContinueLoading samples the
     * renderer's last processed output buffer time at most once per second and counts how long it
     * has stayed unchanged. checkFrozen then runs on the main thread and recovers when playback
     * claims to be playing but has not advanced for over 2000 ms.
     */
    private void attachLoadControlListener(SonyLoadControl loadControl) {

        loadControl.setLoadControlListener(new SonyLoadControl.LoadControlListener() {
            // State for the watchdog; lastProgressTime starts at construction, so the first check
            // happens about a second after loading begins.
            long lastLeakTimeMs = 0;
            long previousProcessedTime = 0;
            long lastProgressTime = System.currentTimeMillis();
            SessionCounters rendererRef = null;
            long lastContinueCheck = 0;

            // Nudges the position 100 ms forward and prepares again, which makes the player
            // rebuild its buffers from the new point.
            private void recoverFromStall(){
                seekTo(getPosition() + 100, false);
                prepareExo();
            }

            private void checkFrozen(long timeSinceLastSample) {

                if (player == null) {
                    return;
                }
                // Found lazily on the first main-thread check because renderers can only be read
                // once the player exists; when several renderers qualify, the last one wins.
                if (rendererRef == null) {
                    for (int index = 0; index < exoPlayer.getRendererCount(); index++) {
                        Renderer renderer = exoPlayer.getRenderer(index);
                        if (renderer instanceof SessionCounters) {
                            rendererRef = (SessionCounters) renderer;
                        }
                    }
                }

                // A paused or buffering player is not frozen, so the progress clock is reset
                // instead. Only a playing player stuck for over 1000 ms is logged, and over 2000
                // ms also gets the same nudge and prepare as recoverFromStall.
                if (!player.isPlaying() || player.getPlaybackState() == Player.STATE_BUFFERING) {
                    lastProgressTime = System.currentTimeMillis();
                } else if (timeSinceLastSample > 1000) {
                    Logger2.logDebug(TAG, "FROZEN DETECTED! lastProcessedOutputBufferTime stuck for " + timeSinceLastSample);
                    if (timeSinceLastSample > 2000) {
                        Logger2.logDebug(TAG, "FROZEN DETECTED! attempt recovery");
                        seekTo(getPosition() + 100, false);
                        prepareExo();
                    }
                }
            }

            @Override
            public void onMemoryLeakLowBuffer(Allocator allocator, int bufferSegment,
                                              long bufferedDuration, long targetBufLimitUs) {
                Logger2.logDebug(TAG, "VideoPlayer out of memory with low buffer! remainingBufferDuration:" + bufferedDuration);

                // Throttles recovery to once per 2000 ms, since the load control can report low
                // memory on every loading pass. The recovery is posted to the main looper because
                // it calls player methods.
                if (System.currentTimeMillis() - lastLeakTimeMs > 2000) {
                    Logger2.logDebug(TAG, "VideoPlayer out of memory with no buffer take corrective action.");
                    lastLeakTimeMs = System.currentTimeMillis();
                    new Handler(context.getMainLooper()).post(() -> recoverFromStall());
                }
            }

            @Override
            public void onShouldContinueLoading() {
                // Samples at most once per second. When the tracker's time differs from the
                // previous sample, the progress clock is reset; a value unchanged for over 1000 ms
                // is handed to checkFrozen on the main thread.
                if (System.currentTimeMillis() - lastContinueCheck > 1000) {

                    lastContinueCheck = System.currentTimeMillis();

                    ProcessedBufferTracker tracker = rendererRef;
                    if (tracker != null) {
                        if (previousProcessedTime != tracker.getLastProcessedOutputBufferTime()) {
                            lastProgressTime = System.currentTimeMillis();
                        }
                        previousProcessedTime = rendererRef.getLastProcessedOutputBufferTime();
                    }

                    long timeSinceLastSample = System.currentTimeMillis() - lastProgressTime;
                    if (timeSinceLastSample > 1000) {
                        runOnMainThread(() -> checkFrozen(timeSinceLastSample));
                    }
                }
            }
        });

    }

    /**
     * On a successful fallback, switches to the fallback codec's channel type in the current
     * language and refreshes the track list. Whatever the outcome, it always forwards the result
     * to the caller's callback.
     */
    private void onAudioProcessorSelected(final ResultCallback callback, final AudioFallbackResult result) {
        if (result.getSuccessful()) {
            selectAudioTrack(new AudioFormatUtils.AudioSetting(channelTypeForCodec(result.getFallBackTo()), currentAudioSetting.getLanguage()));
            new Handler(context.getMainLooper()).post(this::refreshPlayerControls);
        }
        callback.onResult(result);
    }

    /**
     * Runs on the main thread each second. Once exoPlayer is released it clears the running flag,
     * which ends the monitor loop. Bytes divided by 1024 twice give megabytes: 52,428,800 bytes
     * logs 50.
     */
    private void updateMemoryUsage(SonyLoadControl loadControl){
        memoryMonitorRunning.set(!this.exoPlayer.isReleased());
        Logger2.logDebug(TAG, "allocated Mbytes: " + loadControl.getAllocator().getTotalBytesAllocated() / 1024 / 1024);
    }

    /**
     * Sleeps one second between samples and ignores interruptions, so only the running flag,
     * cleared by updateMemoryUsage or releasePlayer, stops it.
     */
    private void memoryMonitorLoop(SonyLoadControl loadControl){
        while (memoryMonitorRunning.get()) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }

            runOnMainThread(() -> updateMemoryUsage(loadControl));
        }
    }

    private void prepareMediaSource(MediaSource source) {
        prepareAndSeek(source, 0);
    }

    /**
     * Moves the position by accumulator times loopIntervalMs. At 60,000 ms with accumulator -8 and
     * a 1000 ms interval, the target is 52,000. When the target hits either end, it clamps and
     * calls play(), which zeroes the accumulator and ends the loop.
     */
    private void applyAutoSeekStep() {
        long newPosition = player.getCurrentPosition() + seekAccumulator * loopIntervalMs;

        if (newPosition <= 0) {
            player.seekTo(0);
            play();
        } else if (newPosition >= player.getDuration()) {
            player.seekTo(player.getDuration());
            play();
        } else {
            player.seekTo(newPosition);
        }
        SeekPreviewScrubListener seekListener = seekPreviewListener;
        if (seekListener != null) {
            seekListener.startScrubbing(player.getCurrentPosition());
        }
    }

    /**
     * Replaces the player's media with resetPosition true, prepares it and chooses the start
     * position: an explicit positive position wins, then the stored pendingSeekPosition for live
     * sources, otherwise 0. It marks the state READY before playback starts.
     */
    private void prepareAndSeek(MediaSource source, long positionMs) {
        exoPlayer.setMediaSource(source, true);
        player.prepare();
        if (positionMs > 0) {
            player.seekTo(positionMs);
        } else if (liveStream) {
            player.seekTo(pendingSeekPosition);
        } else {
            player.seekTo(0);
        }
        playerState = PlayerState.READY;
    }

    private void hideSeekPreview() {
        seekPreviewListener.stopScrubbing();
    }

    /**
     * Background loop for auto seek: while the accumulator is nonzero it posts a step to the main
     * thread, notifies the listener on this thread and sleeps one interval. When the loop ends,
     * the scrub preview is hidden on the main thread.
     */
    private void pollLoop() {
        Handler handler = new Handler(context.getMainLooper());

        try {
            while (seekAccumulator != 0) {
                try {
                    handler.post(this::applyAutoSeekStep);
                    playerListener.onAutoSeekStep();
                    Thread.sleep(loopIntervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (seekPreviewListener != null) {
                handler.post(this::hideSeekPreview);
            }
        }
    }

    /**
     * Applies controls-only mode to the view: a pinned controller (-1 timeout, no hide on touch),
     * hidden surface and subtitles, disabled video and text renderers, and the black overlay.
     * Leaving the mode restores a 5000 ms timeout and visibility. It reads exoPlayer renderers, so
     * it must only run after the player is built.
     */
    private void applyControllerState() {
        if(this.playerView != null) {

            if(this.controlsVisible){
                this.playerView.showController();
            }

            this.playerView.setControllerShowTimeoutMs(this.controlsVisible ? -1 : 5000);
            this.playerView.setControllerHideOnTouch(!this.controlsVisible);
            int visibility = this.controlsVisible ? View.INVISIBLE : View.VISIBLE;

            if (this.playerView.getVideoSurfaceView() != null) {
                this.playerView.getVideoSurfaceView().setVisibility(visibility);
            }

            if (this.playerView.getSubtitleView() != null) {
                this.playerView.getSubtitleView().setVisibility(visibility);
            }

            for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
                if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    setRendererDisabled(i, this.controlsVisible);
                } else if (exoPlayer.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    // Outside controls-only mode, the text renderer is still disabled when
                    // subtitles are off.
                    setRendererDisabled(i, this.controlsVisible || !subtitlesEnabled);
                }
            }

            final View overlayFrameLayout = this.playerView.getOverlayFrameLayout();
            if (overlayFrameLayout != null) {
                // Created only when controls-only mode starts with legacyOverlay on. Added at the
                // overlay frame's index in its parent, it is drawn below the overlay frame and
                // above the video.
                if (this.blackOverlay == null && this.controlsVisible && this.legacyOverlay) {
                    blackOverlay = new View(this.context);
                    blackOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    blackOverlay.setBackgroundColor(Color.BLACK);
                    final ViewGroup parent = (ViewGroup) overlayFrameLayout.getParent();
                    int index = parent.indexOfChild(overlayFrameLayout);
                    parent.addView(blackOverlay, index);
                }
                if (this.blackOverlay != null) {
                    blackOverlay.setVisibility(this.controlsVisible ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    /**
     * A null resolution or any value other than "2160" or "3000" uses the 5 s window; those two
     * use 10 s.
     */
    private long getBandwidthWindowUs() {
        if (videoData.getResolution() == null) {
            return DEFAULT_BITRATE_WINDOW_US;
        } else if (videoData.getResolution().equals("2160")) {
            return UHD_BITRATE_WINDOW_US;
        } else if (videoData.getResolution().equals("3000")) {
            return HIGH_BITRATE_WINDOW_US;
        } else {
            return DEFAULT_BITRATE_WINDOW_US;
        }
    }

    /**
     * Starts or speeds up fast forward or rewind. With a multiplier of 2, the first forward press
     * sets the accumulator to 2, and later presses give 4, 8, 16, 32 and 64. The press after 64
     * gives 128, which exceeds the limit of 64, so play() ends the auto seek. Pressing the other
     * way first resets the accumulator to plus or minus 2.
     */
    private void startAutoSeek(int direction) {
        Player currentPlayer = player;
        if (currentPlayer != null && seekEnabled) {
            playerState = PlayerState.AUTO_SEEK;
            currentPlayer.setPlayWhenReady(false);
            int accumulator = seekAccumulator;
            if (accumulator * direction <= 0) {
                seekAccumulator = seekMultiplier * direction;
            } else if (direction * accumulator > 0) {
                seekAccumulator = accumulator * seekMultiplier;
            }
            if (Math.abs(seekAccumulator) > seekLimit) {
                play();
            } else {
                ensurePollThread();
            }
        }
    }

    /**
     * Hands the head pending item to the receiver with the local position, play state and the
     * preferred audio language and codec. Both pendingVideoData and a head item are required;
     * otherwise it only logs.
     */
    public void connectCast(CastDevice castDevice) {
        if (pendingVideoData != null) {
            MediaItem item = pendingItems.size() > 0 ? pendingItems.get(0) : null;
            if (item != null) {
                StringPair info = audioInfo;
                String language;
                String codec;

                if (info != null) {
                    language = info.first;
                    codec = info.second;
                } else {
                    language = "";
                    codec = "";
                }

                Log.d("CAST", "VideoPlayer connecting to cast with audio language " + language + " and codec " + codec);
                castController.connect(castDevice, item, playerView, player.getCurrentPosition(), language, codec, player.getPlayWhenReady());
            } else {
                SentryLogcatAdapter.e("CAST", "Unable to connect to cast device. Current Media Item is null!");
            }
        } else {
            SentryLogcatAdapter.e("CAST", "Unable to connect to cast device. Current Media Source is null!");
        }
    }

    public ArrayList<ErrorDetails> getSubtitleTracks() {
        return videoData.getSubtitleTracks();
    }

    public void setDebugTitle(String title){
        this.debugTitle = title;
    }

    public void setThermalLimitsEnabled(boolean enabled) {
        this.thermalLimitsEnabled = enabled;
    }

    /**
     * Builds the PCM processor used when audioProcessingEnabled is set. The output format equals
     * the input, and the input is read as 16-bit samples whose channel cycles with the channel
     * count. Each sample is scaled by the sum of that channel's gain and the master gain, both in
     * dB.
     */
    protected AudioProcessor createAudioProcessor() {
        return new BaseAudioProcessor() {
            @Override
            protected AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) {
                return new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, inputAudioFormat.encoding);
            }

            @Override
            public void queueInput(ByteBuffer inputBuffer) {
                int remaining = inputBuffer.remaining();
                ByteBuffer buffer = replaceOutputBuffer(remaining);
                float masterGain = VideoPlayerController.this.getAudioGain();
                int channelId = 0;

                while (inputBuffer.position() < inputBuffer.limit()) {
                    float gain = VideoPlayerController.this.getChannelGain(channelId) + masterGain;
                    if (gain != 0.0f) {
                        // Gain in dB becomes a linear factor of 10^(gain/20): at 6 dB the factor
                        // is about 1.995, so a sample of 20,000 becomes 39,905 and is clamped to
                        // 32,767. A total of exactly 0 dB copies the sample unchanged.
                        int currentShort = (int) ((float) inputBuffer.getShort() * (float) Math.pow(10.0, gain / 20.0F));
                        currentShort = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, currentShort));
                        buffer.putShort((short) currentShort);
                    } else {
                        buffer.putShort(inputBuffer.getShort());
                    }
                    channelId++;
                    // Channels are interleaved, so the index wraps after the last channel: with 6
                    // channels the seventh sample uses channel 0 again.
                    if (channelId >= inputAudioFormat.channelCount) {
                        channelId = 0;
                    }
                }

                ((Buffer) buffer).flip();
            }
        };
    }

    /**
     * @return Gain in db of the given channel for the current audio type
     */
    public float getChannelGain(int channel) {
        return getChannelGainAt(currentAudioSetting.getAudioType(), channel);
    }

    public void setDebugSubtitle(String subtitle){
        this.debugSubtitle = subtitle;
    }

    public void setDtsxLevel(int dtsxLevel) {
        this.dtsxLevel = dtsxLevel;
    }

    /**
     * Disconnects the cast session and returns the position the receiver reported, so calling it
     * ends casting.
     */
    public long getCastPosition() {
        return this.castController.disconnect();
    }

    /**
     * Returns 0 dB when the type has no stored array; otherwise indexes the stored twelve-entry
     * array directly.
     */
    public float getChannelGainAt(AudioFormatUtils.AudioType type, int channel) {
        if (channelGainArrays.containsKey(type)) {
            return channelGainArrays.get(type)[channel];
        }
        return 0.0f;
    }

    /**
     * Installs a transfer listener that only reacts to transfer starts: in debug mode, each
     * transfer whose URI contains ".mpd" logs its URIs and the cookie built from the item's
     * metadata.
     */
    public void attachTransferListener(DefaultHttpDataSource.Factory factory) {

        factory.setTransferListener(new TransferListener() {
            @Override
            public void onBytesTransferred(final DataSource source, final DataSpec dataSpec, final boolean isNetwork, final int bytesTransferred) {

            }

            @Override
            public void onTransferEnd(final DataSource source, final DataSpec dataSpec, final boolean isNetwork) {
            }

            @Override
            public void onTransferInitializing(final DataSource source, final DataSpec dataSpec, final boolean isNetwork) {

            }

            @Override
            public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                if (debugEnabled && (source.getUri() != null && source.getUri().toString().contains(".mpd"))) {
                    Logger2.logDebug(TAG, "Manifest source uri:" + source.getUri());
                    Logger2.logDebug(TAG, "Manifest spec uri:" + dataSpec.uri);
                    Logger2.logDebug(TAG, "Manifest cookies:" + NetworkHelper.buildCloudFrontCookie(getVideoData().getMetadata()));
                }
            }
        });
    }

    /**
     * Starts loading preview images from the item's preview URL at the given scale; the
     * continuation ignores the result. It then registers a scrub listener on the time bar and
     * keeps it in seekPreviewListener for auto seek to drive. Nothing happens without a URL or
     * once the preview manager has been released.
     */
    public void setupSeekPreview(float scale, DefaultTimeBar timeBar, ImageView imageView, ImageView imageView1, ImageView imageView2,
                                 ImageView imageView3, ImageView imageView4, ViewGroup group, ArrayList list) {
        if (!NetworkHelper.isNullOrEmptyString(videoData.getSeekPreviewUrl())) {
            Logger2.logDebug(TAG, "Seek preview VTT file URL is " + videoData.getSeekPreviewUrl());
            SeekPreviewManager manager = seekPreviewManager;
            if (manager != null) {
                manager.loadSeekPreviews(videoData.getSeekPreviewUrl(), scale, new Continuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                    }
                });
                timeBar.addListener(seekPreviewListener = new SeekPreviewScrubListener(seekPreviewManager, imageView, imageView1,
                        imageView2, imageView3, imageView4, group, list));
            }
        } else {
            Logger2.logDebug(TAG, "Seek preview VTT file URL not present.");
        }
    }

    public void discoverDevices(DeviceListener deviceListener, String routeName) {
        CastController controller = this.castController;
        if (controller != null) {
            controller.discoverDevices(deviceListener, routeName);
        } else {
            SentryLogcatAdapter.e(TAG, "Unable to start Cast Discovery - Cast is null!");
        }
    }

    /**
     * Returns the stored array itself, so callers that edit it change the gains in place. On the
     * first read for a type, a twelve-entry zero array is stored and returned.
     */
    public Float[] getChannelGains(AudioFormatUtils.AudioType type) {

        //Check if we have an existing entry
        if (channelGainArrays.containsKey(type)) {
            return channelGainArrays.get(type);
        }

        //Return default gain array
        Float[] defaultGains = new Float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        putChannelGains(type, defaultGains);

        return defaultGains;
    }

    public void setRecordingInfo(RecordingInfo recordingInfo){
        this.recordingInfo = recordingInfo;
    }

    /**
     * @return Gain in db for the current audio type
     */
    public float getAudioGain() {
        return getAudioGainFor(currentAudioSetting.getAudioType());
    }

    public void setShowAnalyticsId(boolean showAnalyticsId) {
        this.showAnalyticsId = showAnalyticsId;
    }

    public void seekBack() {
        seekBy(-1);
    }

    /**
     * A persistent session is only detached so another controller can take it over; otherwise it
     * is released.
     */
    public void releaseSession(){
        if(this.persistSession){
            this.mediaSessionController.detach();
        }else{
            this.mediaSessionController.release();
        }
    }

    /**
     * @param type Channel type or configuration type
     * @return Get gain for a specified channel type
     */
    public float getAudioGainFor(AudioFormatUtils.AudioType type) {
        // 0 dB when no gain has been stored for the type.
        if (audioGains.containsKey(type)) {
            return audioGains.get(type);
        }
        return 0f;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public void seekForward() {
        seekBy(1);
    }

    public void fastForward() {
        startAutoSeek(1);
    }

    public boolean isPlaybackLive() {
        return playbackLive;
    }

    /**
     * Applies to a running processor only once it is initialized; otherwise the value waits for
     * the processor built in bindPlayerView.
     */
    public void setDtsxEffectEnabled(boolean enabled){
        Log.v(TAG, "dtsx enabled:" + enabled);
        this.dtsxEffectEnabled = enabled;
        DtsxProcessor processor = this.dtsxProcessor;
        if(processor != null && processor.isInitialized()){
            this.dtsxProcessor.setEffectEnabled(dtsxEffectEnabled);
        }
    }

    public void resetPlayerLibrary() {
        sonyPlayerLibrary.releaseAudioMonitor();
    }

    protected AdManager getAdManager() {
        return adManager;
    }

    /**
     * A processor that already exists gets the config at once; one built later gets it in
     * bindPlayerView only when upmix is enabled.
     */
    public void setDtsxConfig(byte[] config){
        this.dtsxConfigBytes = config;
        DtsxProcessor processor = this.dtsxProcessor;
        if(processor != null){
            processor.setConfig(config);
        }
    }

    public boolean hasErrors() {
        return errors.size() > 0;
    }

    public void setAudioFallbackEnabled(boolean enabled) {
        this.audioFallbackEnabled = enabled;
    }

    public int getSeekAccumulator() {
        return seekAccumulator;
    }

    /**
     * Builds the whole playback stack for the current item and attaches it to the view. It must
     * run on a thread with a Looper, since it creates a Handler with no arguments, and it releases
     * any previous player before building the new one. It ends in state INITIALIZED, ready for
     * loadMediaSources.
     */
    public void bindPlayerView(PlayerView playerView, boolean castActive) {
        if(this.context == null){
            return;
        }
        this.playerView = playerView;
        this.controllerShown = false;

        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(final int visibility) {
                switch (visibility) {
                    case View.VISIBLE:
                        if (playerListener != null) {
                            playerListener.onControllerShown();
                        }
                        break;
                    case View.GONE:
                    case View.INVISIBLE:
                        if (playerListener != null) {
                            playerListener.onControllerHidden();
                        }
                        break;
                }
            }
        });

        this.videoData.selectLanguage(this.currentAudioSetting.getLanguage());
        Log.v(TAG,"Creating DTSX Library with effect enabled " + this.dtsxEffectEnabled);
        this.dtsxProcessor = new DtsxProcessor(dtsxEffectEnabled, dtsxNightModeEnabled);
        boolean upmix = isDtsxUpmixEnabled();
        dtsxProcessor.setUpmixEnabled(upmix);
        if(upmix) {
            dtsxProcessor.setDialogNormalizeEnabled(this.dtsxDialogNormalizeEnabled);
            dtsxProcessor.setLevel(dtsxLevel);
            if (dtsxConfigBytes != null) {
                dtsxProcessor.setConfig(dtsxConfigBytes);
            }
        }

        // High bitrate forces the extended buffer recovery on, whatever was set before.
        if (isHighBitrate()) {
            enableExtendedBuffer = true;
        }
        // Replaces a static shared instance, so the most recent bind decides the settings for
        // every player in the process.
        DroppedBufferCounter.instance = new DroppedBufferCounter.Builder()
                .lowVideoFrameProcessing(
                        adaptiveBuffer,
                        bufferThresholdMs,
                        bufferStartCount,
                        bufferSegmentCount)
                .recoveryEnabled(enableExtendedBuffer)
                .build();
        BitrateSelector.Builder bitrateSelectorBuilder = new BitrateSelector.Builder();
        bitrateSelectorBuilder.setEnableBitrateAveraging(this.bitrateAveraging);
        // Thermal caps need the thermal status constants added in API 29. The ordered map lists
        // moderate, severe and critical with falling caps.
        if (this.thermalLimitsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Map<Integer, Integer> bitrateTierMap = new LinkedHashMap<>();
            bitrateTierMap.put(PowerManager.THERMAL_STATUS_MODERATE, MAX_BITRATE_TIER_HIGH);
            bitrateTierMap.put(PowerManager.THERMAL_STATUS_SEVERE, MAX_BITRATE_TIER_MID);
            bitrateTierMap.put(PowerManager.THERMAL_STATUS_CRITICAL, MAX_BITRATE_TIER_LOW);
            bitrateSelectorBuilder.setThermalBitrateLimits(bitrateTierMap);
        }
        BitrateSelector selector = bitrateSelectorBuilder.build();

        trackSelector = new CustomTrackSelector(context, new SonyAdaptiveSelection.SonyAdaptiveSelectionFactory(), selector);
        MediaItem2 videoDataCurrent = this.videoData;

        // Random track selection replaces the adaptive selector outright, with no bitrate
        // selector, so thermal caps and averaging do not apply in that mode.
        if(videoDataCurrent != null && videoDataCurrent.isRandomTrackSelection()){
            final RandomTrackSelection.Factory factory = new RandomTrackSelection.Factory();
            trackSelector = new CustomTrackSelector(context, factory, null);
        }

        trackSelector.setParameters(trackSelector.getParameters().buildUpon().setMaxVideoBitrate(maxVideoBitrate).build());
        // Forcing the highest bitrate sets the parameters a second time with the same cap plus the
        // force flag.
        if (isForceHighest()) {
            trackSelector.setParameters(trackSelector.getParameters().buildUpon().setMaxVideoBitrate(maxVideoBitrate).setForceHighestSupportedBitrate(true).build());
        }

        bandwidthMeter = new SonyBandwidthMeter.Builder(context).setWindowDurationUs(getBandwidthWindowUs()).build();
        // The no-argument Handler delivers events on the calling thread's looper.
        bandwidthMeter.addEventListener(new Handler(), ExoBandwidthMeter.instance);

        DefaultHttpDataSource.Factory factory =
                new DefaultHttpDataSource.Factory()
                        .setUserAgent(PlayerUtils.buildUserAgent(context, userAgent))
                        .setConnectTimeoutMs(connectTimeoutMs);
        httpDataSourceFactory = factory;
        if(this.debugEnabled)
            attachTransferListener(factory);
        // A zero back buffer keeps nothing behind the playhead, so seeking backward loads again.
        // Size thresholds are not overridden by time.
        SonyLoadControl loadControl = new SonyLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(false)
                .setTargetBufferBytes(targetBufferBytes)
                .setBackBuffer(0, false)
                .build();

        attachLoadControlListener(loadControl);

        if(this.debugEnabled)
            startMemoryMonitorThread(loadControl);

        // The shift is stored in a static field, so it applies to every subtitle renderer: a start
        // of 10,000,000 µs shifted to 10,500,000 µs stores 500,000.
        if (subtitleShiftEnabled) {
            SubtitleRenderer.shiftListener = new SubtitleRenderer.ShiftListener() {
                @Override
                public void onShift(long startTimeUs, long shiftedStartTimeUs) {
                    SubtitleRenderer.SUB_TITLE_SHIFT = shiftedStartTimeUs - startTimeUs;
                }
            };
        }

        // Overrides only the audio sink so that the gain processor is added when
        // audioProcessingEnabled is set at the time the sink is built.
        SonyRenderersFactory renderersFactory = new SonyRenderersFactory(context) {
            @Override
            @Nullable
            protected AudioSink buildAudioSink(final Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
                AudioProcessor[] processors = VideoPlayerController.this.audioProcessingEnabled
                        ? new AudioProcessor[]{VideoPlayerController.this.createAudioProcessor()}
                        : new AudioProcessor[0];
                return new DefaultAudioSink.Builder(context)
                        .setEnableFloatOutput(enableFloatOutput)
                        .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                        .setAudioProcessors(processors)
                        .build();
            }
        };

        if (player != null) {
            player.release();
        }

        // Passing false for audio focus handling means the player does not request or react to
        // audio focus itself.
        ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(context, renderersFactory)
                .setAudioAttributes(new AudioAttributes.Builder().build(), false)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .setReleaseTimeoutMs(releaseTimeoutMs);

        // When load control is disabled, the player keeps its default load control and the stall
        // watchdog listener never fires.
        if (loadControlEnabled) {
            exoPlayerBuilder.setLoadControl(loadControl);
        }
        exoPlayer = exoPlayerBuilder.build();
        exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy);

        // The wrapper lets the media session see the session controller's commands, metadata and
        // state instead of the player's own, and can hide errors; controller code still talks to
        // exoPlayer where it needs real values.
        if (forwardingPlayerEnabled) {
            player = new ForwardingPlayer(exoPlayer) {
                @Override
                public Player.Commands getAvailableCommands() {
                    VideoPlayerController lockedController = VideoPlayerController.this;

                    // Builds the available commands from the session controller's set, removing
                    // one command while playing and another otherwise; without a session
                    // controller or with the wrapper disabled, it reports the player's own
                    // commands.
                    if (lockedController.mediaSessionController != null && lockedController.forwardingPlayerEnabled) {
                        Player.Commands commands;
                        if (lockedController.getPlayerState() == PlayerState.PLAYING) {
                            commands = lockedController.mediaSessionController.availableCommands.buildUpon().remove(101).build();
                        } else {
                            commands = lockedController.mediaSessionController.availableCommands.buildUpon().remove(102).build();
                        }
                        return commands;
                    } else {
                        return super.getAvailableCommands();
                    }
                }

                @Override
                public MediaMetadata getMediaMetadata() {
                    VideoPlayerController locked = VideoPlayerController.this;
                    PlayerMediaSessionController sessionController = locked.mediaSessionController;

                    // Metadata is built once and cached on the session controller, first from the
                    // item and, if that yields null, from the controller's own builder. When both
                    // give null, the player's metadata is used.
                    if (sessionController != null) {
                        if (sessionController.metadata == null) {
                            sessionController.metadata = MediaSourceFactory.buildMediaMetadata(locked.videoData);
                        }
                        PlayerMediaSessionController currentController = locked.mediaSessionController;
                        if (currentController.metadata == null) {
                            currentController.metadata = currentController.buildMetadata();
                        }

                        MediaMetadata metadata = locked.mediaSessionController.metadata;
                        if (metadata != null) {
                            return metadata;
                        }
                    }
                    return super.getMediaMetadata();
                }

                @Override
                public int getPlaybackState() {
                    PlayerMediaSessionController sessionController = mediaSessionController;

                    // A nonnegative state stored on the session controller overrides the player's
                    // real playback state for everything that reads it through the wrapper.
                    if (sessionController != null && sessionController.currentState >= 0) {
                        return sessionController.currentState;
                    } else {
                        return super.getPlaybackState();
                    }
                }

                @Override
                public int getPlaybackSuppressionReason() {
                    if (suppressPlaybackError) {
                        return Player.PLAYBACK_SUPPRESSION_REASON_NONE;
                    } else {
                        return super.getPlaybackSuppressionReason();
                    }
                }

                @Nullable
                @Override
                public PlaybackException getPlayerError() {
                    if (suppressPlaybackError) {
                        return null;
                    } else {
                        return super.getPlayerError();
                    }
                }
            };
        } else {
            player = exoPlayer;
        }
        sonyPlayerLibrary = new SonyPlayerLibrary(exoPlayer, context);

        debugInfoFragment = new DebugFragment();
        debugGraphFragment = new PerformanceGraphFragment();

        // Posted only after exoPlayer exists because applyControllerState reads its renderers.
        postControllerUpdate();

        if (audioFallbackEnabled) {
            enableAudioFallback();
        }

        playerEventListener = new VideoPlayerListener(this, sonyPlayerLibrary);

        player.addListener(playerEventListener);
        player.setPlaybackParameters(PlaybackParameters.DEFAULT);

        this.castConnected = castActive;

        // While a receiver is already active, the view keeps its controller pinned and is not
        // given the player, so the local video is not shown over the cast.
        if (castController != null && castActive) {
            playerView.setControllerShowTimeoutMs(-1);
            playerView.setControllerHideOnTouch(false);
            playerView.showController();
        } else {
            playerView.setPlayer(this.player);
        }

        CastController controller = this.castController;
        if (controller != null){
            controller.attachPlayerView(this.playerView);
            addCastStateListener(castStateListener);
        }

        playerState = PlayerState.INITIALIZED;
    }

    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    /**
     * Ends casting through getCastPosition, gives the view back the local player at the receiver's
     * last position and resumes unless playback is blocked.
     */
    public void reattachPlayer() {

        long position = getCastPosition();
        playerView.setPlayer(player);
        player.seekTo(position);

        if(!playbackBlocked){
            player.play();
        }
    }

    /**
     * @return Audio settings of the available tracks
     */
    public ArrayList<AudioFormatUtils.AudioSetting> getAudioTracks() {
        return audioSettings;
    }

    /**
     * Takes over a session controller from another controller: it points the session at this
     * player and, if the previous controller had a different player, releases that player with
     * persistence turned off. Passing null only changes the action listener on the current
     * controller.
     */
    public PlayerMediaSessionController attachMediaSession(PlayerMediaSessionController mediaSessionController, boolean persistSession, PlayerMediaSessionController.ActionListener actionListener){
        this.persistSession = persistSession;
        if (mediaSessionController != null) {
            VideoPlayerController previousController = mediaSessionController.host;
            this.mediaSessionController = mediaSessionController;
            mediaSessionController.host = this;
            mediaSessionController.attach();
            this.mediaSessionController.actionListener = actionListener;

            MediaSession mediaSession = this.mediaSessionController.mediaSession;
            if (mediaSession != null){
                mediaSession.setPlayer(player);

                if(previousController != null && previousController.player != player) {
                    previousController.setPersistSession(false);
                    previousController.releasePlayer(true);
                }
            }
            this.mediaSessionController.update();

        } else {
            this.mediaSessionController.actionListener = actionListener;
        }

        return this.mediaSessionController;
    }

    public void setSubtitleShiftEnabled(boolean enabled) {
        this.subtitleShiftEnabled = enabled;
    }

    public void toggleDebugManifestDisplay() {
        DebugFragment fragment = this.debugInfoFragment;
        if(fragment != null) {
            fragment.toggleManifestDisplay();
        }
    }

    /**
     * -1 before bindPlayerView has built the meter.
     */
    public long getBitrateEstimate() {
        SonyBandwidthMeter meter = this.bandwidthMeter;
        return meter != null ? meter.getBitrateEstimate() : -1;
    }

    public boolean isUltraHdSupported() {
        return SonyPlayerLibrary.Companion.isUhdSupported();
    }

    public void setStatsEnabled(boolean enabled) {
        this.statsEnabled = enabled;
    }

    /**
     * Decides by getPlayerState, so a player that was released reads NOT_INITIALIZED and gets
     * play().
     */
    public void togglePlayPause() {
        if (getPlayerState() == PlayerState.PLAYING) {
            pausePlayback();
        } else {
            play();
        }
    }

    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    public void setForceHighestBitrate(boolean forceHighestBitrate) {
        this.forceHighestBitrate = forceHighestBitrate;
    }

    public ArrayList<AudioFormatUtils.AudioType> getAudioChannelTypes() {
        return audioChannelTypes;
    }

    public boolean isPrepareOnStart() {
        return this.prepareOnStart;
    }

    /**
     * Also reapplies the controller state on the main thread.
     */
    public void setPlaybackBlocked(boolean blocked) {
        this.playbackBlocked = blocked;
        postControllerUpdate();
    }

    public long getContentPosition() {
        if (player != null) {
            return player.getContentPosition();
        }
        return -1;
    }

    /**
     * True when the player's current window index is anything but 0.
     */
    public boolean isSecondWindow() {
        if (player == null) {
            return false;
        }

        return player.getCurrentWindowIndex() != ZERO_VALUE;
    }

    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
    }

    /**
     * Selects the subtitle track first, then refreshes the style, so the style is applied to the
     * newly chosen track.
     */
    public void refreshSubtitleData() {
        selectedSubtitleTrack = subtitleManager.selectSubtitleTrack();
        subtitleManager.refreshSubtitleStyle();
    }

    protected Context getContext() {
        return context;
    }

    public boolean isHighBitrate() {
        return highBitrate;
    }

    /**
     * Restarts a running timer so the new period takes effect; a stopped timer picks it up at the
     * next loadMediaSources.
     */
    public void setUpdateIntervalMs(int updateIntervalMs) {
        this.updateIntervalMs = updateIntervalMs;

        if (timerRunning) {
            toggleUpdateTimer();
        }
    }

    public boolean isDtsxNightModeEnabled() {
        return dtsxNightModeEnabled;
    }

    /**
     * Goes through player, possibly the wrapper, so it needs a bound player, unlike
     * getActiveAdIndex which reads exoPlayer.
     */
    public int getCurrentAdGroup() {
        return player.getCurrentAdGroupIndex();
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public void setLastSeekPosition(long pos){
        this.lastSeekPosition = pos;
    }

    public boolean isDtsxDialogNormalizeEnabled() {
        return dtsxDialogNormalizeEnabled;
    }

    /**
     * Tag of the head pending item, or null when the queue is empty.
     */
    public PlaybackFlags getCurrentItemFlags() {
        if (pendingItems.size() > 0) {
            return MediaSourceFactory.getMediaTag(pendingItems.get(0));
        }
        return null;
    }

    public boolean isPlaying() {
        if (this.player == null) {
            return false;
        } else {
            return player.isPlaying();
        }
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public boolean isDtsxUpmixEnabled(){
        return this.dtsxUpmixEnabled;
    }

    public CastState getCastState() {
        CastController controller = this.castController;
        if (controller != null) {
            return controller.getState();
        }
        return CastState.UNKNOWN;
    }

    public void setEndOffsetSeconds(int endOffsetSeconds) {
        this.endOffsetSeconds = endOffsetSeconds;
    }

    public PlaybackFlags getCurrentSourceFlags() {
        return MediaSourceFactory.findMediaTag(currentMediaSource);
    }

    public long getPosition() {
        return getPlaybackPosition(false);
    }

    /** The index of the ad group playing now, or -1 (C.INDEX_UNSET) outside ads. */
    public int getActiveAdIndex() {
        return exoPlayer.getCurrentAdGroupIndex();
    }

    public void setPlaybackSuppressed(boolean playbackSuppressed) {
        this.suppressPlay = playbackSuppressed;
    }

    /**
     * Gives the receiver's position when casting, otherwise the player's position. A non-live item
     * reports 0 when zeroIfNotLive is set, and with no player the result is -1.
     */
    public long getPlaybackPosition(boolean zeroIfNotLive) {
        if (isCastConnected()) {
            return castController.getPlaybackPosition();
        }
        if (player != null) {
            if (isLiveStream()) {
                return player.getCurrentPosition();
            }
            if (zeroIfNotLive) {
                return 0;
            }
            return player.getCurrentPosition();
        }
        return -1;
    }

    /**
     * -1 stays as is; any other value is read as megabytes: 64 becomes 67,108,864 bytes.
     */
    public void setTargetBufferMb(int targetBufferBytes) {
        this.targetBufferBytes = targetBufferBytes;
        if (targetBufferBytes != -1) {
            this.targetBufferBytes = targetBufferBytes * 1024 * 1024;
        }
    }

    protected HttpDataSource.Factory getHttpDataSourceFactory() {
        return httpDataSourceFactory;
    }

    public Fragment getGraphFragment() {
        return debugGraphFragment;
    }

    public Fragment getDebugFragment() {
        return debugInfoFragment;
    }

    public void setAudioRenderCount(int count){
        this.audioRenderCount = count;
    }

    public RecordingInfo getRecordingInfo(){
        return this.recordingInfo;
    }

    public void setAdaptiveBufferEnabled(boolean enabled) {
        this.adaptiveBufferEnabled = enabled;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public void setPersistSession(boolean persistSession){
        this.persistSession = persistSession;
    }

    /**
     * 0 with no player; otherwise the player's duration cast to int.
     */
    public int getDurationMs() {

        if (player == null) {
            return 0;
        }

        return (int) player.getDuration();
    }

    /**
     * Loads the head pending item on the receiver at the given position with the preferred audio
     * and the local play state; with an empty queue it only logs.
     */
    public void castAndPlay(long castPosition) {
        Log.d("CAST", "Casting and playing new item");

        MediaItem item = pendingItems.size() > 0 ? pendingItems.get(0) : null;

        if (item != null) {
            StringPair info = audioInfo;
            String language;
            String codec;

            if (info != null) {
                language = info.first;
                codec = info.second;
            } else {
                language = "";
                codec = "";
            }

            castController.loadMedia(item, castPosition, playerView, language, codec, player.getPlayWhenReady());
        } else {
            SentryLogcatAdapter.e("CAST", "Unable to connect to cast device. Current Media Item is null!");
        }
    }

    public void setVideoData(MediaItem2 videoData) {
        this.videoData = videoData;
        retryEnabled = true;
        legacyOverlay = true;
        trailerMode = false;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void setLegacyOverlay(boolean legacyOverlay) {
        this.legacyOverlay = legacyOverlay;
    }

    public void setTrailerMode(boolean trailerMode) {
        this.trailerMode = trailerMode;
    }

    public List<PlaybackErrorInfo> getErrors() {
        return errors;
    }

    /**
     * Does nothing on an empty queue.
     */
    public void removeFirstMediaItem(){
        if(pendingItems.size() > ZERO_VALUE){
            pendingItems.remove(0);
        }
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        Player currentPlayer = player;
        if(currentPlayer != null) {
            this.playbackSpeed = playbackSpeed;
            currentPlayer.setPlaybackSpeed(playbackSpeed);
        }
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    /**
     * Needs at least two items: it drops the head, counts the step in castItemIndex and plays the
     * new head from 0. With a single item it returns false and changes nothing.
     */
    public boolean castNextItem() {
        if (pendingItems.size() > 1) {
            pendingItems.remove(0);
            castItemIndex++;
            castAndPlay(0);
            return true;
        }
        return false;
    }

    /**
     * Takes effect at the next bindPlayerView, where the cap goes into the track selector's
     * parameters.
     */
    public void setHighBitrate(boolean highBitrate) {
        this.highBitrate = highBitrate;
        this.maxVideoBitrate = highBitrate ? Integer.MAX_VALUE : NORMAL_MAX_VIDEO_BITRATE;
    }

    public boolean isForceHighest() {
        return forceHighestBitrate;
    }

    /**
     * Takes the head of the queue as the current source, sets liveStream from its tag (left
     * unchanged when the tag is null) and prepares it. Returns false when the queue is empty.
     */
    public boolean loadNextSource(){
        if(pendingSources.isEmpty()){
            return false;
        }
        MediaSource source = pendingSources.remove(0);
        currentMediaSource = source;
        PlaybackFlags playbackFlags = MediaSourceFactory.findMediaTag(source);
        if(playbackFlags != null){
            this.liveStream = playbackFlags.isSecondary();
        }
        prepareMediaSource(source);
        return true;
    }

    /**
     * In controls-only mode, video and text renderers stay disabled whatever the argument says;
     * every other renderer follows the argument.
     */
    protected void setRendererDisabled(int rendererIndex, boolean disabled) {
        boolean rendererDisabled = controlsVisible && (exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT
                || exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) ? true : disabled;

        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, rendererDisabled));
    }

    public ArrayList<ErrorDetails> getAudioStreams(){
        return videoData.getAltTracks();
    }

    /**
     * Sets PAUSED even when neither a receiver nor a player exists.
     */
    public void pausePlayback() {
        if(isCastConnected()){
            castController.pause();
        }else{
            Player currentPlayer = player;
            if(currentPlayer != null){
                seekAccumulator = 0;
                currentPlayer.setPlayWhenReady(false);
            }
        }
        playerState = PlayerState.PAUSED;
    }

    public void setForwardingPlayerEnabled(boolean enabled) {
        this.forwardingPlayerEnabled = enabled;
    }

    public boolean isHandleAudioBecomingNoisy() {
        return handleAudioBecomingNoisy;
    }

    /**
     * Does nothing while blocked, not even a state change. Otherwise it plays on the receiver or
     * zeroes the accumulator, ending auto seek, and starts the local player on the main thread.
     * The state becomes PLAYING at once, before the posted start runs.
     */
    public void play() {
        if (playbackBlocked) {
            return;
        }

        if (isCastConnected()) {
            castController.play();
        } else if (player != null) {
            seekAccumulator = 0;
            runOnMainThread(this::startPlayback);
        }
        playerState = PlayerState.PLAYING;
    }

    /**
     * Only records the mode; the view changes are applied on the main thread by
     * applyControllerState.
     */
    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
        postControllerUpdate();
    }

    /**
     * Restarts the periodic timer and builds the item's sources. The adaptive video source is
     * replaced by itself merged with the subtitle sources and joined to silence. It then starts
     * the debug display, turns subtitles off when the item has none and prepares the head of the
     * queue.
     */
    public void loadMediaSources() {
        // Nothing to load once the context has been released
        if(this.context == null){
            return;
        }

        toggleUpdateTimer();
        pendingSources = mediaSourceFactory.createMediaSources(context, videoData, adaptiveBufferEnabled, this.getSessionTag());
        // Sources for the main tracks come first, so the adaptive video source sits right after
        // them: with 2 main tracks it is at index 2.
        int adaptiveVideoIndex = videoData.getMainTracks().size();
        MediaSource videoSource = pendingSources.get(adaptiveVideoIndex);
        MergingMediaSource mergingMediaSource = mediaSourceFactory.mergeSubtitleSources(videoSource);
        MediaSource finalSource = mediaSourceFactory.concatenateWithSilence(context, mergingMediaSource, videoData, adaptiveBufferEnabled, sessionTag);
        pendingSources.remove(adaptiveVideoIndex);
        pendingSources.add(adaptiveVideoIndex, finalSource);

        Map<String, String> extras = new HashMap<>();
        if (this.videoData.getProvider() != null) {
            extras.put(ALPHA_KEY, this.videoData.getProvider());
            extras.put(ULTRA_HD_KEY, String.valueOf(isUltraHdSupported()));
        }

        String analyticsId = showAnalyticsId ? this.analyticsId : "";
        DebugFragment fragment = debugInfoFragment;
        if(fragment != null) {
            fragment.startDebugging(exoPlayer, extras, this.debugSubtitle, videoData.getTitle(), analyticsId, this.debugTitle);
        }

        if(this.videoData.getSubtitleTracks().isEmpty() && this.videoData.getExtraTracks().isEmpty()){
            setSubtitlesEnabled(false);
        }

        loadNextSource();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isControllerShown() {
        return this.controllerShown;
    }

    public void prepareExo() {
        Player currentPlayer = player;
        if (currentPlayer != null) {
            currentPlayer.prepare();
        }
    }

    /**
     * A language change that the item accepts rewinds to 0, rebuilds all sources and refreshes the
     * tracks, returning before volume or cast updates. Otherwise it picks the preferred track,
     * applies the type's stored volume (1.0 by default) and sends the track to the receiver.
     */
    public void selectAudioTrack(AudioFormatUtils.AudioSetting audioSetting) {
        AudioFormatUtils.LanguageCode previousLanguageCode = currentAudioSetting.getLanguage();
        this.currentAudioSetting = audioSetting;

        if (audioSetting.getLanguage() != previousLanguageCode) {
            MediaItem2 videoItem = videoData;
            if (videoItem != null && videoItem.selectLanguage(audioSetting.getLanguage())) {
                seekTo(0L, false);
                loadMediaSources();
                this.audioTrackSelector.refreshTracks(true);
                return;
            }
        }

        this.audioInfo = this.audioTrackSelector.findPreferredTrack();

        float volumeLevel = audioVolumes.containsKey(audioSetting.getAudioType()) ?
                audioVolumes.get(audioSetting.getAudioType()).floatValue() : 1.0f;
        getExoPlayer().setVolume(volumeLevel);

        StringPair audioInfoCurrent = this.audioInfo;
        if (audioInfoCurrent != null) {
            CastController controller = this.castController;
            if (controller != null) {
                controller.changeAudioTrack(audioInfoCurrent.first, audioInfoCurrent.second);
            }
        }
    }

    public boolean isBuffering() {
        return getExoPlayer().getPlaybackState() == Player.STATE_BUFFERING;
    }

    public void releasePlayer(boolean hardReset) {
        releasePlayer(hardReset, false);
    }

    public void setLanguageCode(AudioFormatUtils.LanguageCode languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isLiveStream(){
        return liveStream;
    }

    /**
     * Always stops ad polling and resets the seek preview, and stops the timer only on a hard
     * reset. Unless deferOnly is set, the context (when not persisting) and the preview manager
     * are dropped. A persistent session keeps its player; otherwise the player is released and
     * nulled. The memory monitor is always told to stop.
     */
    public void releasePlayer(boolean hardReset, boolean deferOnly) {
        this.adManager.stopPolling();
        if (hardReset) {
            stopUpdateTimer();
        }
        SeekPreviewManager manager = this.seekPreviewManager;
        if (manager != null) {
            manager.reset();
        }

        if (!deferOnly) {
            if(!persistSession) {
                this.context = null;
            }
            this.seekPreviewManager = null;
        }

        DebugFragment fragment = debugInfoFragment;
        if(fragment != null) {
            fragment.stopDebugging();
        }

        Player currentPlayer = player;
        if(currentPlayer != null && !persistSession) {
            currentPlayer.release();
            player = null;
        }

        this.memoryMonitorRunning.set(false);
        this.audioSettings = null;
    }

    public void setSessionTag(String sessionTag) {
        this.sessionTag = sessionTag;
    }

    public long getLastSeekPosition() {
        return lastSeekPosition;
    }

    public void stopAdTracking() {
        adManager.stopPolling();
    }

    public void setSubtitleLanguage(AudioFormatUtils.LanguageCode subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public AudioFormatUtils.LanguageCode getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public void setForcedSubtitles(boolean forcedSubtitles) {
        this.forcedSubtitles = forcedSubtitles;
    }

    protected AudioFormatUtils.LanguageCode getSelectedSubtitleLocale() {
        return subtitleLanguage;
    }

    protected String getSelectedSubtitleExtension() {
        return subtitleExtension;
    }

    /**
     * Items built from a PlaybackInfo carry their subtitles as chapters (regular) and previews
     * (forced) instead of subtitle tracks.
     */
    protected boolean usesPlaybackInfoSubtitles() {
        return videoData != null && !(videoData.getChapters().isEmpty() && videoData.getPreviews().isEmpty());
    }

    protected boolean isDtsxRendererEnabled() {
        return dtsxRendererEnabled;
    }

    protected boolean isDtsxChannelLayoutEnabled() {
        return dtsxChannelLayoutEnabled;
    }

    /**
     * The audio track the selector applied also goes to a connected cast receiver.
     */
    protected void onAudioTrackChanged() {
        StringPair track = selectedAudioTrack;
        CastController controller = this.castController;
        if (track != null && controller != null) {
            controller.changeAudioTrack(track.first, track.second);
        }
    }

    @Nullable
    protected SurfaceView getVideoSurface() {
        return playerView != null && playerView.getVideoSurfaceView() instanceof SurfaceView
                ? (SurfaceView) playerView.getVideoSurfaceView() : null;
    }

    /**
     * Re-runs subtitle selection immediately; the text renderer's enabled state changes only at
     * the next applyControllerState.
     */
    public void setSubtitlesEnabled(boolean subtitlesEnabled){
        this.subtitlesEnabled = subtitlesEnabled;
        refreshSubtitleData();
    }

    public PlayerMediaSessionController getMediaSessionController() {
        return mediaSessionController;
    }

    /**
     * On a receiver it asks for a rewind of 10; locally it starts or speeds up auto rewind.
     */
    public void rewindStep() {
        if (isCastConnected()) {
            castController.rewind(10);
        } else {
            startAutoSeek(NEGATIVE_ONE);
        }
    }

    /**
     * Zero or negative steps fall back to 30,000 ms.
     */
    public void setSeekStep(int seekStepMs) {
        if(seekStepMs <=0){
            this.seekStepMs = 30000;
        } else {
            this.seekStepMs = seekStepMs;
        }
    }

    protected boolean isAdaptiveBufferEnabled() {
        return adaptiveBufferEnabled;
    }

    /**
     * Runs inline on the main thread and posts from any other thread. With no context the runnable
     * is dropped, so nothing queued after a release ever runs.
     */
    public void runOnMainThread(Runnable runnable) {
        if (context != null) {
            if (Looper.myLooper() == context.getMainLooper()) {
                runnable.run();
            } else {
                new Handler(context.getMainLooper()).post(runnable);
            }
        }
    }

    public void setSubtitleStyle(SubtitleManager.SubtitleStyle subtitleStyle) {
        this.subtitleStyle = subtitleStyle;
        refreshSubtitleData();
    }

    public MediaItem2 getVideoData() {
        return videoData;
    }

    /**
     * A non-live item with deferIfNotLive only stores the position; all other calls seek the
     * player directly when one exists.
     */
    public void seekTo(long positionMs, boolean deferIfNotLive) {
        if (!this.liveStream && deferIfNotLive) {
            pendingSeekPosition = positionMs;
        } else {
            Player currentPlayer = player;
            if (currentPlayer != null) {
                currentPlayer.seekTo(positionMs);
            }
        }
    }

    public void setConnectTimeoutMs(int connectTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    /**
     * Targets duration minus the offset: 3,600,000 ms with a 30 s offset gives 3,570,000. A
     * negative offset targets 0. It seeks and returns true only when the duration is below the
     * 99-hour limit.
     */
    public boolean seekToRelativeEnd() {
        int durationMs = getDurationMs();
        int offsetSeconds = endOffsetSeconds;
        int finalPosition = durationMs - offsetSeconds * 1000;
        if (offsetSeconds < 0) {
            finalPosition = 0;
        }
        if (durationMs < MAX_SEEK_DURATION_MS) {
            seekTo(finalPosition, false);
            return true;
        }
        return false;
    }

    /**
     * @param type         Channel type or configuration type
     * @param channelIndex The channel index, ranging from 0-11
     * @param channelGain  Specifies the gain in db for the specific channel
     */
    public void setChannelGain(AudioFormatUtils.AudioType type, int channelIndex, float channelGain) {
        // Setting one channel of a new type leaves the other eleven at 0 dB, since getChannelGains
        // stores a zero array first; an index outside 0-11 throws ArrayIndexOutOfBoundsException.
        Float[] gainsArray = getChannelGains(type);
        gainsArray[channelIndex] = channelGain;
        putChannelGains(type, gainsArray);
    }

    /**
     * Appends only types not yet listed, keeping first-seen order.
     */
    public void addAudioChannelTypes(ArrayList<AudioFormatUtils.AudioType> types) {
        for (AudioFormatUtils.AudioType type : types) {
            if (!audioChannelTypes.contains(type)) {
                audioChannelTypes.add(type);
            }
        }
    }

    protected String getUserAgent() {
        return userAgent;
    }

    public void setAudioSelection(String storedLanguage, int audioIndex) {
        this.audioLanguage = storedLanguage;
        this.audioIndex = audioIndex;
    }

    /**
     * @param type   Channel type or configuration type
     * @param result Specifies the gain in db for each of the 12 channels
     */
    public void putChannelGains(AudioFormatUtils.AudioType type, Float[] result) {
        channelGainArrays.put(type, result);
    }

    public void addCastPlayerListener(CastPlayerEventListener listener) {
        castController.addPlayerEventListener(listener);
    }

    public boolean isForwardingPlayerEnabled() {
        return forwardingPlayerEnabled;
    }

    /**
     * Wraps the caller's callback so a successful fallback first switches the audio setting before
     * the caller hears about it. It must be set before bindPlayerView for enableAudioFallback to
     * pass it on.
     */
    public void setResultCallback(ResultCallback callback) {
        resultCallback = result -> onAudioProcessorSelected(callback, result);
    }

    /**
     * @param audioGain Specifies the gain in db
     */
    public void putAudioGain(AudioFormatUtils.AudioType type, float audioGain) {
        this.audioGains.put(type, audioGain);
    }

    public void addCastStateListener(final CastStateListener castStateListener) {
        CastController controller = this.castController;
        if(controller != null) {
            controller.addStateListener(castStateListener);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setStutterThreshold(long stutterThreshold){
        this.stutterThreshold = stutterThreshold;
    }

    /**
     * Applies at once only when the type matches the current audio setting; other types wait for
     * selectAudioTrack.
     */
    public void setAudioVolume(AudioFormatUtils.AudioType type, float level){
        audioVolumes.put(type, level);
        if (currentAudioSetting.getAudioType() == type) {
            getExoPlayer().setVolume(level);
        }
    }

    protected void addError(PlaybackErrorInfo error) {
        errors.add(error);
    }

    public AudioFormatUtils.AudioSetting getCurrentAudioSetting() {
        return this.currentAudioSetting;
    }

    public void setMaxVideoBitrate(int maxVideoBitrate) {
        this.maxVideoBitrate = maxVideoBitrate;
    }

    public void setBitrateAveraging(boolean bitrateAveraging) {
        this.bitrateAveraging = bitrateAveraging;
    }

    /**
     * Errors recorded by type alone carry code -1.
     */
    protected void addErrorType(PlaybackErrorType errorType) {
        errors.add(new PlaybackErrorInfo(errorType, -1));
    }

    public AudioFormatUtils.LanguageCode getLanguageCode() {
        return languageCode;
    }

    public void setCastController(CastController castController) {
        this.castController = castController;
    }

    public void setAudioProcessing(boolean processingEnabled){
        this.audioProcessingEnabled = processingEnabled;
    }

    public void addMediaSessionCallback(PlayerMediaSessionController.ActionListener callback) {
        mediaSessionController.actionListener = callback;
    }

    public ErrorDetails getSelectedSubtitleTrack() {
        return selectedSubtitleTrack;
    }

    public void setPreferredLanguageAndCodec(String preferredLanguage, String preferredCodec) {
        this.preferredLanguage = preferredLanguage;
        this.preferredCodec = preferredCodec;
    }

    public void setDtsxNightModeEnabled(boolean enabled) {
        this.dtsxNightModeEnabled = enabled;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    /**
     * Builds the cast items from the new item, the current videoData and the preferred audio,
     * replacing the whole item queue.
     */
    public void setPendingVideoData(MediaItem2 mediaItem2, String tag) {
        this.pendingVideoData = mediaItem2;
        this.pendingItems = mediaSourceFactory.buildMediaItems(tag, mediaItem2, videoData, preferredLanguage, preferredCodec);
        this.currentTag = tag;
    }

    public void setDtsxDialogNormalizeEnabled(boolean enabled){
        this.dtsxDialogNormalizeEnabled = enabled;
    }

    /**
     * Without a tag on the current source, audio counts as supported; isCastVideo, by contrast,
     * defaults to false.
     */
    public boolean isAudioSupported(){
        PlaybackFlags flags = getCurrentSourceFlags();
        return flags != null ? flags.isActive() : true;
    }

    public boolean isSubtitlesEnabled() {
        return this.subtitlesEnabled;
    }

    public void setPrepareOnStart(boolean prepareOnStart) {
        this.prepareOnStart = prepareOnStart;
    }

    public void setDtsxUpmixEnabled(boolean enabled){
        this.dtsxUpmixEnabled = enabled;
    }

    public boolean isCastVideo() {
        PlaybackFlags flags = getCurrentSourceFlags();
        return flags != null ? flags.isPrimary() : false;
    }

    /**
     * Resets the stored state to NOT_INITIALIZED whenever no player exists, so a later bind starts
     * from a clean state.
     */
    public PlayerState getPlayerState() {
        if(this.player == null) {
            return playerState = PlayerState.NOT_INITIALIZED;
        }
        return playerState;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLoadControlEnabled(boolean loadControlEnabled) {
        this.loadControlEnabled = loadControlEnabled;
    }

    public void castLoad(String first, String second, SubtitleStyle style) {
        CastController controller = this.castController;
        if(controller != null) {
            controller.changeSubtitle(first, second, style);
        }
    }

    public SubtitleManager.SubtitleStyle getSubtitleStyle() {
        return subtitleStyle;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener visibilityListener) {
        this.playerView.setControllerVisibilityListener(visibilityListener);
    }

    public void setPlaybackLive(boolean playbackLive) {
        this.playbackLive = playbackLive;
    }

    /**
     * Set by bindPlayerView (INITIALIZED), prepareAndSeek (READY), play, pausePlayback and
     * startAutoSeek (AUTO_SEEK).
     */
    public enum PlayerState {
        NOT_INITIALIZED,
        INITIALIZED,
        READY,
        PLAYING,
        PAUSED,
        AUTO_SEEK
    }

    /**
     * Playback callbacks for the host. onPeriodicUpdate arrives on the timer thread and
     * onAutoSeekStep on the poll thread, so those two must not touch views directly.
     */
    public interface PlayerListener {
        void onReady();

        void onPlaybackResumed();

        void onBufferingEnded();

        void onBufferingStarted();

        void onDurationChanged(boolean isPlaceholderDuration);

        void onPositionDiscontinuity(long oldPosition, long newPosition);

        void onPlaybackCompleted();

        void onPlaybackEnded();

        void onPlaybackStarted();

        void onRenderedFirstFrame();

        void onAdsCompleted();

        void onPlayerError(PlaybackErrorInfo error);

        void onAdGroupLoaded(int index, AdManager.AdGroup adGroup);

        void onAdStarted(int index, int adInsertionIndex, AdManager.AdGroup adGroup, AdManager.AdInfo adInfo);

        void onMediaItemTransition(@Nullable PlaybackFlags playbackFlags, int reason);

        void onPlaybackPaused();

        default void onPeriodicUpdate() {}

        default void onControllerShown() {}

        default void onControllerHidden() {}

        default void onAutoSeekStep() {}
    }

    /**
     * Severity defaults to 0 and details to null until their setters run; the error code is fixed
     * at construction.
     */
    public static class PlaybackErrorInfo {
        private int severity;
        private JSONObject details;
        private PlaybackErrorType errorType;
        private int errorCode;

        public PlaybackErrorInfo(PlaybackErrorType errorType, int code) {
            this.errorType = errorType;
            this.errorCode = code;
        }

        public PlaybackErrorType getErrorType() {
            return errorType;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getSeverity(){
            return severity;
        }

        public JSONObject getDetails(){
            return details;
        }

        public void setErrorType(PlaybackErrorType errorType) {
            this.errorType = errorType;
        }

        public void setSeverity(int severity){
            this.severity = severity;
        }

        public void setDetails(JSONObject details){
            this.details = details;
        }
    }

    /**
     * Category stored in a PlaybackErrorInfo; addErrorType pairs one with code -1.
     */
    public enum PlaybackErrorType {
        PLAYBACK_TYPE_NOT_SUPPORTED,
        CODEC_ERROR,
        DECODER_QUERY_ERROR,
        SECURE_DECODER_REQUIRED,
        DECODER_OTHER,
        DECODER_AUDIO_CODEC_ERROR,
        DECODER_DTSX_ERROR,
        INVALID_RESPONSE_CODE,
        VPN_DETECTED_ERROR,
        IO_ERROR,
        OTHER
    }
}
