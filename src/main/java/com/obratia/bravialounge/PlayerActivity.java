/*
 * Runs full-screen video playback for movies, episodes, trailers, test samples and VAM clips,
 * choosing the flow from the PLAYBACK_STATE passed in the launch intent. setupPage copies the
 * intent extras into fields, and prepPlayerForPlayback then either starts the player directly or
 * first fetches a PlaybackItem and, for continue-playing requests, the saved progress.
 * initializePlayer configures the shared VideoPlayer once per PlaybackItem, starts analytics and
 * plays; listener callbacks then drive the spinner, the skip button, the progress start, update,
 * end and complete events, error popups and next-episode or partner-exit navigation. mPlayer,
 * mPlaybackItem, mProgress and mPlaybackPausedTime are shared by nearly every method: onPause and
 * onStop read them to save progress, and onStop releases the player and sets mPlayer to null.
 * Remote keys, mobile clicks, the language screen, the debug selection screen and error popups all
 * return here through onKeyDown, onClick and onActivityResult.
 */
package com.obratia.bravialounge;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import androidx.media3.common.Player;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import com.draratro.exoplayer.ui.PlayerControlUtil;
import com.obratia.bravialounge.PopupError.ErrorDetail;
import com.obratia.bravialounge.databinding.ActivityPlayerBinding;
import com.obratia.bravialounge.feature.playerdebug.DebugOption;
import com.obratia.bravialounge.feature.playerdebug.PlayerDebugSelectionActivity;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.PictureQualityManager;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.PlaybackUtility;
import com.obratia.core_ui.utility.Rembrandt;
import com.obratia.bravialounge.viewmodels.PlayerActivityViewModel;
import com.obratia.core.LanguageManager;
import com.obratia.core.SessionManager;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.analytics.PlaybackMetadata;
import com.obratia.core.analytics.AnalyticsManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.ContentProgress;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.data.SampleItem;
import com.obratia.core.data.Studio;
import com.obratia.core.ConnectivityMonitor;
import com.obratia.core.videoplayer.PlaybackFlags;
import com.obratia.core.videoplayer.VideoPlayer;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.AltVideoProgressRequestV6;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.LicenseRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v8.SetProgressRequestV8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Implements its own listener interfaces; the code below registers this activity for control
 * clicks, D-pad keys on the play/pause and language buttons, focus on the content info layout,
 * alternate-progress request responses and audio focus changes.
 */
public class PlayerActivity extends AppCompatActivity implements NetworkResponseListener, Player.Listener,
        View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Keys for the launch intent extras, read mainly by setupPage; callers must use these
     * constants. EXTRA_PLAYBACK_TYPE holds a PLAYBACK_STATE, and the item extras hold serializable
     * BaseItem, PlaybackItem, SampleItem or Studio objects.
     */
    public static final String EXTRA_PLAYBACK_TYPE = "EXTRA_PLAYBACK_TYPE";
    public static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";
    public static final String EXTRA_TRANSACTION_TYPE = "EXTRA_TRANSACTION_TYPE";
    public static final String EXTRA_PLAYBACK_URL = "EXTRA_PLAYBACK_URL";
    public static final String EXTRA_CONTENT_ITEM = "EXTRA_CONTENT_ITEM";
    public static final String EXTRA_MAIN_CONTENT_ITEM = "EXTRA_MAIN_CONTENT_ITEM";
    public static final String EXTRA_CONTENT_PLAYLIST = "EXTRA_CONTENT_PLAYLIST";
    public static final String EXTRA_PLAYBACK_TRAILER_ID = "EXTRA_PLAYBACK_TRAILER_ID";
    public static final String EXTRA_PLAYBACK_TRAILER_TRACKING_ID = "EXTRA_PLAYBACK_TRAILER_TRACKING_ID";
    public static final String EXTRA_PLAYBACK_SELECTION = "EXTRA_PLAYBACK_SELECTION";
    public static final String EXTRA_PLAYBACK_ITEM = "EXTRA_PLAYBACK_ITEM";
    public static final String EXTRA_PARENT_PRODUCT_ID = "EXTRA_PARENT_PRODUCT_ID";
    public static final String EXTRA_PRODUCT_TITLE = "EXTRA_PRODUCT_TITLE";
    public static final String EXTRA_SEASON_PPID = "EXTRA_SEASON_PPID";
    public static final String EXTRA_CONTENT_STUDIO = "EXTRA_CONTENT_STUDIO";
    public static final String EXTRA_STUDIO = "EXTRA_STUDIO";
    public static final String EXTRA_FORCE_IMAX_CALIBRATIONS = "EXTRA_FORCE_IMAX_CALIBRATIONS";
    public static final String EXTRA_VAM_ID = "EXTRA_VAM_ID";
    public static final String EXTRA_DOWNLOAD = "EXTRA_DOWNLOAD";

    public static final int REQUEST_PLAYER_TYPE_VAM = 1;
    /**
     * Values for EXTRA_REQUEST_CODE: setupPage defaults to REQUEST_PLAY_CONTINUE_PLAYING, which
     * fetches the saved bookmark before playing; in movie/episode playback any value other than
     * REQUEST_PLAY_STANDARD clears the pre-roll tracks.
     */
    public static final int REQUEST_PLAY_STANDARD = 1;
    public static final int REQUEST_PLAY_CONTINUE_PLAYING = 2;
    public static final int REQUEST_RESTART_FROM_BEGINNING = 3;

    /**
     * Request codes for the language and debug selection screens, which onActivityResult tells
     * apart; RESULT_NAVIGATE_DETAILS is what the skip button returns in VAM playback, together
     * with EXTRA_PARENT_PRODUCT_ID.
     */
    public static final int REQUEST_CODE_LANGUAGE_SELECTION = 1;
    public static final int REQUEST_CODE_PLAYER_DEBUG_SELECTION = 3;
    public static final int RESULT_NAVIGATE_DETAILS = 1;

    /**
     * Selects the playback flow: VAM fetches its details by EXTRA_VAM_ID, TRAILER plays the given
     * URL directly, and MOVIE_OR_EPISODIC fetches a PlaybackItem and reports bookmarks. setupPage
     * converts the value to PlaybackParams.PlaybackType by name, so the constant names must stay
     * in step with that enum.
     */
    public enum PLAYBACK_STATE {
        PLAYBACK_MOVIE_OR_EPISODIC,
        PLAYBACK_TRAILER,
        PLAYBACK_TEST,
        PLAYBACK_VAM
    }


    /**
     * Studio name reported to analytics when neither the studio lookup nor the EXTRA_STUDIO extra
     * supplies one.
     */
    public static final String NOT_AVAILABLE = "N/A";
    // Maximum value for system brightness
    public static final int SYSTEM_BRIGHTNESS_MAX = 255;
    // Minimum value for system brightness
    public static final int SYSTEM_BRIGHTNESS_MIN = 1;
    public static final String LOG_UPDATED_BRIGHTNESS = "Updated system brightness: ";

    public static final String LICENSE_NAME_DTSX = "dtsx";
    public static final String PLAYER_NAME = "Bravia Core - ExoPlayer";
    public static final String BOOKMARK_SAVED_FOR = "Bookmark saved for ";
    public static final String BOOKMARK_SAVED_FOR_VAM = "Bookmark saved for VAM ";
    public static final String BOOKMARK_LOADED_FOR = "Bookmark loaded for ";
    private static final String TAG = PlayerActivity.class.getSimpleName();
    private static final String PROGRESS_TAG = "PLAYBACK_PROGRESS";
    /**
     * Thresholds on the absolute auto-seek speed that makeProgressChangeAnnouncement uses to
     * choose how often it announces the position.
     */
    private static final float FF_RW_8 = 8.0f;
    private static final float FF_RW_16 = 16.0f;
    private static final float FF_RW_32 = 32.0f;
    private static final float FF_RW_64 = 64.0f;

    /**
     * A player error with this ExoPlayer code is not shown to the user; onError instead nudges the
     * position forward and prepares the player again.
     */
    private static final int EXO_CODEC_ERROR = 4001;

    /**
     * Minimum gaps in milliseconds between accessibility position announcements during
     * fast-forward and rewind: 10 s by default, 5 s at speeds 8 to 16 and 3 s at speeds 32 to 64.
     */
    private static final long FF_RW_ANNOUNCEMENT_INTERVAL_LONG = 10000;
    private static final long FF_RW_ANNOUNCEMENT_INTERVAL_SHORT = 3000;
    private static final long FF_RW_ANNOUNCEMENT_INTERVAL_MEDIUM = 5000;
    private static final String IMAX_KEY = "imax";
    /**
     * Applied in initializePlayer only when the last endpoint is UAT; with any other endpoint the
     * isXperia branch turns pure stream off and leaves the cap alone.
     */
    private static final int XPERIA_BITRATE_CAP = 40_000_000; // 40 Mbps bitrate cap for Xperia models
    /**
     * Set as the time bar's key increment on television, so each D-pad left or right press on the
     * seek bar moves playback by 10 seconds.
     */
    private static final int TV_SEEK_AMOUNT_MILLISECONDS = 10000;
    /**
     * Opacity for the skip and studio controls: full when focused and 0.2 otherwise, so an
     * unfocused control stays faintly visible.
     */
    private static final float SKIP_FOCUSED_ALPHA = 1.0f;
    private static final float SKIP_UNFOCUSED_ALPHA = 0.2f;

    /**
     * Extra name and values read from the headset plug broadcast: state 0 pauses playback, while a
     * missing extra yields -1, which matches no case and changes nothing.
     */
    private static final String HEADPHONES_STATE_NAME = "state";
    private static final int HEADPHONES_STATE_UNPLUGGED = 0;
    private static final int HEADPHONES_STATE_DEFAULT = -1;
    /**
     * Captured in onCreate before the session is used; onOnline records a transition during
     * playback only when this is false, that is, when playback began without an active
     * subscription.
     */
    protected boolean mActivityStartedInOnlineMode;
    private String mContentUrl;
    private ContentResolver cResolver;
    private Window mWindow;
    private int mSystemBrightness;
    private long mLastTimeTappedForDebug;
    private long mLastTimeLongPressedForDebug;
    /**
     * Position in milliseconds saved when the language screen opens or a connection-lost retry
     * starts; initializePlayer and the start runnable seek back to it once the player is rebuilt.
     */
    private long mPlaybackPausedTime = 0;
    private PLAYBACK_STATE mPlaybackState;
    /**
     * Copy of EXTRA_REQUEST_CODE; the connection-lost retry overwrites it with
     * REQUEST_PLAY_STANDARD so that the retry keeps the pre-roll tracks and skips the bookmark
     * fetch.
     */
    private int mPlayRequest = 0;
    private int mTransactionType = 1;
    private BaseItem mProduct;
    private BaseItem mMainContentItem;

    private VideoPlayer mPlayer;
    private SampleItem mSampleItem;
    /**
     * Taken from EXTRA_PARENT_PRODUCT_ID, or from mProduct when that extra is 0; a final value of
     * 0 makes requestMetadata skip its network fetch.
     */
    private int mParentProductId = 0;
    private String mContentQuality = "1080";
    private String mProductTitle = "";
    private ArrayList<BaseItem> mPlaylistItems;
    /**
     * Integer.MIN_VALUE when the extra is absent; it is passed as-is to
     * PlaybackUtility.startEpisodePlayback when the next episode starts.
     */
    private int mSeasonParentProductId;
    private Metadata mNextEpisode;
    private int mTrailerId;
    private String mTrailerTrackingId;
    private String mParentPageName;
    private PlayerView mPlayerView;
    /**
     * Makes onReady hide the player controls only on the first ready event, so later buffering or
     * item changes do not hide controls the user has opened.
     */
    private boolean mPlayerControlHiddenOnInit = false;
    /**
     * Set when playback finishes, or when onReady fires while dub cards play; onPause then stores
     * a local progress of 0 and onStop sends the complete event instead of end.
     */
    private boolean mPlaybackEnded = false;
    private boolean mForceImaxCalibrations = false;
    private boolean mWasPlayingMainContent = false;
    /**
     * Set when a D-pad centre long press on a button opened the debug flow, so that onKey
     * suppresses the click that would follow on key up.
     */
    private boolean mLongPressExecuted = false;
    private int mDebugTaps = 0;
    private int mDebugLongPresses = 0;
    private PlaybackItem mPlaybackItem;
    /**
     * Debug gesture windows: a tap more than 1 s after the previous one, or a long press more than
     * 3 s after the previous one, restarts its count at 1.
     */
    private final long RESET_DEBUG_DELAY = 1000;
    private final long RESET_LONG_PRESS_DEBUG_DELAY = 3000;
    /**
     * Current or saved playback position in milliseconds; it is sent in every progress request and
     * reset to 0 after a complete event.
     */
    private long mProgress = 0L;
    private String mAltVideoProgressTrackingId = "";
    private long mLatestFFAnnouncementTime;
    /**
     * Steps of the resolution fallback in requestVideo: HDR marks that "2160" has been tried and
     * HD that "1080" has been tried; both are cleared once every step has failed.
     */
    private boolean mRequestedHDR = false;
    private boolean mRequestedHD = false;
    /**
     * Assigned again in onCreate after BraviaAppManager.initialize, and that later value is the
     * one the rest of the activity uses.
     */
    private PictureQualityManager mCalibratedModeManager = BraviaAppManager.getCalibrationManager();
    private PlayerActivityViewModel mPlayerActivityViewModel;
    private View mSkipButton;
    /**
     * Makes sure the progress start event is sent only once per activity, and gates the end,
     * complete and local-progress saves in onPause and onStop.
     */
    private boolean mStartProgressSet = false;
    /**
     * Guards onFinished so that a repeated finish callback cannot start navigation twice.
     */
    boolean mIsFinished = false;
    private int mDuration;
    /**
     * Set by goToNextEpisode so that this activity finishes in onStop once the next episode's
     * screen covers it.
     */
    private boolean mFinishOnStop = false;
    /**
     * License bytes from requestDtsXLicense; the response may arrive before or after the player is
     * configured, so both initializePlayer and the response handler pass it on.
     */
    public byte[] mDtsxLicense;
    private Studio mStudio;
    /**
     * Cleared in onStop so that a PlaybackItem or bookmark arriving after the activity stopped
     * does not start the released player.
     */
    private boolean mShouldActivityContinue;


    private DebugFragmentAdapter debugFragmentAdapter = null;
    /**
     * Set when the debug selection screen returns, so the next onResume neither seeks back one
     * second nor restarts playback.
     */
    private boolean mPreventSeekOnResume = false;

    /**
     * Passed to the player in onCreate, and makes VAM playback prefer the batch-key DRM URL when
     * the item has one.
     */
    private boolean mShouldPageDrmLicenseRequests = true;

    /**
     * Gives the configuration of the incoming context's resources an English locale, then attaches
     * that same context unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //force English language
        Locale locale = new Locale("en");
        Configuration configuration = newBase.getResources().getConfiguration();
        configuration.setLocale(locale);
        super.attachBaseContext(newBase);
    }

    /**
     * Creates mPlayer before setupPage, because setupPage and updateSubtitleSettings call into it,
     * and builds the page only when no view model exists yet. The starting audio language is the
     * stored setting when it names a LANGUAGE_CODE, otherwise it comes from the device locale: a
     * stored "EN" gives EN, while an unknown stored value makes valueOf throw, is logged, and
     * falls back to the locale.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mShouldActivityContinue = true;
        // Read before BraviaAppManager.initialize, so it reflects the subscription state as it
        // stood when the player screen opened.
        mActivityStartedInOnlineMode = BraviaAppManager.getSessionManager().isSubscriptionActive();
        BraviaAppManager.initialize(getApplicationContext());
        setConnectionListener();

        mCalibratedModeManager = BraviaAppManager.getCalibrationManager();
        if (mCalibratedModeManager != null) mCalibratedModeManager.setHdrToImax(false);

        //language to play at beginning
        //this may differ from the language the subtitles are in
        String language = BraviaAppManager.getEncryptedString(this, "bc.AUDIO_LANGUAGE_SETTING");
        LanguageManager.LANGUAGE_CODE langCode = null;

        if (Utility.isEmptyOrNull(language) == false) {
            try {
                langCode = LanguageManager.LANGUAGE_CODE.valueOf(language);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (langCode == null) {
            Locale mlocale = Locale.getDefault();
            String strCountry = mlocale.getLanguage();
            langCode = LanguageManager.getAudioLanguage(strCountry.toUpperCase());
        }

        //default playlist events
        mPlaylistItems = (ArrayList) getIntent().getExtras().get(EXTRA_CONTENT_PLAYLIST);
        mParentPageName = getIntent().getStringExtra("PARENT_PAGE_NAME");

        mPlayer = new VideoPlayer(this, getString(R.string.product_flavor),
                BraviaAppManager.getUserLanguage(this),
                new LanguageManager.AudioLanguage(LanguageManager.AUDIO_LANGUAGE_TYPE.STEREO, langCode));
        // Must be set before the player is initialised; the same flag also decides which DRM URL
        // requestVamPlayerDetails checks.
        mPlayer.setPageDrmKeyRequests(mShouldPageDrmLicenseRequests);
        mPlayer.setSession(BraviaAppManager.getSessionManager().getSessionToken());

        ActivityPlayerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_player);
        if (mPlayerActivityViewModel == null) {
            mPlayerActivityViewModel = new PlayerActivityViewModel();
            binding.setViewModel(mPlayerActivityViewModel);
            binding.executePendingBindings();

            // The layout's exo_progress view is cast to DefaultTimeBar; on television a larger key
            // increment makes remote seeking move in 10-second steps instead of the time bar's
            // default.
            DefaultTimeBar customTimeBar = (DefaultTimeBar) binding.getRoot().findViewById(R.id.exo_progress);
            if (Utility.isTelevision(this)) {
                customTimeBar.setKeyTimeIncrement(TV_SEEK_AMOUNT_MILLISECONDS);
            }

            customTimeBar.setPlayedColor(getColor(R.color.player_timebar_played_color));
            customTimeBar.setUnplayedColor(getColor(R.color.player_timebar_unplayed_color));
            customTimeBar.setBufferedColor(getColor(R.color.player_timebar_buffered_color));
            customTimeBar.setScrubberColor(getColor(R.color.player_timebar_scrubber_color));

            mPlayerView = findViewById(R.id.player_view);
            mPlayerView.setVisibility(View.VISIBLE);
            mPlayerView.setShowMultiWindowTimeBar(true);

            setupPage();
        }

        // The brightness slider is set up only when the product_flavor_xperia string resource
        // equals "Bravia"; otherwise it stays hidden by the view model.
        if ("Bravia".equals(getString(R.string.product_flavor_xperia))) {
            setupBrightnessSeekBar();
        }
        // Gives the five seek preview thumbnails rounded clipping; it runs on every create,
        // whether or not setupPage was called.
        setSeekPreviewImagesToClip();
    }

    /**
     * Copies the launch extras into fields, builds the skip or next-up panel, applies stored
     * subtitle and calibration settings, and then starts loading through prepPlayerForPlayback. It
     * relies on mPlayer already existing, and the fields it sets are read later by the
     * asynchronous playback and network callbacks.
     */
    private void setupPage() {


        // Hide status and navigation bars
        hideBars();

        // Null when the extra is missing; a null state follows the movie path in
        // prepPlayerForPlayback and passes null to LanguageSelectionActivity.
        mPlaybackState = (PLAYBACK_STATE) getIntent().getExtras().get(EXTRA_PLAYBACK_TYPE);
        // Converted by constant name, so every PLAYBACK_STATE must also exist in
        // PlaybackParams.PlaybackType or valueOf throws.
        LanguageSelectionActivity.setPlaybackVam(mPlaybackState == null ? null : PlaybackParams.PlaybackType.valueOf(mPlaybackState.name()));
        updateSubtitleSettings();

        // A stored subtitle text size of 0 is treated as "never configured" and restores the
        // default subtitle preferences for this key suffix.
        if (BraviaAppManager.getFloatPreference(this, "SUBTITLES_TEXT_SIZE" + LanguageSelectionActivity.getSubtitleKeySuffix()) == 0) {
            LanguageSelectionActivity.resetSubtitlePreferences(this);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Without the extra the request is REQUEST_PLAY_CONTINUE_PLAYING, so movie playback
        // resumes from the server bookmark by default.
        mPlayRequest = getIntent().getIntExtra(EXTRA_REQUEST_CODE, REQUEST_PLAY_CONTINUE_PLAYING);
        mTransactionType = getIntent().getIntExtra(EXTRA_TRANSACTION_TYPE, 1);

        mProduct = (BaseItem) getIntent().getSerializableExtra(EXTRA_CONTENT_ITEM);
        mMainContentItem = (BaseItem) getIntent().getSerializableExtra(EXTRA_MAIN_CONTENT_ITEM);
        // Relies on mPlaylistItems having been read in onCreate; the next episode is the first
        // playlist entry, or null for an empty or missing list.
        mNextEpisode = getNextEpisode();
        mContentUrl = getIntent().getStringExtra(EXTRA_PLAYBACK_URL);
        mSeasonParentProductId = getIntent().getIntExtra(EXTRA_SEASON_PPID, Integer.MIN_VALUE);

        if (getIntent().hasExtra(EXTRA_PLAYBACK_ITEM))
            mPlaybackItem = (PlaybackItem) getIntent().getSerializableExtra(EXTRA_PLAYBACK_ITEM);

        if (getIntent().getExtras().containsKey(EXTRA_PLAYBACK_TRAILER_ID))
            mTrailerId = getIntent().getExtras().getInt(EXTRA_PLAYBACK_TRAILER_ID);

        if (getIntent().getExtras().containsKey(EXTRA_PLAYBACK_TRAILER_TRACKING_ID))
            mTrailerTrackingId = getIntent().getExtras().getString(EXTRA_PLAYBACK_TRAILER_TRACKING_ID);

        // A SampleItem that carries its own PlaybackItem replaces any EXTRA_PLAYBACK_ITEM read
        // above.
        mSampleItem = (SampleItem) getIntent().getSerializableExtra(EXTRA_PLAYBACK_SELECTION);
        if (mSampleItem != null && mSampleItem.getPlaybackItem() != null)
            mPlaybackItem = mSampleItem.getPlaybackItem();

        // An explicit non-zero extra wins; otherwise the product's parent id is used, and 0
        // remains when there is no product either.
        mParentProductId = getIntent().getIntExtra(EXTRA_PARENT_PRODUCT_ID, 0);
        if (mParentProductId == 0 && mProduct != null) {
            mParentProductId = mProduct.getParentProductId();
        }

        mProductTitle = getIntent().getStringExtra(EXTRA_PRODUCT_TITLE);
        setupStudioDeepLink();
        mForceImaxCalibrations = getIntent().getBooleanExtra(EXTRA_FORCE_IMAX_CALIBRATIONS, false);

        mSkipButton = findViewById(R.id.skip_button_container);
        // The skip panel uses 0.2 opacity until it gains focus, which matches the alpha set by the
        // studio logo listener.
        mSkipButton.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mSkipButton.setAlpha(SKIP_FOCUSED_ALPHA);
            } else {
                mSkipButton.setAlpha(SKIP_UNFOCUSED_ALPHA);
            }
        });
        // Three label cases: with a next episode the panel shows the up-next text, series title
        // and season/episode line; a non-VAM product shows the link header and the product title;
        // otherwise, as for VAM, it shows the link header and EXTRA_PRODUCT_TITLE.
        if (hasNextEpisode()) {
            TextView nextLbl = findViewById(R.id.txt_skip_next_lbl);
            nextLbl.setText(StringManager.getText(StringManager.StringKey.upnext));

            TextView nextTitle = findViewById(R.id.txt_skip_next_title);
            nextTitle.setText(mNextEpisode.getSeriesTitle());

            TextView nextBody = findViewById(R.id.txt_skip_body);
            // The season comes from the current product while the episode number and title come
            // from the next episode, so the line assumes both are in the same season.
            nextBody.setText(getString(R.string.player_season_episode_title,
                    mProduct.getMetadata().getSeason(), mNextEpisode.getEpisode(), mNextEpisode.getTitle()));

        } else if (mPlaybackState != PLAYBACK_STATE.PLAYBACK_VAM && mProduct != null) {
            //for ppid playback
            TextView nextLbl = findViewById(R.id.txt_skip_next_lbl);
            nextLbl.setText(StringManager.getText(StringManager.StringKey.player_vam_link_header));

            TextView nextTitle = findViewById(R.id.txt_skip_next_title);
            nextTitle.setText(mProduct.getTitle());
            setPlayerTvControls();
        } else {
            TextView nextLbl = findViewById(R.id.txt_skip_next_lbl);
            nextLbl.setText(StringManager.getText(StringManager.StringKey.player_vam_link_header));

            TextView nextTitle = findViewById(R.id.txt_skip_next_title);
            nextTitle.setText(mProductTitle);
            // Mobile has no focus navigation, so the VAM panel is made fully opaque at once
            // instead of waiting for focus.
            if (Utility.isTelevision(this) == false) {
                mSkipButton.setAlpha(SKIP_FOCUSED_ALPHA);
            }
        }

        //preference settings from last session
        mPlayer.setShowSubtitles(BraviaAppManager.getBooleanPreference(this, "SUBTITLES_ENABLED" + LanguageSelectionActivity.getSubtitleKeySuffix()));
        // Starts the asynchronous load early; the setup below still runs before any network
        // callback can post back to the UI thread.
        prepPlayerForPlayback();
        //remove default background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //default subtitle language setup
        if (mPlayer.getShowSubtitles()) {
            // Applied again here before the subtitle language is chosen, so the player holds the
            // current styling for the language set below.
            updateSubtitleSettings();
            LanguageManager.LANGUAGE_CODE systemSubLangCode = LanguageManager.getLanguageCode(Locale.getDefault().toString());
            String subtitlePref = BraviaAppManager.getEncryptedString(this, "bc.SUBTITLE_LANGUAGE_CODE");
            //obtain language code from user language
            if (systemSubLangCode == null) {
                systemSubLangCode = LanguageManager.getLanguageCode(BraviaAppManager.getUserLanguage(this));
            }
            // Chooses the subtitle language: when a system or user language code exists and no
            // preference is stored ("NOT_SET"), that code is used and saved; when a preference
            // exists, the preference is used; when no code is found at all, EN is used even if a
            // preference is stored.
            if (systemSubLangCode != null && subtitlePref.equals("NOT_SET")) {
                //first launch
                mPlayer.setSelectedSubtitleLanguage(systemSubLangCode);
                BraviaAppManager.setPreference(this, "bc.SUBTITLE_LANGUAGE_CODE", systemSubLangCode.toString().toUpperCase());
            } else if (systemSubLangCode != null && subtitlePref.equals("NOT_SET") == false) {
                //user has language preference
                mPlayer.setSelectedSubtitleLanguage(LanguageManager.getLanguageCode(subtitlePref));
            } else {
                //default
                mPlayer.setSelectedSubtitleLanguage(LanguageManager.LANGUAGE_CODE.EN);
            }
        }

        //dtsx setup
        if ("Bravia".equals(getString(R.string.product_flavor_xperia))) {
            requestDtsXLicense();
        }

        //Imax settings
        if (mCalibratedModeManager != null) {
            // The forced-calibration extra wins; otherwise the mode switches only when the
            // product's available profiles contain IMAX_KEY, and onCreate has already reset it to
            // off.
            if (mForceImaxCalibrations) {
                mCalibratedModeManager.setHdrToImax(true);
            } else if (mProduct != null && mProduct.getMetadata() != null &&
                    mProduct.getMetadata().getAvailableProfiles() != null &&
                    mProduct.getMetadata().getAvailableProfiles().contains(IMAX_KEY)) {
                mCalibratedModeManager.setHdrToImax(true);
            }
        }

        // These run after playback has been requested; the listeners are attached before any
        // callback from the player can reach this activity.
        initializeContentDescription();
        initializeListeners();
        requestAudioFocus();
        setupTitleImage();
    }

    /**
     * Trailer playback, and any playback with a SampleItem, starts straight away from the URL or
     * sample. VAM fetches its details first, and every other state requests a video by resolution
     * unless a PlaybackItem came with the intent.
     */
    private void prepPlayerForPlayback() {
        if (mPlaybackState != PLAYBACK_STATE.PLAYBACK_TRAILER && mSampleItem == null) {
            if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_VAM) {
                requestVamPlayerDetails();
            } else {
                showLoadingSpinner(true);
                // The stored flag decides the first resolution requested; its key carries the same
                // suffix as the subtitle preferences.
                boolean supportsImax = BraviaAppManager.getBooleanPreference(getBaseContext(), "bc.IMAX_SUPPORTED" + LanguageSelectionActivity.getSubtitleKeySuffix());
                if (mPlaybackItem == null) {
                    if (supportsImax) {
                        // With the flag set the first request asks for "3000", so a failure still
                        // has both later steps of the fallback left in requestVideo.
                        requestVideo("3000");
                    } else {
                        //request 4K
                        mRequestedHDR = true;
                        // mRequestedHDR is set first, so a failed "2160" request falls straight to
                        // "1080" rather than repeating "2160".
                        requestVideo("2160");
                    }
                } else {
                    // An item supplied by the intent skips the video request, but still goes
                    // through pre-roll and bookmark handling.
                    performProgressPreRollChecksThenStartPlayback(mPlaybackItem);
                }
            }
        } else {
            startPlayer();
        }
    }

    /**
     * Mobile only: shows the PlaybackItem quality and the selected audio track's language type on
     * separate lines. It needs mPlaybackItem and a selected audio track, which is why it is called
     * from onReady and after a language change.
     */
    private void setVideoInfo() {
        if (!Utility.isTelevision(this)) {
            TextView text = findViewById(R.id.video_info_text);
            String audioQuality = mPlaybackItem.getQuality();
            String audioType = String.valueOf(mPlayer.getSelectedAudioTrack().getLanguageType());
            String audioInfo = "";
            if (audioQuality != null) {
                audioInfo += audioQuality + "\n";
            }
            if (audioType != null) {
                audioInfo += audioType;
            }
            text.setText(audioInfo);
        }
    }


    /**
     * On television, rebuilds D-pad focus links from the current visibility of the skip panel and
     * the studio logo. With both visible, up from the seek bar reaches the skip panel, right from
     * the skip panel reaches the logo, left from the logo returns to the skip panel, and down from
     * the language button reaches the skip panel.
     */
    private void setPlayerTvControls() {
        if (Utility.isTelevision(this)) {
            boolean hasStudioLogo = findViewById(R.id.studio_button_container).getVisibility() == View.VISIBLE;
            boolean hasSkipNextLabel = mSkipButton.getVisibility() == View.VISIBLE;

            // Seekbar
            if (hasSkipNextLabel) {
                findViewById(R.id.exo_progress).setNextFocusUpId(R.id.skip_button_container);
            } else if (hasStudioLogo) {
                findViewById(R.id.exo_progress).setNextFocusUpId(R.id.studio_info_logo);
            } else {
                findViewById(R.id.exo_progress).setNextFocusUpId(R.id.language_button);
            }
            // Skip Button
            if (hasSkipNextLabel && hasStudioLogo) {
                mSkipButton.setNextFocusRightId(R.id.studio_info_logo);
            } else {
                mSkipButton.setNextFocusRightId(R.id.exo_progress);
            }

            // Studio Logo
            if (hasSkipNextLabel && hasStudioLogo) {
                findViewById(R.id.studio_info_logo).setNextFocusLeftId(R.id.skip_button_container);
            } else {
                findViewById(R.id.studio_info_logo).setNextFocusLeftId(R.id.exo_progress);
            }

            // Language Button
            if (hasSkipNextLabel) {
                findViewById(R.id.language_button).setNextFocusDownId(R.id.skip_button_container);
            } else if (hasStudioLogo) {
                findViewById(R.id.language_button).setNextFocusDownId(R.id.studio_info_logo);
            } else {
                findViewById(R.id.language_button).setNextFocusDownId(R.id.exo_progress);
            }
        }
    }

    /**
     * Passes the time bar, five preview image views and their container to the player; on mobile
     * the play/pause row is listed among the views hidden while a preview shows.
     */
    private void setupSeekPreview() {
        ArrayList<View> viewsList = new ArrayList<>();
        if (!Utility.isTelevision(this)) {
            viewsList.add(findViewById(R.id.exo_play_pause_layout));
        }

        float currentSelImageWidth = getResources().getDimension(R.dimen.seek_preview_selected_image_width);

        mPlayer.setupSeekPreview(currentSelImageWidth,
                ((DefaultTimeBar) findViewById(R.id.exo_progress)),
                ((ImageView) findViewById(R.id.seek_preview_image1)),
                ((ImageView) findViewById(R.id.seek_preview_image2)),
                ((ImageView) findViewById(R.id.seek_preview_image3)),
                ((ImageView) findViewById(R.id.seek_preview_image4)),
                ((ImageView) findViewById(R.id.seek_preview_image5)),
                ((ViewGroup) findViewById(R.id.seek_preview_constraint_layout)),
                viewsList); //Views to hide when seeking preview is shown
    }

    private void setSeekPreviewImagesToClip() {
        findViewById(R.id.seek_preview_image1).setClipToOutline(true);
        findViewById(R.id.seek_preview_image2).setClipToOutline(true);
        findViewById(R.id.seek_preview_image3).setClipToOutline(true);
        findViewById(R.id.seek_preview_image4).setClipToOutline(true);
        findViewById(R.id.seek_preview_image5).setClipToOutline(true);
    }

    /**
     * Builds a PlaybackItem from the sample or the plain URL when none exists, then configures and
     * starts the player. The order matters: options are set before init, init before prepare, and
     * prepare before the seek and play calls.
     */
    private void initializePlayer(PLAYBACK_STATE playbackState) {
        if (mPlaybackItem == null) {
            if (mSampleItem != null) {
                mPlaybackItem = new PlaybackItem(mSampleItem);
                mContentUrl = mSampleItem.getUri();
            } else {
                mPlaybackItem = new PlaybackItem(mContentUrl);
            }
        }

        // Skips all setup when the player already holds an item, so a repeated call neither
        // prepares again nor restarts; releasePlayer clears the item to allow a rebuild.
        if (mPlayer.getPlaybackItem() == null) {

            if (mSampleItem != null && mSampleItem.isRandomTracks()) {
                mPlaybackItem.setUsesRandomTracks(true);
            }

            mPlayer.setPlaybackItem(mPlaybackItem);

            if (mPlaybackItem.getSignedCookieMap().isEmpty()) {
                Logger2.protectedLog(TAG, "Signed Cookie Map is empty");
            }

            // When isXperia is true, the bitrate cap is applied only on the UAT endpoint and pure
            // stream is turned off on every other endpoint; other devices follow the stored
            // pure-stream preference, which initializeListeners forces to false on mobile.
            if (BraviaAppManager.isXperia()) {
                if (Utility.getLastSetEndpoint() == ApiRequest.Endpoint.UAT) {
                    mPlayer.setBitRateCap(XPERIA_BITRATE_CAP);
                } else {
                    mPlayer.setPureStreamEnabled(false);
                }
                Logger2.protectedLog(TAG, "Xperia Bit Rate Cap:" + mPlayer.getBitRateCap());
            } else {
                mPlayer.setPureStreamEnabled(
                        BraviaAppManager.getBooleanPreference(this, "bc.PURE_STREAM_ENABLED" + LanguageSelectionActivity.getSubtitleKeySuffix()));
                Logger2.protectedLog(TAG, "BRAVIA Bit Rate Cap:" + mPlayer.getBitRateCap());
            }

            if (BraviaAppManager.isXperia() &&
                    BraviaAppManager.getBooleanPreference(this, "DTSX_EFFECT_ENABLED" + LanguageSelectionActivity.getSubtitleKeySuffix())) {
                mPlayer.setDtsxEffectEnabled(true);
            }
            // Trailers run without the custom load control; every other state enables it.
            if (playbackState == PLAYBACK_STATE.PLAYBACK_TRAILER) {
                mPlayer.setUseLoadControl(false);
            } else {
                mPlayer.setUseLoadControl(true);
            }

            // Set here only when the license response has already arrived; a later response is
            // applied by the callback in requestDtsXLicense.
            if (mDtsxLicense != null) {
                mPlayer.setDtsxLicense(mDtsxLicense);
            }

            mPlayer.setSampleSubtitleFormat(
                    BraviaAppManager.getEncryptedString(getBaseContext(), "bc.SUBTITLE_FORMAT"));

            // Bitrate averaging is on only for television, while thermal adaptation is on for
            // every device.
            mPlayer.setUseBitrateAveraging(Utility.isTelevision(this));
            mPlayer.setUseThermalBitrateAdaption(true);

            mPlayer.init(mPlayerView);
            // Analytics start once product metadata is available, either at once or after
            // requestMetadata's fetch; if that fetch fails the callback never runs and analytics
            // do not start.
            requestMetadata(() -> {
                Metadata metadata = null;
                if (mProduct != null) {
                    metadata = mProduct.getMetadata();
                }
                Studio studioForAnalytics = (Studio) getIntent().getSerializableExtra(EXTRA_STUDIO);
                // Studio name priority: the studio looked up by setupStudioDeepLink, then the
                // EXTRA_STUDIO extra, then NOT_AVAILABLE.
                String studioTitle = NOT_AVAILABLE;
                if (mStudio != null) {
                    studioTitle = mStudio.getName();
                } else if (studioForAnalytics != null) {
                    studioTitle = studioForAnalytics.getName();
                }

                // The trailer and VAM ids are read from the extras with getInt, which gives 0 when
                // either extra is absent.
                PlaybackMetadata analyticsData = new PlaybackMetadata(BraviaAppManager.getModelType(this), PLAYER_NAME,
                        mPlaybackItem.getUrl(),
                        getIntent().getExtras().getInt(EXTRA_PLAYBACK_TRAILER_ID),
                        getIntent().getExtras().getInt(EXTRA_VAM_ID),
                        mMainContentItem == null ? null : new MediaTitle(mMainContentItem.getParentProductId()),
                        studioTitle, isAnEpisode(), false);

                ModuleManager.getHostBridge().getAnalyticsManager().startPlaybackAnalytics(mPlayer, metadata, analyticsData);
            });
            //set debug strings for mobile and TV
            if (Utility.isTelevision(this)) {
                mPlayer.setDebugHint(StringManager.getText(StringManager.StringKey.player_disable_debug_hint));
                mPlayer.setDebugHintManifestUrl(StringManager.getText(StringManager.StringKey.player_show_manifest_url_tv));
            } else {
                mPlayer.setDebugHint(null); // ensures debug hints wont be shown in non tv players
                mPlayer.setDebugHintManifestUrl(StringManager.getText(StringManager.StringKey.player_show_manifest_url_mobile));
            }
            mPlayer.setDisplayDebugManifestUrl(false); // manifest url stays hidden until toggled
            // The profile interval is in seconds and the player expects milliseconds, so 30
            // becomes 30000.
            mPlayer.setHeartBeatInterval(BraviaAppManager.getSessionManager().getProfile().getHeartbeatIntervalSeconds() * 1000);
            mPlayer.prepare();
            setupSeekPreview();

            // The skip button shows when the player can skip the current item, for VAM playback
            // linked to a product (parent id above 0), or when a next episode exists.
            enableSkipButton(mPlayer.canSkipPlayback() || (mPlaybackState == PLAYBACK_STATE.PLAYBACK_VAM && mParentProductId > 0) || hasNextEpisode());
            setPlayerTvControls();

            // Resumes from the position saved before a rebuild, otherwise from 0; a bookmark
            // fetched later is applied by its own seek.
            if (mPlaybackPausedTime > 0)
                mPlayer.seekTo(mPlaybackPausedTime, false);
            else if (mPlaybackPausedTime <= 0) {
                mPlayer.seekTo(0, false);
            }
            mPlayer.play();
        }
    }

    /**
     * Requires a non-empty episode value and a season above 0, so a season of 0 counts as a movie;
     * a product whose metadata is null is not handled here.
     */
    private boolean isAnEpisode() {
        if (mProduct != null && Utility.isEmptyOrNull(mProduct.getMetadata().getEpisode()) == false && mProduct.getMetadata().getSeason() > 0)
            return true;
        return false;
    }

    private boolean hasNextEpisode() {
        if (mNextEpisode != null)
            return true;

        return false;
    }

    /**
     * The playlist holds the episodes that follow, so its first entry is the next episode; a null
     * or empty list means none.
     */
    private Metadata getNextEpisode() {
        if (mPlaylistItems != null && mPlaylistItems.size() > 0) {
            return mPlaylistItems.get(0).getMetadata();
        }

        return null;
    }

    /**
     * Reads the playlist from the intent again and passes all of its metadata to the episode
     * starter. It sets mFinishOnStop so that this activity finishes once the new player covers it.
     */
    private void goToNextEpisode() {
        mPlaylistItems = (ArrayList) getIntent().getExtras().get(EXTRA_CONTENT_PLAYLIST);
        ArrayList<Metadata> episodes = new ArrayList<>();
        for (BaseItem itemSerializable : mPlaylistItems) {
            episodes.add(itemSerializable.getMetadata());
        }
        mFinishOnStop = true;
        PlaybackUtility.startEpisodePlayback(this, mSeasonParentProductId, episodes, mParentPageName, true);
    }

    /**
     * Drives the window brightness, not the system setting: progress p becomes p/255, so 128 gives
     * about 0.502 and is logged as about 50.2. The slider runs from 1 to 255 in steps of 1, so it
     * can never turn the screen fully dark.
     */
    private void setupBrightnessSeekBar() {
        cResolver = getContentResolver();
        mWindow = getWindow();

        SeekBar valueSeekBar = findViewById(R.id.brightness_seekbar);
        valueSeekBar.setMax(SYSTEM_BRIGHTNESS_MAX);
        valueSeekBar.setMin(SYSTEM_BRIGHTNESS_MIN);
        valueSeekBar.setKeyProgressIncrement(SYSTEM_BRIGHTNESS_MIN);
        valueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float curBrightnessValue = progress;
                WindowManager.LayoutParams layoutpars = mWindow.getAttributes();
                layoutpars.screenBrightness = curBrightnessValue / (float) 255;
                mWindow.setAttributes(layoutpars);
                Logger2.protectedLog(TAG, LOG_UPDATED_BRIGHTNESS + curBrightnessValue / 255f * 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies the final slider value again 25 ms after touch ends, so the last
                // position is written even if the final progress change was missed.
                seekBar.postDelayed(() -> {
                    float curBrightnessValue = seekBar.getProgress();
                    WindowManager.LayoutParams layoutpars = mWindow.getAttributes();
                    layoutpars.screenBrightness = curBrightnessValue / (float) 255;
                    mWindow.setAttributes(layoutpars);
                    Logger2.protectedLog(TAG, LOG_UPDATED_BRIGHTNESS + curBrightnessValue / 255f * 100);
                }, 25);

            }
        });
        // Starts at the maximum, so the window opens at full brightness whatever the stored system
        // level.
        valueSeekBar.setProgress(SYSTEM_BRIGHTNESS_MAX);
        mPlayerActivityViewModel.setPlayerBrightnessSeekBarVisible(true);
    }

    /**
     * Connects player events to the screen state and wires the controls, which differ between
     * television and mobile. Most player callbacks touch views directly, while onHeartBeat moves
     * its work to the UI thread itself.
     */
    private void initializeListeners() {
        mPlayer.setListener(new VideoPlayer.VideoPlayerListener() {
            @Override
            public void onReady() {
                // The duration is cached only for real content; a ready event while dub cards play
                // marks playback as ended instead.
                if (mPlayer.isPlayingDubCards() != true) {
                    mDuration = mPlayer.getDuration();
                } else {
                    mPlaybackEnded = true;
                }
                BraviaAppManager.setNewMovieProgressFlags(PlayerActivity.this, true);
                if (mStartProgressSet == false) {
                    if (mPlayer.getIsPlayingMainContent() && mPlayer.isPlayingDubCards() != true) {
                        // The start event is sent once, and only for main content: VAM and
                        // trailers use the alternate progress request, everything else uses
                        // requestSetProgress, which itself sends only for movie or episodic
                        // playback with a product.
                        if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_VAM || mPlaybackState == PLAYBACK_STATE.PLAYBACK_TRAILER) {
                            requestSetAltVideoProgress(AltVideoProgressRequestV6.Event.start);
                        } else {
                            requestSetProgress(SetProgressRequestV8.DeviceEvent.start, null);
                        }
                        mStartProgressSet = true;
                    }
                }
                showLoadingSpinner(false);

                //hides the default player view on first playback
                if (mPlayerControlHiddenOnInit == false) {
                    // Hides the controller the player shows by default, only on the first ready
                    // event, so playback opens without overlaid controls.
                    mPlayerControlHiddenOnInit = true;
                    mPlayerView.hideController();
                }
                mPlayerView.setVisibility(View.VISIBLE);

                setVideoInfo();
                // Skip, language and studio controls become focusable only after the first ready
                // event, so the D-pad cannot reach them while loading.
                if (Utility.isTelevision(getBaseContext())) {
                    findViewById(R.id.skip_button_container).setFocusable(true);
                    findViewById(R.id.language_button).setFocusable(true);
                    findViewById(R.id.studio_info_logo).setFocusable(true);
                }
            }

            @Override
            public void onFinished() {
                // The guard makes finishing happen once. The order decides where the user goes:
                // the next episode first, then the partner exit page with its analytics event,
                // otherwise the screen just closes.
                if (mIsFinished == false) {
                    mIsFinished = true;
                    mPlaybackEnded = true;
                    if (null != mPlayer)
                        mProgress = mPlayer.getCurrentPosition();
                    if (hasNextEpisode()) {
                        goToNextEpisode();
                    } else if (hasPartnerExit()) {
                        HashMap<AnalyticsManager.EventKey, Object> eventDataBundle = new HashMap<AnalyticsManager.EventKey, Object>();
                        eventDataBundle.put(AnalyticsManager.EventKey.STUDIO_NAME, mStudio.getName());
                        ModuleManager.getHostBridge().getAnalyticsManager()
                                .recordEvent(AnalyticsManager.Event.Finish_Watching_Partner_Content, eventDataBundle);
                        PlaybackUtility.gotoPartnerExit(PlayerActivity.this, mStudio.getPageId(), mProduct.getMetadata(), mStudio.getCarouselDeeplink(), mStudio.getName());
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onBufferStart() {
                showLoadingSpinner(true);
            }

            @Override
            public void onBufferEnd() {
                showLoadingSpinner(false);
            }

            @Override
            public void onPlayingStart() {
                if (Utility.isTelevision(getApplicationContext()))
                    findViewById(R.id.exo_play_pause).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pause_button_selector));
                announceCurrentPlaybackPosition();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onPlayingStop() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            @Override
            public void onMediaItemTransition(PlaybackFlags tag, int reason) {
                View contentInfoLayout = findViewById(R.id.content_info_layout);
                boolean canSkipPlayback = false;
                // A secondary item, as the flags report it, may be skipped and hides the title
                // panel; returning to other content calls resumePlayback, moves focus to the seek
                // bar and shows the panel again.
                if (tag != null && tag.isSecondary()) {
                    canSkipPlayback = true;
                    if (contentInfoLayout != null)
                        contentInfoLayout.setVisibility(View.GONE);
                } else {
                    resumePlayback();
                    findViewById(R.id.exo_progress).requestFocus();
                    if (contentInfoLayout != null)
                        contentInfoLayout.setVisibility(View.VISIBLE);
                }
                enableSkipButton(canSkipPlayback);
                setPlayerTvControls(); // refresh tv focus order for the new skip button state
            }

            @Override
            public void onError(VideoPlayer.Error error) {
                // VPN errors open a popup under request code 102, whose result releases the player
                // and finishes; I/O errors open the network popup; other errors are either retried
                // or passed to the next media item.
                if (error.getErrorCode() == VideoPlayer.ErrorCode.VPN_DETECTED_ERROR) {
                    Intent intent = new Intent(PlayerActivity.this, PopupActivity.class);
                    intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_VPN_DETECTED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 102);
                } else if (error.getErrorCode() == VideoPlayer.ErrorCode.IO_ERROR) {
                    Logger2.protectedError("NETWORK-BUG", "Player reported I/O error - showing network error prompt");
                    PlayerActivity.this.promptPlaybackError(new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.NETWORK_CONNECTION));
                } else {
                    if (error.getExoplayerErrorCode() == EXO_CODEC_ERROR) {
                        // A codec error is retried after 100 ms: the player is paused, moved 100
                        // ms past the current position, prepared again and resumed on the UI
                        // thread. The check for a null mPlayer covers a release during the delay.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                runOnUiThread(() -> {
                                    if (mPlayer == null) {
                                        return;
                                    }
                                    mPlayer.pause();
                                    mPlayer.seekTo(mPlayer.getCurrentPosition() + 100, false);
                                    mPlayer.refreshPrepare();
                                    mPlayer.play();
                                });
                            }
                        }, 100);
                    } else {
                        // When the player cannot move on to another media item, the error code is
                        // shown in the retry popup.
                        if (mPlayer.nextMediaItem() == false) {
                            PlayerActivity.this.promptPlaybackError(new ErrorDetail.ExoPlayerError(error.getExoplayerErrorCode()));
                        }
                    }
                }
            }

            @Override
            public void onPlayerControlsVisible() {
                // Subtitle padding is recalculated whenever the controls appear or disappear, so
                // captions move out of the way of the control bar.
                mPlayerActivityViewModel.setPlayerControlVisible(true);
                mPlayerActivityViewModel.updateSubtitlePadding(getBaseContext(), mPlayerView);
                if (Utility.isTelevision(getBaseContext()))
                    findViewById(R.id.exo_progress).requestFocus();
            }

            @Override
            public void onPlayerControlsInvisible() {
                mPlayerActivityViewModel.setPlayerControlVisible(false);
                mPlayerActivityViewModel.updateSubtitlePadding(getBaseContext(), mPlayerView);
            }

            @Override
            public void onAutoSeekIncrement() {
                makeProgressChangeAnnouncement();
            }

            @Override
            public void onHeartBeat() {
                // Runs on the UI thread and saves progress only during main movie or episodic
                // content, never during dub cards, trailers or VAM playback.
                runOnUiThread(() -> {
                    if (mPlayer != null && mPlaybackState != null && mPlayer.getExoPlayer() != null) {
                        if (!mPlayer.isPlayingDubCards() && mPlayer.getIsPlayingMainContent()) {
                            if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_MOVIE_OR_EPISODIC) {
                                mProgress = mPlayer.getCurrentPosition();
                                requestSetProgress(SetProgressRequestV8.DeviceEvent.update, null);
                            }
                        }
                    }
                });
            }
        });
        // Mobile has separate play, pause, skip and step buttons; television has one play/pause
        // toggle, so only that one gets a click listener.
        if (!Utility.isTelevision(this)) {
            findViewById(R.id.exo_rew).setOnClickListener(this);
            findViewById(R.id.exo_ffwd).setOnClickListener(this);
            findViewById(R.id.exo_back_30).setOnClickListener(this);
            findViewById(R.id.exo_skip_30).setOnClickListener(this);
            findViewById(R.id.exo_play).setOnClickListener(this);
            findViewById(R.id.exo_pause).setOnClickListener(this);
        } else {
            findViewById(R.id.exo_play_pause).setOnClickListener(this);
        }

        findViewById(R.id.language_button).setOnClickListener(this);
        if (Utility.isTelevision(this)) {
            findViewById(R.id.exo_play_pause).setOnKeyListener(this);
            findViewById(R.id.language_button).setOnKeyListener(this);
        } else {
            //pure stream is disabled on mobile
            BraviaAppManager.setPreference(this, "bc.PURE_STREAM_ENABLED" + LanguageSelectionActivity.getSubtitleKeySuffix(), false);
            // On mobile, taps on the player view feed the five-tap debug gesture in onClick, and
            // the debug panel gets its own close and manifest buttons.
            findViewById(R.id.player_view).setOnClickListener(this);
            findViewById(R.id.debug_stats_show_manifest).setOnClickListener(this);
            findViewById(R.id.debug_stats_close).setOnClickListener(this);
            findViewById(R.id.exo_zoom).setOnClickListener(this);
            findViewById(R.id.exo_back_button).setOnClickListener(this);
        }
        // Registers this activity for focus changes on the title panel, which onKeyDown focuses
        // when accessibility is on.
        findViewById(R.id.content_info_layout).setOnFocusChangeListener(this);
    }

    /**
     * Sets spoken labels from StringManager for the controls present on this device type, and
     * labels the title image with the product title, or an empty string when there is no product.
     */
    private void initializeContentDescription() {
        if (!Utility.isTelevision(this)) {
            findViewById(R.id.exo_rew).setContentDescription(StringManager.getText(StringManager.StringKey.player_fast_rewind));
            findViewById(R.id.exo_ffwd).setContentDescription(StringManager.getText(StringManager.StringKey.player_fast_forward));
            findViewById(R.id.exo_back_30).setContentDescription(StringManager.getText(StringManager.StringKey.player_back_30));
            findViewById(R.id.exo_skip_30).setContentDescription(StringManager.getText(StringManager.StringKey.player_skip_30));
            findViewById(R.id.exo_play).setContentDescription(StringManager.getText(StringManager.StringKey.player_play));
            findViewById(R.id.exo_pause).setContentDescription(StringManager.getText(StringManager.StringKey.player_pause));
        } else {
            findViewById(R.id.exo_play_pause).setContentDescription(StringManager.getText(StringManager.StringKey.player_pause));
        }
        findViewById(R.id.language_button).setContentDescription(StringManager.getText(StringManager.StringKey.player_language_button));

        String contentDescription = mProduct != null ? mProduct.getTitle() : "";
        findViewById(R.id.content_title_image).setContentDescription(contentDescription);
    }

    private void setupTitleImageForEpisode() {
        //Shows the season-episode data with the series title. The episode text uses its own
        //text size so the additional episode data fits in the controller's title
        Metadata metadata = mProduct.getMetadata();
        ((TextView) findViewById(R.id.content_title)).setText(metadata.getSeriesTitle());

        TextView txtControllerTitle = (TextView) findViewById(R.id.content_title_rating);
        TextView txtImageTitle = (TextView) findViewById(R.id.content_title_image_rating);
        View contentInfoLayout = findViewById(R.id.content_info_layout);
        // The format arguments are season, episode number and episode title, the same resource as
        // the next-up line in setupPage.
        String episodeTitleData = getString(R.string.player_season_episode_title, metadata.getSeason(), metadata.getEpisode(), mProduct.getTitle());

        txtControllerTitle.setText(episodeTitleData);
        txtControllerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.episode_title_text_size));

        txtImageTitle.setText(episodeTitleData);
        txtImageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.episode_title_text_size));

        contentInfoLayout.setContentDescription(episodeTitleData);

    }

    /**
     * Only movie or episodic playback gets a title: episodes show series title and season line,
     * movies show title and rating. Either may later be replaced by an image fetched over the
     * network, and mProduct must be set for both.
     */
    private void setupTitleImage() {
        TextView txtControllerTitle = (TextView) findViewById(R.id.content_title);
        if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_MOVIE_OR_EPISODIC) {
            if (isAnEpisode()) {
                setupTitleImageForEpisode();
            } else {
                txtControllerTitle.setText(mProduct.getTitle());
                StringBuilder ratingAndRatingReason = new StringBuilder();
                // Builds "rating | reason": rating "R" with reason "Language" gives "R |
                // Language", a missing reason gives "R", and with no rating but a reason it gives
                // " | reason".
                ratingAndRatingReason.append(Utility.isEmptyOrNull(mProduct.getMetadata().getRating()) ? "" : mProduct.getMetadata().getRating() );
                String ratingReason = mProduct.getMetadata().getRatingReason();
                if (Utility.isEmptyOrNull(ratingReason) == false) {
                    ratingAndRatingReason.append(" | ");
                    ratingAndRatingReason.append(ratingReason);
                }

                TextView txtControllerRating = (TextView) findViewById(R.id.content_title_rating);
                TextView txtImageRating = (TextView) findViewById(R.id.content_title_image_rating);
                txtControllerRating.setText(ratingAndRatingReason.toString());
                txtImageRating.setText(ratingAndRatingReason.toString());
                String title = mProduct.getTitle();
                String rating = ratingAndRatingReason.toString();
                findViewById(R.id.content_info_layout).setContentDescription(title + "\n" + rating);
            }

            //replace the text title with the title image when one is available
            try {
                // The failure and session callbacks below are empty, so a failed image lookup just
                // leaves the text title in place.
                ImageRequest imageRequest = Utility.createImageRequest(getBaseContext(), "stt", getParentProductId());
                imageRequest.setResponseListener(new NetworkResponseListener() {
                    @Override
                    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
                        // Only response codes from 10000 to 19999 are treated as success; any
                        // other code leaves the text title shown.
                        if (10000 <= response.getResponseCode() && response.getResponseCode() <= 19999) {
                            ImageView imageView = (ImageView) findViewById(R.id.content_title_image);
                            ArrayList<ImageRequest.Response.Image> images = ((ImageRequest.Response) response).getImages();
                            int numImages = images.size();
                            if (numImages > 0) {
                                // Picks the narrowest image, keeping the earlier one on a tie:
                                // widths 800, 400, 400 select index 1.
                                int useImage = 0;
                                for (int i = 0; i < numImages; i++) {
                                    if (images.get(i).getWidth() < images.get(useImage).getWidth()) {
                                        useImage = i;
                                    }
                                }
                                // Requests the chosen image with a height of 128 through the query
                                // string.
                                String url = new StringBuilder(images.get(useImage).getImageUrl()).append("?height=128").toString();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Loading and the layout swap run on the UI thread because
                                        // the response arrives on a network thread; the text
                                        // layout becomes invisible rather than gone, so it keeps
                                        // its space.
                                        Rembrandt.getInstance().load(url).noFade().into(imageView);

                                        //update playercontrol
                                        findViewById(R.id.content_title_image_layout).setVisibility(View.VISIBLE);

                                        //hide layout not used
                                        findViewById(R.id.content_title_layout).setVisibility(View.INVISIBLE);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void failedWithException(ApiRequest request, Exception exception) {
                    }

                    @Override
                    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
                    }
                });

                // enqueueFirst is used so the title image request goes ahead of requests already
                // queued.
                NetworkManager.getInstance().enqueueFirst(imageRequest);
            } catch (ApiRequest.ApiRequestException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the studio controls, then looks up the studio only when EXTRA_CONTENT_STUDIO is true.
     * A successful lookup stores mStudio, which also feeds the analytics studio name and the
     * partner exit that onFinished and the logo click use.
     */
    private void setupStudioDeepLink() {
        setStudioButtonVisible(false);
        if (getIntent().getBooleanExtra(EXTRA_CONTENT_STUDIO, false)) {
            ModuleManager.getHostBridge().getContentManager().requestStudioContent(mParentProductId, new SessionManager.ContentResponse<Studio>() {
                @Override
                public void onSuccess(Studio studio, SessionManager.RequestType requestType) {
                    mStudio = studio;
                    // The studio controls show only when both teaser text and a logo URL exist;
                    // the focus links are then rebuilt on the UI thread to include the logo.
                    if (studio.getPlayerPartnerTeaserText() != null && studio.getLogoUrl() != null) {
                        setStudioButtonVisible(true);
                        runOnUiThread(() -> setPlayerTvControls());
                    }

                    if (studio.getPlayerPartnerTeaserText() != null) {
                        ((TextView) findViewById(R.id.txt_studio_info_lbl)).setText(studio.getPlayerPartnerTeaserText());
                    }

                    ImageView studioLogo = (ImageView) findViewById(R.id.studio_info_logo);
                    ((TextView) findViewById(R.id.txt_studio_info_lbl)).setAlpha(SKIP_UNFOCUSED_ALPHA);
                    studioLogo.setAlpha(SKIP_UNFOCUSED_ALPHA);
                    if (studio.getLogoUrl() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Rembrandt.getInstance().load(studio.getLogoUrl()).noFade().into((studioLogo));
                                studioLogo.setColorFilter(getColor(R.color.player_timebar_played_color));
                            }
                        });
                    }

                    studioLogo.setOnFocusChangeListener((view, hasFocus) -> {
                        if (hasFocus) {
                            studioLogo.setAlpha(SKIP_FOCUSED_ALPHA);
                            ((TextView) findViewById(R.id.txt_studio_info_lbl)).setAlpha(SKIP_FOCUSED_ALPHA);
                        } else {
                            studioLogo.setAlpha(SKIP_UNFOCUSED_ALPHA);
                            ((TextView) findViewById(R.id.txt_studio_info_lbl)).setAlpha(SKIP_UNFOCUSED_ALPHA);
                        }
                    });
                    // Clicking the logo goes to the partner page with the studio's player deep
                    // link, not the carousel link used when playback finishes, and closes the
                    // player.
                    studioLogo.setOnClickListener((view) -> {
                        if (hasPartnerExit()) {
                            studioLogo.clearFocus();
                            ModuleManager.getHostBridge().getAnalyticsManager()
                                    .recordEvent(AnalyticsManager.Event.Click_Studio_Logo);
                            PlaybackUtility.gotoPartnerExit(
                                    PlayerActivity.this,
                                    studio.getPageId(),
                                    mProduct.getMetadata(),
                                    studio.getPlayerDeeplink(),
                                    studio.getName());
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(SessionManager.ErrorType errorType,
                                      String responseBody, int errorCode, Exception e, RequestType requestType) {
                    // A failed lookup keeps the controls hidden and leaves mStudio null, so the
                    // partner exit stays unavailable.
                    setStudioButtonVisible(false);
                }

                @Override
                public void onUpdate(Studio studio, RequestType requestType) {

                }
            });
        }
    }

    /**
     * A partner exit needs a loaded studio with a non-empty page id and a product, whose metadata
     * is passed to the exit page.
     */
    private boolean hasPartnerExit() {
        return mStudio != null && !Utility.isEmptyOrNull(mStudio.getPageId()) && mProduct != null;
    }

    /**
     * When the app observer reports that the app went to the background, the player is closed on
     * return instead of resuming, and the flag is cleared.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        BraviaApplication app = (BraviaApplication) getApplication();
        AppLifecycleObserver observer = null;
        if (app != null) {
            observer = app.getLifecycleObserver();
        }

        if (observer != null && observer.isAppBackgrounded()) {
            finish();
            observer.setAppBackgrounded(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Reconnects calibration, then resumes a player that has an item, stepping back one
        // second: 65000 ms resumes at 64000, while positions under 1000 resume without a seek. A
        // null player with an item means onStop released it, so the screen is left through the
        // back action.
        super.onResume();
        if (null != mCalibratedModeManager) {
            mCalibratedModeManager.connect(getApplicationContext());
        }
        if (!mPreventSeekOnResume && mPlaybackItem != null) {
            if (null != mPlayer) {
                // step back one second before resuming playback
                if (mPlayer.getCurrentPosition() >= 1000) {
                    long position = mPlayer.getCurrentPosition() - 1000L;
                    mPlayer.seekTo(position, false);
                }
                mPlayer.play();
            } else {
                super.onBackPressed();
            }
        }

        // The flag from the debug screen applies to a single resume only.
        mPreventSeekOnResume = false;

        // The headset receiver and the connection listener are registered here because onPause
        // removes both.
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mReceiver, receiverFilter);
        setConnectionListener();
    }

    @Override
    public void onPause() {
        // Pauses and records the position, clamping a negative position to 0. The local bookmark
        // is stored only after a start event for main movie or episodic content, as 0 when
        // playback ended and otherwise as the current position.
        super.onPause();
        if (null != mCalibratedModeManager) {
            mCalibratedModeManager.disconnect();
        }
        // After the player is released, the main-content flag saved by releasePlayer stands in for
        // the live value.
        boolean isPlayingMainContent = mPlayer == null ? mWasPlayingMainContent : mPlayer.getIsPlayingMainContent();
        if (null != mPlayer) {
            pausePlayback();
            mProgress = mPlayer.getCurrentPosition();
            if (mProgress < 0) {
                mProgress = 0;
            }
        }

        if (mStartProgressSet && mPlaybackState == PLAYBACK_STATE.PLAYBACK_MOVIE_OR_EPISODIC &&
                mPlaybackItem != null && isPlayingMainContent) {
            if (mPlaybackEnded) {
                mProgress = mDuration;
                ModuleManager.getHostBridge().getUserDataManager().setLocalContentProgress(getParentProductId(), 0L);
            } else {
                ModuleManager.getHostBridge().getUserDataManager().setLocalContentProgress(getParentProductId(), mProgress);
            }
        }

        // Unregisters the receiver added in onResume and clears the transition listener so it no
        // longer points at this activity.
        unregisterReceiver(mReceiver);
        BraviaAppManager.getSessionManager().getSubscription().setTransitionListener(null);
    }

    @Override
    public void onStop() {
        // Sends the final bookmark event (complete if playback ended, otherwise end) under the
        // same gate as onPause; episodes then broadcast a page refresh once the request returns,
        // whatever its outcome. VAM and trailers send an alternate end event instead.
        super.onStop();

        boolean isPlayingMainContent = mPlayer == null ? mWasPlayingMainContent : mPlayer.getIsPlayingMainContent();
        if (mStartProgressSet && mPlaybackState == PLAYBACK_STATE.PLAYBACK_MOVIE_OR_EPISODIC &&
                mPlaybackItem != null && isPlayingMainContent) {
            requestSetProgress(mPlaybackEnded ? SetProgressRequestV8.DeviceEvent.complete : SetProgressRequestV8.DeviceEvent.end, () -> {
                if (isAnEpisode()) {
                    sendRefreshPageBroadcast();
                }
            });
            // A completed title with an active subscription also renews its download license.
            if (mPlaybackEnded && BraviaAppManager.getSessionManager().isSubscriptionActive()) {
                VideoPlayerDownloader.renewLicense(this, mParentProductId);
            }
        } else if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_VAM || mPlaybackState == PLAYBACK_STATE.PLAYBACK_TRAILER) {
            requestSetAltVideoProgress(AltVideoProgressRequestV6.Event.end);
        }

        // Cleared before the release so that a late PlaybackItem or bookmark callback does not
        // start the released player; the player is fully released, so onResume must rebuild or
        // leave.
        mShouldActivityContinue = false;
        abandonAudioFocus();
        releasePlayer(true);
        if (mFinishOnStop) {
            finish();
        }
    }

    /**
     * Broadcasts the "RefreshPage" extra under the app's action string; it is sent after an
     * episode's final bookmark request returns.
     */
    private void sendRefreshPageBroadcast() {
        Intent refreshPage = new Intent();
        refreshPage.setAction("com.obratia.bravialounge");
        refreshPage.putExtra("RefreshPage", true);
        sendBroadcast(refreshPage);
    }

    /**
     * Returns mProduct's movie id, which the video, metadata image and progress requests all use;
     * every caller needs mProduct to be set.
     */
    private int getParentProductId() {
        return mProduct.getMovieId();
    }

    /**
     * Asks for permanent music-stream focus; the result is only logged and playback starts either
     * way.
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d(TAG, "Audio focus granted");
        } else {
            Log.d(TAG, "Audio focus not granted, result - " + result);
        }
    }

    private void abandonAudioFocus() {
        Log.d(TAG, "Abandon audio focus");
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);
    }

    /**
     * Also serves the alternate-progress request, which registers this activity as its listener.
     */
    @Override
    public void sessionError(ApiRequest request, ApiRequest.ApiResponse response) {
        Utility.handleOnSessionError(this, this.getSupportFragmentManager(), false);
    }

    /**
     * Hides the spinner on the UI thread and shows the generic error message only while the
     * activity is resumed.
     */
    @Override
    public void failedWithException(ApiRequest request, Exception exception) {
        runOnUiThread(() -> {
            showLoadingSpinner(false);
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                Utility.showBasicErrorMessage(getBaseContext());
            }
        });
    }

    @Override
    public void receivedResponse(ApiRequest request, ApiRequest.ApiResponse response) {
    }

    /**
     * Pauses, releases and clears the player item so initializePlayer can rebuild it later. The
     * main-content flag is copied before mPlayer may be nulled, so onPause and onStop can still
     * read it. Analytics end on every call, even when there is no player.
     */
    private void releasePlayer(boolean fullyRelease) {
        if (mPlayer != null) {
            mPlayer.pause();
            mPlayer.release();
            mPlayer.setPlaybackItem(null);
            mWasPlayingMainContent = mPlayer.getIsPlayingMainContent();

            if (fullyRelease) {
                mPlayer = null;
            }
        }

        ModuleManager.getHostBridge().getAnalyticsManager().endPlaybackAnalytics();
    }

    /**
     * The test state switches the player into content QA mode before the shared initialisation.
     */
    private void startPlayer() {
        if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_TEST) {
            mPlayer.setContentQAMode(true);
        }
        initializePlayer(mPlaybackState);
    }

    /**
     * Pauses, saves the position so the rebuilt player can resume there, and passes the available
     * and selected tracks to the language screen; for test playback the sample and forced sample
     * subtitle tracks are added. The result is applied in onActivityResult.
     */
    private void onLanguage(com.obratia.core_ui_player.PlayerActivity.FocusPreference preference) {
        if (mPlayer == null) {
            return;
        }
        mPlayer.pause();
        mPlaybackPausedTime = mPlayer.getCurrentPosition();
        Intent intent = new Intent(this, LanguageSelectionActivity.class);
        intent.putExtra("EXTRA_AUDIO_LANGUAGES", mPlayer.getAvailableAudioTracks());
        intent.putExtra("EXTRA_CURRENT_AUDIO_LANGUAGE", mPlayer.getSelectedAudioTrack());
        intent.putExtra("EXTRA_SUBTITLES", mPlayer.getSubtitles());
        if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_TEST) {
            ArrayList sampleSubs = new ArrayList<>();
            sampleSubs.addAll(mPlaybackItem.getSampleSubtitleTracks());
            sampleSubs.addAll(mPlaybackItem.getForcedSampleSubtitleTracks());
            intent.putExtra("EXTRA_SAMPLE_SUBTITLES", sampleSubs);
        }
        intent.putExtra("EXTRA_CURRENT_SUBTITLE_LANGUAGE", mPlayer.getSelectedSubtitleLanguage());

        intent.putExtra("EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE", preference);
        startActivityForResult(intent, REQUEST_CODE_LANGUAGE_SELECTION);
    }

    /**
     * Clears the mobile speed labels, shows the playing state on the device's controls, then
     * plays.
     */
    private void play() {
        if (mPlayer == null) {
            return;
        }
        resetSeekDisplay();
        //Update View
        if (Utility.isTelevision(this)) {
            playTelevision();
        } else {
            playMobile();
        }
        mPlayer.play();
    }

    private void playMobile() {
        findViewById(R.id.exo_play).setVisibility(View.VISIBLE);
        findViewById(R.id.exo_pause).setVisibility(View.GONE);
    }

    /**
     * On television the single button shows the pause image while playing.
     */
    private void playTelevision() {
        findViewById(R.id.exo_play_pause).setBackground(ContextCompat.getDrawable(this, R.drawable.pause_button_selector));
    }

    /**
     * Updates the controls for the paused state, then pauses; a null player makes it do nothing,
     * which lets onPause and the headset receiver call it safely.
     */
    private void pausePlayback() {
        if (mPlayer == null) {
            return;
        }
        if (Utility.isTelevision(this)) {
            pausePlaybackTelevision();
        } else {
            pausePlaybackMobile();
        }
        mPlayer.pause();
    }

    private void pausePlaybackMobile() {
        findViewById(R.id.exo_play).setVisibility(View.VISIBLE);
        findViewById(R.id.exo_pause).setVisibility(View.GONE);
    }

    private void pausePlaybackTelevision() {
        findViewById(R.id.exo_play_pause).setBackground(ContextCompat.getDrawable(this, R.drawable.play_button_selector));

    }

    /**
     * A pause followed by a play resets any fast-forward or rewind speed and updates the controls,
     * which onMediaItemTransition relies on when main content returns.
     */
    private void resumePlayback() {
        pausePlayback();
        play();
    }

    /**
     * Mobile only: clears and hides both speed labels so a normal play or step does not show a
     * stale multiplier.
     */
    private void resetSeekDisplay() {
        if (!Utility.isTelevision(this)) {
            TextView rewindMultiplier = findViewById(R.id.rewind_playback_multiplier);
            rewindMultiplier.setText("");
            TextView fastForwardMultiplier = findViewById(R.id.fastforward_playback_multiplier);
            fastForwardMultiplier.setText("");
            findViewById(R.id.fastforward_playback_container).setVisibility(View.GONE);
            findViewById(R.id.rewind_playback_container).setVisibility(View.GONE);
        }
    }

    /**
     * Anything other than the PLAYING state, such as buffering or paused, counts as not playing,
     * so it calls play.
     */
    private void togglePlay() {
        if (mPlayer.getState() == VideoPlayer.PlayerState.PLAYING) {
            pausePlayback();
        } else {
            play();
        }
    }

    /**
     * Each call moves the player to the next rewind speed; a speed of 0 means normal playback came
     * back, so the position is announced and the pause image restored. On mobile the speed is
     * shown rounded, for example 8 as "8x".
     */
    public void onRewind() {
        mPlayer.rewind();
        int autoSeekSpeed = Math.abs(mPlayer.getAutoSeekSpeed());

        if (Utility.isTelevision(this)) {
            if (autoSeekSpeed <= 0) {
                announceCurrentPlaybackPosition();
                findViewById(R.id.exo_play_pause).setBackground(ContextCompat.getDrawable(this, R.drawable.pause_button_selector));
            } else {
                findViewById(R.id.exo_play_pause).setBackground(ContextCompat.getDrawable(this, R.drawable.rew_button_selector));
            }
            findViewById(R.id.exo_progress).requestFocus();
        } else {
            findViewById(R.id.exo_pause).setActivated(true);
            findViewById(R.id.rewind_playback_container).setVisibility(View.VISIBLE);
            findViewById(R.id.fastforward_playback_container).setVisibility(View.GONE);
            TextView fastForwardMultiplier = findViewById(R.id.fastforward_playback_multiplier);
            fastForwardMultiplier.setText("");
            TextView rewindMultiplier = findViewById(R.id.rewind_playback_multiplier);
            if (autoSeekSpeed > 0) {
                rewindMultiplier.setVisibility(View.VISIBLE);
                rewindMultiplier.setText(Math.round(autoSeekSpeed) + "x");
            } else {
                rewindMultiplier.setVisibility(View.GONE);
                rewindMultiplier.setText("");
                findViewById(R.id.rewind_playback_container).setVisibility(View.GONE);
                announceCurrentPlaybackPosition();
            }
        }
    }

    /**
     * Mirrors onRewind for forward speeds, with a null-player check; a speed above 0 shows, for
     * example, "16x" on mobile, and 0 hides both labels and announces the position.
     */
    public void onFastForward() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.fastForward();
        int autoSeekSpeed = mPlayer.getAutoSeekSpeed();

        if (Utility.isTelevision(this)) {
            if (autoSeekSpeed <= 0) {
                announceCurrentPlaybackPosition();
                findViewById(R.id.exo_play_pause).setBackground(ContextCompat.getDrawable(this, R.drawable.pause_button_selector));
            } else {
                findViewById(R.id.exo_play_pause).setBackground(ContextCompat.getDrawable(this, R.drawable.ffwd_button_selector));
            }
            findViewById(R.id.exo_progress).requestFocus();
        } else {
            findViewById(R.id.exo_pause).setActivated(true);
            TextView rewindMultiplier = findViewById(R.id.rewind_playback_multiplier);
            rewindMultiplier.setText("");
            findViewById(R.id.rewind_playback_container).setVisibility(View.GONE);
            findViewById(R.id.fastforward_playback_container).setVisibility(View.VISIBLE);
            TextView fastForwardMultiplier = findViewById(R.id.fastforward_playback_multiplier);
            if (autoSeekSpeed > 0) {
                fastForwardMultiplier.setVisibility(View.VISIBLE);
                fastForwardMultiplier.setText(Math.round(autoSeekSpeed) + "x");
            } else {
                fastForwardMultiplier.setVisibility(View.GONE);
                fastForwardMultiplier.setText("");
                findViewById(R.id.fastforward_playback_container).setVisibility(View.GONE);
                findViewById(R.id.rewind_playback_container).setVisibility(View.GONE);
                announceCurrentPlaybackPosition();
            }
        }
    }

    /**
     * Clears the speed labels, skips forward, shows the controller and announces the new position
     * for accessibility.
     */
    private void stepNext() {
        if (mPlayer == null) {
            return;
        }
        resetSeekDisplay();
        mPlayer.skipForward();
        showPlayerViewController();
        announceCurrentPlaybackPosition();
    }

    /**
     * Clears the speed labels, skips backward, shows the controller and announces the new position
     * for accessibility.
     */
    private void stepPrevious() {
        if (mPlayer == null) {
            return;
        }
        resetSeekDisplay();
        mPlayer.skipBackward();
        showPlayerViewController();
        announceCurrentPlaybackPosition();
    }

    /**
     * Centre, red and yellow keys are tracked so onKeyLongPress can fire; up and down show the
     * controls but return false so focus still moves. Stop saves the main-content position,
     * releases the player and finishes. Any other non-back key shows the controls before default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_PROG_RED:
            case KeyEvent.KEYCODE_PROG_YELLOW:
                // tracked so that a long press can be detected
                event.startTracking();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                showPlayerViewController();
                if (mPlaybackState != PLAYBACK_STATE.PLAYBACK_VAM) {
                    if (Utility.isAccessibilityEnabled(getBaseContext())) {
                        findViewById(R.id.content_info_layout).requestFocus();
                    }
                }
                // With accessibility on, up focuses the title panel so the screen reader reads the
                // title, except during VAM playback.
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                showPlayerViewController();
                return false;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                togglePlay();
                return true;
            case KeyEvent.KEYCODE_PROG_GREEN:
                mPlayer.toggleManifestUrlVisibitilty();
                return true;
            case KeyEvent.KEYCODE_CAPTIONS:
                onLanguage(com.obratia.core_ui_player.PlayerActivity.FocusPreference.SUBTITLES);
                break;
            case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                onLanguage(com.obratia.core_ui_player.PlayerActivity.FocusPreference.AUDIO);
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (mPlayer.getIsPlayingMainContent()) {
                    mProgress = mPlayer.getCurrentPosition();
                }
                releasePlayer(true);
                finish();
                return true;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                stepNext();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                stepPrevious();
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                onRewind();
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                onFastForward();
                return true;
            default:
                break;
        }

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            showPlayerViewController();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A long centre press feeds the debug gesture, and long red or yellow presses open the stats
     * or bitrate page of the debug panel and toggle its visibility.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                handleDebugLongPress();
                break;

            case KeyEvent.KEYCODE_PROG_RED://stats for nerds
                setSelectedDebugOption(DebugOption.STATS_FOR_NERDS.value);
                toggleDebugInfoVisibility();
                break;
            case KeyEvent.KEYCODE_PROG_YELLOW: //bitrate
                setSelectedDebugOption(DebugOption.BITRATE.value);
                toggleDebugInfoVisibility();
                break;
            default:
                ret = super.onKeyLongPress(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * Skips keys whose long press already fired. A short centre press while controls are hidden
     * pauses and shows them; with controls visible it toggles play only while the seek bar has
     * focus.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((event.getFlags() & KeyEvent.FLAG_CANCELED_LONG_PRESS) == 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (!mPlayerView.isControllerFullyVisible()) {
                        pausePlayback();
                    } else {
                        if (findViewById(R.id.exo_progress).hasFocus()) {
                            togglePlay();
                        }
                    }
                    showPlayerViewController();
                    return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles the centre key on the play/pause and language buttons: a long-press down event feeds
     * the debug gesture and marks the press, and the up event clicks the button only when no long
     * press happened.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                int eventAction = event.getAction();
                switch (eventAction) {
                    case KeyEvent.ACTION_DOWN: {
                        if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                            handleDebugLongPress();
                            mLongPressExecuted = true;
                        }
                        handled = true;
                        break;
                    }
                    case KeyEvent.ACTION_UP: {
                        if (!mLongPressExecuted) {
                            v.performClick();
                        }
                        mLongPressExecuted = false;
                        handled = true;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * While debug info is hidden, three long presses each within 3 s of the previous one open the
     * debug selection; with the panel visible one press is enough. For example presses at 0 s, 2 s
     * and 4 s open it, while a gap longer than 3 s restarts the count.
     */
    private void handleDebugLongPress() {
        int debugInfoVisibility = mPlayerActivityViewModel.getDebugInfoVisible();
        if (debugInfoVisibility != View.VISIBLE) {
            long time = System.currentTimeMillis();
            long diff = time - mLastTimeLongPressedForDebug;
            if (diff > RESET_LONG_PRESS_DEBUG_DELAY) {
                mLastTimeLongPressedForDebug = time;
                mDebugLongPresses = 1;
            } else {
                mLastTimeLongPressedForDebug = time;
                mDebugLongPresses++;
            }
            if (mDebugLongPresses == 3) {
                onPlayerDebug();
                mDebugLongPresses = 0;
            }
        } else {
            onPlayerDebug();
        }
    }

    /**
     * The debug selection screen exists only for television; on mobile the five-tap gesture
     * toggles the stats panel instead.
     */
    private void onPlayerDebug() {
        if (Utility.isTelevision(this)) {
            Intent intent = new Intent(this, PlayerDebugSelectionActivity.class);
            startActivityForResult(intent, REQUEST_CODE_PLAYER_DEBUG_SELECTION);
        }
    }

    /**
     * Creates the pager adapter only once, with the first option it is given; later selections
     * change the page but not the adapter.
     */
    private void initialiseDebugInfo(int selectedDebugOption) {
        if (debugFragmentAdapter == null) {
            ViewPager2 pager2 = findViewById(R.id.debug_fragment_view_pager);
            this.debugFragmentAdapter = new DebugFragmentAdapter(this, mPlayer, selectedDebugOption);
            pager2.setAdapter(debugFragmentAdapter);

            pager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        }
    }

    /**
     * The pager is filled before the lookup so the adapter exists; the page changes without
     * animation.
     */
    private void setSelectedDebugOption(int selectedDebugOption) {
        initialiseDebugInfo(selectedDebugOption);
        int pageNumber = this.debugFragmentAdapter.getPageNumberFor(selectedDebugOption);
        ViewPager2 pager = findViewById(R.id.debug_fragment_view_pager);
        pager.setCurrentItem(pageNumber, false);
    }

    /**
     * A stored edge style of -1 marks subtitle styling that was never set, so the defaults are
     * written before the settings are passed to the player.
     */
    private void updateSubtitleSettings() {
        int subtitlePref = BraviaAppManager.getIntPreference(this, "SUBTITLES_EDGE_STYLE" + LanguageSelectionActivity.getSubtitleKeySuffix());
        if (subtitlePref == -1) {
            LanguageSelectionActivity.resetSubtitlePreferences(this);
        }
        mPlayer.setSubtitleSettings(LanguageSelectionActivity.getSubtitleSettings(this));
    }

    /**
     * Sticky immersive mode lets the system bars appear briefly after a swipe and hide again.
     */
    private void hideBars() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Formats milliseconds as hours, minutes and seconds: 3725000 ms becomes "01:02:05", and hours
     * above 99 simply take more digits.
     */
    private String formatVideoPosition(long milis) {
        String videoPosition = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milis),
                TimeUnit.MILLISECONDS.toMinutes(milis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milis)),
                TimeUnit.MILLISECONDS.toSeconds(milis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milis)));
        return videoPosition;
    }

    public void showLoadingSpinner(boolean running) {
        if (running) {
            mPlayerActivityViewModel.setPlayerLoadingVisible(true);
        } else {
            mPlayerActivityViewModel.setPlayerLoadingVisible(false);
        }
    }

    /**
     * The first back press hides visible controls; otherwise the screen closes and, for main
     * content, the position is saved and playback paused.
     */
    @Override
    public void onBackPressed() {
        if (mPlayerView.isControllerFullyVisible()) {
            mPlayerView.hideController();
        } else {
            super.onBackPressed();
            if (mPlayer != null && mPlayer.getIsPlayingMainContent()) {
                mProgress = mPlayer.getCurrentPosition();

                pausePlayback();
            }
        }
    }

    /**
     * Language results apply the chosen audio and subtitle tracks and save them; debug results
     * show or select a panel; code 102 closes the player; a write-settings result opens the
     * permissions menu; and a connection-lost result either retries playback or returns to the
     * main screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LANGUAGE_SELECTION) {
            if (resultCode == RESULT_OK && mPlayer != null) {
                LanguageManager.AudioLanguage audioTrack = (LanguageManager.AudioLanguage) data.getSerializableExtra("RESULT_AUDIO_TRACK");
                if (audioTrack != null) {
                    mPlayer.setSelectedAudioTrack(audioTrack);
                    setVideoInfo();
                    BraviaAppManager.setPreference(this, "bc.AUDIO_LANGUAGE_SETTING", audioTrack.getLanguageCode().name());
                }

                boolean showSubtitles = BraviaAppManager.getBooleanPreference(this,
                        "SUBTITLES_ENABLED" + LanguageSelectionActivity.getSubtitleKeySuffix());
                LanguageManager.LANGUAGE_CODE subtitleLanguage = (LanguageManager.LANGUAGE_CODE) data.getSerializableExtra("RESULT_SUBTITLE_LANGUAGE");
                if (null != subtitleLanguage) {
                    // A chosen subtitle language also sets whether forced sample subtitles are
                    // used and saves the choice; subtitles are then shown or hidden from the
                    // stored preference.
                    mPlayer.setUseSampleForcedSubtitles(data.getBooleanExtra("RESULT_SUBTITLE_FORCED", false));
                    BraviaAppManager.setPreference(this, "bc.SUB_LANGUAGE_SETTING", subtitleLanguage.name());
                }
                if (subtitleLanguage != null) {
                    mPlayer.setSelectedSubtitleLanguage(subtitleLanguage);
                }
                mPlayer.setShowSubtitles(showSubtitles);
                if (BraviaAppManager.isXperia() && data.hasExtra("RESULT_DTSX_EFFECT")) {
                    mPlayer.setDtsxEffectEnabled(data.getBooleanExtra("RESULT_DTSX_EFFECT", false));
                }

                updateSubtitleSettings();
            }
        } else if (requestCode == REQUEST_CODE_PLAYER_DEBUG_SELECTION) {
            // The debug screen is an activity, so returning from it triggers onResume; this flag
            // stops that resume from seeking back one second.
            mPreventSeekOnResume = true;
            if (resultCode == RESULT_OK) {
                int selectedDebugOption = data.getIntExtra("RESULT_DEBUG_OPTION_SELECTION", -1);

                // CLOSE toggles the panel; any positive option selects its page and makes the
                // panel visible when hidden; -1 from a missing extra does nothing.
                if (selectedDebugOption == DebugOption.CLOSE.value) {
                    toggleDebugInfoVisibility();
                } else if (selectedDebugOption > 0) {
                    setSelectedDebugOption(selectedDebugOption);
                    boolean isDebugHidden = mPlayerActivityViewModel.getDebugInfoVisible() != View.VISIBLE;
                    if (isDebugHidden) {
                        toggleDebugInfoVisibility();
                    }
                }
            }
        } else if (requestCode == 102) {
            // The VPN popup's result always closes the player, whatever the result code.
            releasePlayer(true);
            finish();
        } else if (requestCode == PopupActivity.REQUEST_WRITE_SETTINGS) {
            if (resultCode == PopupActivity.RESULT_OK) {
               Utility.openAndroidPermissionsMenu(this);
            }

        } else if (requestCode == PopupActivity.REQUEST_CONNECTION_LOST) {
            // Retry: the current position is saved, pre-roll is dropped if main content was
            // playing, and the request becomes standard so the bookmark is not fetched again. The
            // player is released but kept, which clears its item so initializePlayer configures it
            // again.
            if (resultCode == PopupActivity.RESULT_OK) {
                if (null != mPlayer) {
                    if (null != mPlayer.getExoPlayer()) {
                        mProgress = mPlayer.getCurrentPosition();
                        mPlaybackPausedTime = mPlayer.getCurrentPosition();
                    }

                    if (mPlayer.getIsPlayingMainContent()) {
                        mPlaybackItem.getPreRollTracks().clear();
                    }
                }
                mPlayRequest = REQUEST_PLAY_STANDARD;
                releasePlayer(false);
                ModuleManager.getHostBridge().getAnalyticsManager().endPlaybackAnalytics();
                prepPlayerForPlayback();
            } else {
                // Declining the retry clears the task and opens the main screen, asking it to
                // switch to offline mode when the subscription is no longer active and to exit
                // otherwise.
                Intent intent = new Intent(PlayerActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                boolean hasSessionManager = BraviaAppManager.getSessionManager() != null;
                if (!BraviaAppManager.getSessionManager().isSubscriptionActive() & hasSessionManager) {
                    // do not close app if going from player to offline mode
                    intent.putExtra("TRANSITION_TO_OFFLINE_FROM_PLAYER", true);
                } else {
                    intent.putExtra("EXTRA_EXIT_APP", true);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the VAM PlaybackItem and starts playback on the UI thread only when both a content
     * URL and a DRM URL exist. The batch-key DRM URL is checked when paging is on and it is
     * non-empty, otherwise the plain DRM URL.
     */
    private void requestVamPlayerDetails() {
        int vamId = getIntent().getExtras().getInt(EXTRA_VAM_ID);
        ModuleManager.getHostBridge().getContentManager().requestVamPlayerDetails(vamId, new SessionManager.ContentResponse<PlaybackItem>() {
            @Override
            public void onSuccess(PlaybackItem playbackItem, RequestType requestType) {

                mPlaybackItem = playbackItem;

                mContentUrl = playbackItem.getUrl();
                // The item's tracking id is kept for the alternate start and end progress events.
                mAltVideoProgressTrackingId = playbackItem.getTrackingId();
                String drmUrl = mShouldPageDrmLicenseRequests && !Utility.isEmptyOrNull(playbackItem.getBatchKeyDrmUrl()) ? playbackItem.getBatchKeyDrmUrl() : playbackItem.getDrmUrl();
                if (!Utility.isEmptyOrNull(mContentUrl) && !Utility.isEmptyOrNull(drmUrl)) {
                    runOnUiThread(() -> startPlayer());
                } else {
                    PlayerActivity.this.promptPlaybackError(new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.MISSING_DASH_OR_DRM_URL));
                }
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String responseBody, int errorCode, Exception e, RequestType requestType) {
                // A failure hides the spinner, sends session errors to the session handler and
                // shows other errors in the retry popup.
                runOnUiThread(() -> showLoadingSpinner(false));
                if (errorType == SessionManager.ErrorType.SESSION) {
                    Utility.handleOnSessionError(PlayerActivity.this, getSupportFragmentManager(), false);
                } else {
                    PlayerActivity.this.promptPlaybackError(new ErrorDetail.CoreError(errorType, errorCode, requestType));
                }
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpdate(PlaybackItem playbackItem, RequestType requestType) {

            }
        });
    }

    /**
     * Fetches a PlaybackItem at the given resolution and walks down a fallback on failure: "3000"
     * fails, then "2160", then "1080", then the error popup appears and both flags reset. A first
     * request of "2160" has the HDR flag already set, so its failure goes straight to "1080".
     */
    private void requestVideo(String resolution) {
        mContentQuality = resolution;
        ModuleManager.getHostBridge().getContentManager().requestVideo(getParentProductId(), mTransactionType, resolution,
                BraviaAppManager.getUserLanguage(getBaseContext()), false, new SessionManager.ContentResponse<PlaybackItem>() {
                    @Override
                    public void onSuccess(PlaybackItem playbackItem, RequestType requestType) {
                        performProgressPreRollChecksThenStartPlayback(playbackItem);
                    }

                    @Override
                    public void onFailure(SessionManager.ErrorType errorType, String responseBody, int statusCode, Exception e, RequestType requestType) {
                        if (mRequestedHDR == false) {
                            mRequestedHDR = true;
                            requestVideo("2160");
                        } else if (mRequestedHDR == true && mRequestedHD == false) {
                            mRequestedHD = true;
                            requestVideo("1080");
                        } else {
                            mRequestedHDR = false;
                            mRequestedHD = false;
                            PlayerActivity.this.promptPlaybackError(new ErrorDetail.CoreError(errorType, statusCode, requestType));
                        }
                    }

                    @Override
                    public void onUpdate(PlaybackItem playbackItem, RequestType requestType) {

                    }
                });
    }

    /**
     * Stores the item, then starts the player from a runnable posted to the UI thread, which does
     * nothing once onStop has run. Movie and episodic playback clears pre-roll for non-standard
     * requests and fetches the bookmark first when continuing; other states start at once.
     */
    private void performProgressPreRollChecksThenStartPlayback(final PlaybackItem item) {
        mPlaybackItem = item;

        Runnable startPlayback = () -> runOnUiThread(() -> {
            if (mShouldActivityContinue) {
                startPlayer();

                // The bookmark seek is skipped for samples; a position saved before a rebuild,
                // such as after a connection-lost retry, is applied after it and so wins.
                if (mProgress > 0 && mSampleItem == null) {
                    mPlayer.seekTo(mProgress, true);
                }

                if (mPlaybackPausedTime > 0) {
                    mPlayer.seekTo(mPlaybackPausedTime, false);
                }

            }
        });

        if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_MOVIE_OR_EPISODIC) {
            if (mPlayRequest != REQUEST_PLAY_STANDARD && mPlaybackItem.getPreRollTracks() != null) {
                mPlaybackItem.getPreRollTracks().clear();
            }

            if (mPlayRequest == REQUEST_PLAY_CONTINUE_PLAYING) {
                requestGetProgress(startPlayback);
            } else {
                startPlayback.run();
            }
        } else {
            startPlayback.run();
        }
    }

    /**
     * Sends a bookmark event only for movie or episodic playback with a product, logging the send
     * and its outcome. onComplete runs after success and after failure alike.
     */
    private void requestSetProgress(SetProgressRequestV8.DeviceEvent deviceEvent, Runnable onComplete) {
        if ((mPlaybackState == PLAYBACK_STATE.PLAYBACK_MOVIE_OR_EPISODIC) && (mProduct != null)) {
            Logger2.protectedLog(TAG, BOOKMARK_SAVED_FOR + mProduct.getTitle() + " - " + mProgress);
            String logMessage = String.format(
                    "Progress event \"%s\" for %s - %d at progress:%s, duration:%s tracking id:%s",
                    deviceEvent.name(),
                    mProduct.getTitle(),
                    getParentProductId(),
                    "" + mProgress,
                    "" + mDuration,
                    mPlaybackItem.getTrackingId());
            Logger2.protectedLog(PROGRESS_TAG, "SEND:" + logMessage);

            ModuleManager.getHostBridge().getUserDataManager().setContentProgress(getParentProductId(), mProgress, mDuration, 1, deviceEvent, mPlaybackItem.getTrackingId(), mTransactionType, new SessionManager.ContentResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean result, RequestType requestType) {
                    Logger2.protectedLog(PROGRESS_TAG, "SUCCESS:" + logMessage);

                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void onFailure(SessionManager.ErrorType errorType, String responseBody, int statusCode, Exception e, RequestType requestType) {
                    Logger2.protectedLog(PROGRESS_TAG, "FAILED:" + logMessage);

                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void onUpdate(Boolean result, RequestType requestType) {

                }
            });

            // The request already carries the current value, so resetting mProgress to 0
            // afterwards only affects later events and saves.
            if (deviceEvent == SetProgressRequestV8.DeviceEvent.complete) {
                mProgress = 0;
            }
        }
    }

    /**
     * Loads the server bookmark into mProgress and starts playback through onComplete; on failure
     * playback starts from 0 and the error is reported. The extra UI-thread seek covers a player
     * that was created after the bookmark arrived.
     */
    private void requestGetProgress(Runnable onComplete) {
        ModuleManager.getHostBridge().getUserDataManager().getContentProgress(getParentProductId(), new SessionManager.ContentResponse<ContentProgress>() {
            @Override
            public void onSuccess(ContentProgress result, RequestType requestType) {
                mProgress = result.getStreamProgress();
                onComplete.run();

                runOnUiThread(() -> {
                    Logger2.protectedLog(TAG, BOOKMARK_LOADED_FOR + mProduct.getTitle() + " - " + mProgress);
                    if (mPlayer != null) {
                        mPlayer.seekTo(mProgress, true);
                    }
                });
            }

            @Override
            public void onFailure(SessionManager.ErrorType errorType, String responseBody, int errorCode, Exception e, RequestType requestType) {
                mProgress = 0;
                onComplete.run();

                if (errorType == SessionManager.ErrorType.SESSION) {
                    Utility.handleOnSessionError(PlayerActivity.this, getSupportFragmentManager(), false);
                } else {
                    if (PlayerActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        PopupLauncher.showErrorDetail(PlayerActivity.this, new ErrorDetail.CoreError(errorType, errorCode, requestType));
                    }
                }
            }

            @Override
            public void onUpdate(ContentProgress result, RequestType requestType) {

            }
        });
    }

    /**
     * Sends an alternate progress event. A trailer uses its trailer id and trailer tracking id;
     * otherwise the VAM tracking id is used, with the VAM id read only when that extra exists.
     * Nothing is sent when the chosen tracking id is empty, and responses come back to this
     * activity.
     */
    private void requestSetAltVideoProgress(AltVideoProgressRequestV6.Event event) {
        String progressTrackingId = mAltVideoProgressTrackingId;
        int vamid = 0;
        int trailerid = 0;
        if (getIntent().getExtras().containsKey(EXTRA_VAM_ID)) {
            vamid = getIntent().getExtras().getInt(EXTRA_VAM_ID);
            Logger2.protectedLog(TAG, BOOKMARK_SAVED_FOR_VAM + vamid + " - " + mProgress);
        }

        if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_TRAILER) {
            trailerid = mTrailerId;
            progressTrackingId = mTrailerTrackingId;
        }

        // For example, a trailer launched without EXTRA_PLAYBACK_TRAILER_TRACKING_ID leaves the id
        // null, so no event is sent.
        if (!Utility.isEmptyOrNull(progressTrackingId) ) {
            String logMessage = String.format(
                    "Alt Progress event \"%s\" - trailer id: %s vam id: %s tracking id:%s",
                    event.name(),
                    trailerid,
                    vamid,
                    progressTrackingId);
            Logger2.protectedLog(PROGRESS_TAG, logMessage);
            try {
                AltVideoProgressRequestV6 altVideoProgressRequest = new AltVideoProgressRequestV6.Builder()
                        .setApiKey(BraviaAppManager.getLocalApiKeyString(this))
                        .setAppLanguage(BraviaAppManager.getUserLanguage(this))
                        .setSession(BraviaAppManager.getSessionManager().getSessionToken())
                        .setTrackingId(progressTrackingId)
                        .setTrailerId(trailerid)
                        .setVamId(vamid)
                        .setEvent(event)
                        .createAltVideoProgressRequestV6();

                altVideoProgressRequest.setResponseListener(this);
                NetworkManager.getInstance().enqueue(altVideoProgressRequest);
                BraviaAppManager.setNewMovieProgressFlags(PlayerActivity.this, true);
            } catch (ApiRequest.ApiRequestException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses playback when headphones are unplugged; plug-in events and any other state value are
     * ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra(HEADPHONES_STATE_NAME, HEADPHONES_STATE_DEFAULT);
                if (state == HEADPHONES_STATE_UNPLUGGED) {
                    pausePlayback();
                }
            }
        }
    };


    /**
     * Shows the debug panel, plus its close button on mobile, or hides both when the panel is
     * visible.
     */
    private void toggleDebugInfoVisibility() {
        if (mPlayerActivityViewModel.getDebugInfoVisible() != View.VISIBLE) {
            mPlayerActivityViewModel.setDebugInfoVisible(true);
            if (!Utility.isTelevision(this))
                mPlayerActivityViewModel.setDebugStatsCloseButtonVisible(true);
        } else {
            mPlayerActivityViewModel.setDebugInfoVisible(false);
            mPlayerActivityViewModel.setDebugStatsCloseButtonVisible(false);
        }
    }

    /**
     * The position is read and announced on the UI thread; announcements are read out only when
     * accessibility is enabled.
     */
    private void announceCurrentPlaybackPosition() {
        if (mPlayer == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String formattedVideoTime = formatVideoPosition(mPlayer.getCurrentPosition());
                Utility.makeAccessibilityAnnouncement(getBaseContext(), formattedVideoTime);
            }
        });

    }

    /**
     * Rate-limits announcements during fast-forward and rewind: the first one is immediate, and
     * later ones need a gap longer than the interval for the current speed. Speed 16 uses 5000 ms,
     * 32 uses 3000 ms, and 4 or 24 fall outside both ranges and use 10000 ms.
     */
    private void makeProgressChangeAnnouncement() {
        long currentTime = System.currentTimeMillis();

        if (mLatestFFAnnouncementTime == 0) {
            mLatestFFAnnouncementTime = System.currentTimeMillis();
            announceCurrentPlaybackPosition();
        } else {
            float interval = FF_RW_ANNOUNCEMENT_INTERVAL_LONG;
            int autoSeekSpeed = Math.abs(mPlayer.getAutoSeekSpeed());
            if (autoSeekSpeed >= FF_RW_8 && autoSeekSpeed <= FF_RW_16)
                interval = FF_RW_ANNOUNCEMENT_INTERVAL_MEDIUM;
            else if (autoSeekSpeed >= FF_RW_32 && autoSeekSpeed <= FF_RW_64)
                interval = FF_RW_ANNOUNCEMENT_INTERVAL_SHORT;
            if (currentTime - mLatestFFAnnouncementTime > interval) {
                mLatestFFAnnouncementTime = currentTime;
                announceCurrentPlaybackPosition();
            }
        }

    }

    /**
     * Focus changes are only logged; playback is not paused or ducked when focus is lost.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(TAG, "onAudioFocusChange - " + focusChange);
    }

    /**
     * Makes sure the player view is visible before showing the controller, since showController
     * does nothing visible on a hidden view.
     */
    private void showPlayerViewController() {
        if (mPlayerView.getVisibility() != View.VISIBLE) {
            mPlayerView.setVisibility(View.VISIBLE);
        }
        mPlayerView.showController();
    }

    /**
     * Requests the license named by LICENSE_NAME_DTSX; the bytes are kept for later player setup
     * and applied at once when a player already exists. Error responses are ignored.
     */
    private void requestDtsXLicense() {
        try {
            LicenseRequest licenseRequestV6 = new LicenseRequest.LicenseRequestBuilder()
                    .setApiKey(BraviaAppManager.getLocalApiKeyString(this))
                    .setAppLang(BraviaAppManager.getUserLanguage(this))
                    .setSession(BraviaAppManager.getSessionManager().getSessionToken())
                    .setLicenseName(LICENSE_NAME_DTSX)
                    .build();

            licenseRequestV6.setCallback(new RequestCallback() {
                @Override
                public void onErrorResponse(BaseRequest request, BaseRequest.Response response) {
                }

                @Override
                public void onException(BaseRequest request, Exception exception) {
                    exception.printStackTrace();
                }

                @Override
                public void onResponse(BaseRequest request, BaseRequest.Response response) {
                    mDtsxLicense = response.getBodyBytes();
                    if (mPlayer != null) {
                        mPlayer.setDtsxLicense(mDtsxLicense);
                    }
                }
            });
            NetworkManager.getInstance().enqueue(licenseRequestV6);
        } catch (BaseRequest.RequestException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every playback error opens the popup under REQUEST_CONNECTION_LOST, so its result goes to
     * the retry branch of onActivityResult whatever the cause of the error.
     */
    private void promptPlaybackError(ErrorDetail detail) {
        //Load Popup Activity
        Intent intent = new Intent(this, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CONNECTION_LOST);
        intent.putExtra("EXTRA_ERROR_DETAIL", detail);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, PopupActivity.REQUEST_CONNECTION_LOST);
    }

    /**
     * Runs the callback at once when the product already has metadata or no parent product id is
     * known; otherwise fetches the metadata, wrapping it in a new BaseItem if there was no
     * product. On failure the callback never runs and the network error popup appears.
     */
    protected void requestMetadata(Runnable callback) {
        if ((mProduct != null && mProduct.getMetadata() != null) || mParentProductId == 0) {
            callback.run();
        } else {
            ModuleManager.getHostBridge().getContentManager().requestMetadata(mParentProductId, new SessionManager.ContentResponse<Metadata>() {
                @Override
                public void onSuccess(Metadata metadata, RequestType requestType) {
                    if (mProduct == null) {
                        mProduct = new BaseItem(metadata);
                    } else {
                        mProduct.setMetadata(metadata);
                    }
                    callback.run();
                }

                @Override
                public void onFailure(SessionManager.ErrorType errorType, String responseBody, int errorCode, Exception e, RequestType requestType) {
                    PlayerActivity.this.promptPlaybackError(new ErrorDetail.InternalError(ErrorDetail.ExtraErrorCode.NETWORK_CONNECTION));
                }

                @Override
                public void onUpdate(Metadata response, RequestType requestType) {

                }
            });
        }
    }

    /**
     * Mobile control clicks, plus the television play/pause and language buttons. Five player-view
     * taps, each within one second of the previous, open the stats page of the debug panel and
     * toggle it; a slower tap restarts the count at 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_view:
                long time = System.currentTimeMillis();
                long diff = time - mLastTimeTappedForDebug;
                if (diff > RESET_DEBUG_DELAY) {
                    mLastTimeTappedForDebug = time;
                    mDebugTaps = 1;
                } else {
                    mLastTimeTappedForDebug = time;
                    mDebugTaps++;
                }
                if (mDebugTaps == 5) {
                    setSelectedDebugOption(DebugOption.STATS_FOR_NERDS.value);
                    toggleDebugInfoVisibility();
                    mDebugTaps = 0;
                }
                break;

            case R.id.exo_pause:
                pausePlayback();
                break;
            case R.id.exo_ffwd:
                onFastForward();
                break;
            case R.id.exo_rew:
                onRewind();
                break;
            case R.id.exo_back_button:
                // Saves the position only for main content before the default back action.
                if (mPlayer.getIsPlayingMainContent()) {
                    mProgress = mPlayer.getCurrentPosition();
                }
                super.onBackPressed();
                break;
            case R.id.language_button:
                onLanguage(com.obratia.core_ui_player.PlayerActivity.FocusPreference.AUDIO);
                break;
            case R.id.exo_play:
                if (mPlayer == null) {
                    return;
                }
                play();
                break;
            case R.id.exo_zoom:
                // Toggles zoom on the player view and in the view model, swaps the button image to
                // match, and updates subtitle padding for the new video area.
                PlayerControlUtil.Companion.toggleTheatreMode(mPlayerView);
                mPlayerActivityViewModel.togglePlaybackZoomed();
                ImageView zoomBtn = (ImageView) findViewById(R.id.exo_zoom);
                if (null != zoomBtn) {
                    zoomBtn.setImageResource(mPlayerActivityViewModel.getPlaybackZoomed() ? R.drawable.player_ex_closed_icon : R.drawable.player_ex_open_icon);
                }
                mPlayerActivityViewModel.updateSubtitlePadding(getBaseContext(), mPlayerView);
                break;
            case R.id.exo_play_pause:
                togglePlay();
                break;
            case R.id.debug_stats_close:
                toggleDebugInfoVisibility();
                break;
            case R.id.debug_stats_show_manifest:
                mPlayer.toggleManifestUrlVisibitilty();
                break;
            case R.id.exo_skip_30:
                stepNext();
                break;
            case R.id.exo_back_30:
                stepPrevious();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    /**
     * A visible skip button has one of three actions: in VAM playback it returns the parent
     * product id with RESULT_NAVIGATE_DETAILS and closes; for an episode with a next episode it
     * starts that episode; otherwise it moves the player to the next media item. When disabled it
     * stays in the layout as invisible and loses its click listener.
     */
    protected void enableSkipButton(boolean enabled) {
        if (mSkipButton != null) {
            if (enabled) {
                mSkipButton.setVisibility(View.VISIBLE);
                mSkipButton.setOnClickListener(v -> {
                    mSkipButton.clearFocus();
                    if (mPlaybackState == PLAYBACK_STATE.PLAYBACK_VAM) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(EXTRA_PARENT_PRODUCT_ID, mParentProductId);
                        setResult(RESULT_NAVIGATE_DETAILS, returnIntent);
                        finish();
                    } else if (isAnEpisode() && hasNextEpisode()) {
                        goToNextEpisode();
                    } else {
                        mPlayer.nextMediaItem();
                    }
                });
            } else {
                mSkipButton.setVisibility(View.INVISIBLE);
                mSkipButton.setOnClickListener(null);
            }
        }
    }

    /**
     * When isBraviaPublic is true the whole studio container is toggled; otherwise only the label
     * and logo, which stay invisible rather than gone so the layout does not shift.
     */
    private void setStudioButtonVisible(boolean visible) {
        if (BraviaAppManager.isBraviaPublic()) {
            findViewById(R.id.studio_button_container).setVisibility(visible
                    ? View.VISIBLE : View.INVISIBLE);

        } else {
            findViewById(R.id.txt_studio_info_lbl).setVisibility(visible
                    ? View.VISIBLE : View.INVISIBLE);
            findViewById(R.id.studio_info_logo).setVisibility(visible
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Records whether the subscription connection came back during playback: going offline clears
     * the flag, and coming online sets it only when playback started without an active
     * subscription. onPause clears this listener and onResume registers it again.
     */
    private void setConnectionListener() {
        BraviaAppManager.getSessionManager().getSubscription().setTransitionListener(new ConnectivityMonitor.ConnectionTransitionListener() {
            @Override
            public void onOffline() {
                BraviaAppManager.setPreference(PlayerActivity.this, "bc.TRANSITION_TO_ONLINE_OCCURRED_DURING_PLAYBACK", false);
            }

            @Override
            public void onOnline() {
                if (mActivityStartedInOnlineMode == false) {
                    BraviaAppManager.setPreference(PlayerActivity.this, "bc.TRANSITION_TO_ONLINE_OCCURRED_DURING_PLAYBACK", true);
                }
            }
        });
    }
}
