/*
 * Connects the shared player activity to this app as a PlayerDelegate subclass whose overridden
 * callbacks show overlay banners, record Watch Next progress, open the language selection and
 * popup activities, and act on their results by request code. onHostStopped loads stored audio,
 * subtitle and device preferences into the shared PlayerSettings and fetches the calibration
 * manager. onResume, onStop and onSessionChanged then disconnect, connect and reconnect that
 * manager. Popups come back through onActivityResult, which stops, retries or leaves playback
 * depending on the code and the result. Subtitle and several feature preference keys take the VAM
 * suffix when the playback type is PLAYBACK_VAM.
 */
package com.obratia.bravialounge.bridges;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.AppLifecycleObserver;
import com.obratia.bravialounge.PageSetup;
import com.obratia.bravialounge.BraviaApplication;
import com.obratia.bravialounge.LanguageSelectionActivity;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.data.BannerArgs;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.OverlayManager;
import com.obratia.bravialounge.managers.PictureQualityManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.managers.StringManager.StringKey;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.AudioFormatUtils.AudioSetting;
import com.obratia.core.AudioFormatUtils.AudioType;
import com.obratia.core.AudioFormatUtils.LanguageCode;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Pages.Page.PageType;
import com.obratia.core.data.RemoteSettings;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.PlaybackParams.PlaybackType;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerDelegate;
import com.obratia.core_ui_player.PlayerHolder;
import com.obratia.core_ui_player.PlayerSettings;
import com.obratia.networking.Logger2;
import com.obratia.networking.NDKStringManager;
import com.obratia.networking.data.Product;
import com.obratia.networking.requests.BaseRequest.Environment;

import java.util.ArrayList;
import java.util.Locale;

public class PlayerBridge extends PlayerDelegate {

    /**
     * getVamSuffix appends this to preference keys so VAM playback reads its own settings; e.g.
     * SUBTITLES_ENABLED becomes SUBTITLES_ENABLED_VAM.
     */
    public static final String VAM_SUFFIX = "_VAM";

    /**
     * Passed to PlayerSettings.setTimeoutMillis in onHostStopped; 10000 ms is ten seconds.
     */
    private final int timeoutMs = 10000;
    /**
     * Shows the connection banners and removes them in onStopPlayback; onHostStopped replaces it
     * with a new instance, so later isOverlayShown checks go to that instance.
     */
    private OverlayManager dialogManager = new OverlayManager();
    /**
     * Stays null until onHostStopped fetches it; each use in this class checks for null, so
     * lifecycle calls before that leave calibration alone.
     */
    private PictureQualityManager calibrationManager = null;
    /**
     * When true, onSessionChanged reconnects calibration even for a title whose usage lacks
     * "imax"; clearReconnectPending sets it back to false.
     */
    public boolean reconnectPending = false;

    /**
     * Maps the page that playback started from, read from the intent extra, to a product type
     * value: season details give SEASON, series details give SERIES, and any other page or a
     * missing extra gives UNKNOWN.
     */
    private static int resolveNetworkingValue(final PlayerActivity activity) {
        int result = Product.ItemType.UNKNOWN.getNetworkingValue();
        final PageType type = (PageType) activity.getIntent().getSerializableExtra("EXTRA_PLAYBACK_FROM_PAGE");
        if (type == PageType.SEASON_DETAILS) {
            result = Product.ItemType.SEASON.getNetworkingValue();
        } else if (type == PageType.SERIES_DETAILS) {
            result = Product.ItemType.SERIES.getNetworkingValue();
        }
        return result;
    }

    /**
     * The live event whose parent product is the one being played, or null.
     */
    private static RemoteSettings.LiveEvent findLiveEvent(final PlayerActivity activity, final ArrayList<RemoteSettings.LiveEvent> liveEvents) {
        // A missing extra reads as 0; the loop returns the first event in list order whose parent
        // product id matches.
        final int parentProductId = activity.getIntent().getIntExtra("EXTRA_PARENT_PRODUCT_ID", 0);
        for (RemoteSettings.LiveEvent liveEvent : liveEvents) {
            if (liveEvent.getParentProductId() == parentProductId) {
                return liveEvent;
            }
        }
        return null;
    }

    private void showConnectionLostPopup() {
        // Builds a landscape banner with the connection_lost text and an ok label through the
        // activity's fragment manager, which is why callers post it with runOnUiThread.
        this.dialogManager.showOverlay(StringManager.getText(StringKey.connection_lost), StringManager.getText(StringKey.ok), R.color.player_bridge_color_0187, BannerArgs.Style.STYLE_LANDSCAPE,
                this.getActivity().getSupportFragmentManager(), this.getActivity().getBaseContext());
    }

    private void showConnectionRegainedPopup() {
        // Same banner as the lost one, with the connection_regained text and its own colour.
        this.dialogManager.showOverlay(StringManager.getText(StringKey.connection_regained), StringManager.getText(StringKey.ok), R.color.player_bridge_color_0188, BannerArgs.Style.STYLE_LANDSCAPE,
                this.getActivity().getSupportFragmentManager(), this.getActivity().getBaseContext());
    }

    @Override
    public void onSessionChanged(final MediaTitle item) {
        // Each step of the null chain guards a missing title, usage or usage value; a pending
        // reconnect alone is enough to enter even when the title is null.
        if (calibrationManager != null && (reconnectPending || (item != null && item.getUsage() != null && item.getUsage().getValue() != null && item.getUsage().getValue().contains("imax")))) {
            calibrationManager.setHdrToImax(true);
            Logger2.logDebug("PictureQualityControl", "Reconnecting Calibrated Mode to apply IMAX enabled setting");
            // The reconnect is what applies the setHdrToImax(true) change made just above.
            calibrationManager.reconnect();
        }
    }

    @Override
    public void onPlaybackStarted() {
        if (this.getActivity().getVideoPlayer() != null &&
                this.getActivity().getVideoPlayer().isPlaying()) {
            // Posted only while the player reports that it is playing; with no player or a stopped
            // one, no banner appears.
            this.getActivity().runOnUiThread(PlayerBridge.this::showConnectionLostPopup);
        }

        // Clears the flag that onPlaybackEnded sets under an active subscription, so each playback
        // starts with it false.
        BraviaAppManager.putBooleanPreference(this.getActivity(), "bc.TRANSITION_TO_ONLINE_OCCURRED_DURING_PLAYBACK", false);
    }

    @Override
    public void onPlaybackEnded() {
        if (this.getActivity().getVideoPlayer() != null &&
                this.getActivity().getVideoPlayer().isPlaying()) {
            this.getActivity().runOnUiThread(PlayerBridge.this::showConnectionRegainedPopup);
        }
        // The title and where it stopped go to Watch Next, which the engage refresh publishes.
        final PlayerActivity activity = this.getActivity();
        // The activity is null-checked here, so the Watch Next entry needs an activity, a player
        // for position and duration, a MediaTitle extra and a Watch Next helper.
        final VideoPlayerController player = activity == null ? null : activity.getVideoPlayer();
        if (player != null && activity.getIntent().getSerializableExtra("EXTRA_CONTENT_ITEM") instanceof MediaTitle
                && BraviaAppManager.getWatchNextHelper() != null) {
            final MediaTitle title = (MediaTitle) activity.getIntent().getSerializableExtra("EXTRA_CONTENT_ITEM");
            // Details hand a movie over untyped; a title of no kind outside a season is a movie, as
            // core_ui's Utility.createMediaTitle types ids.
            if (title.getKind() == Product.ItemType.UNKNOWN && title.getSeasonNumber() <= 0) {
                title.setKind(Product.ItemType.MOVIE);
            }
            // Stores the title with the player's position and duration; the networking value
            // passed matches the kind settled above, e.g. MOVIE for an untyped title whose season
            // number is 0.
            BraviaAppManager.getWatchNextHelper().addProduct(title, player.getPosition(), player.getDurationMs(), null,
                    title.getKind().getNetworkingValue());
        }
        // Only an active subscription sets the transition flag and refreshes every Watch Next
        // entry; without a session manager, neither happens.
        if (BraviaAppManager.getSessionManager() != null && BraviaAppManager.getSessionManager().isSubscriptionActive()) {
            BraviaAppManager.putBooleanPreference(this.getActivity(), "bc.TRANSITION_TO_ONLINE_OCCURRED_DURING_PLAYBACK", true);
            if (BraviaAppManager.getWatchNextHelper() != null) {
                BraviaAppManager.getWatchNextHelper().updateAll();
            }
        }
    }

    @Override
    public void onInitialize(final PlayerActivity.FocusPreference focusPreference, final VideoPlayerController player, final MediaItem2 mediaItem) {
        // The selection screen is built from the player's current audio and subtitle tracks and
        // choices; it returns under request code 1, which none of the branches in onActivityResult
        // here match.
        Intent intent = new Intent(PlayerBridge.this.getActivity(), LanguageSelectionActivity.class);
        intent.putExtra("EXTRA_AUDIO_LANGUAGES", player.getAudioTracks());
        intent.putExtra("EXTRA_CURRENT_AUDIO_LANGUAGE", player.getCurrentAudioSetting());
        intent.putExtra("EXTRA_SUBTITLES", player.getSubtitleTracks());
        intent.putExtra("EXTRA_PLAYBACK_STATE", PlayerBridge.this.getActivity().getPlaybackType());
        // Only test playback gets sample subtitles, made from the media item's chapters followed
        // by its previews in one raw list.
        if (PlayerBridge.this.getActivity().getPlaybackType() == PlaybackType.PLAYBACK_TEST) {
            final ArrayList subtitles = new ArrayList<>();
            subtitles.addAll(mediaItem.getChapters());
            subtitles.addAll(mediaItem.getPreviews());
            intent.putExtra("EXTRA_SAMPLE_SUBTITLES", subtitles);
        }
        intent.putExtra("EXTRA_CURRENT_SUBTITLE_LANGUAGE", player.getSubtitleLanguage());
        intent.putExtra("EXTRA_AUDIO_SUBTITLE_FOCUS_PREFERENCE", focusPreference);
        intent.putExtra("EXTRA_IS_LIVE", player.isLiveStream());
        PlayerBridge.this.getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResumed() {
        final ComponentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        // Opens the concurrency-limit popup; onActivityResult answers REQUEST_CONCURRENCY_LIMIT by
        // backing out of the player whatever the result.
        final Intent intent = new Intent(activity, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CONCURRENCY_LIMIT);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a PopupActivity already in the task and clears the
        // activities above it instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, PopupActivity.REQUEST_CONCURRENCY_LIMIT);
    }

    @Override
    public void onMenuSelected(final ApiError error) {
        // Passes the current activity, so with no activity onConfigure returns without showing a
        // popup.
        onConfigure(error, getActivity());
    }

    @Override
    public void onConfigure(final ApiError error, final PlayerActivity activity) {
        if (activity == null) {
            return;
        }

        final Intent intent = new Intent(activity, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CONNECTION_LOST);
        // The error travels to the popup as a detail extra; in onActivityResult, OK retries
        // playback and any other result leaves the player.
        intent.putExtra("EXTRA_ERROR_DETAIL", error);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, PopupActivity.REQUEST_CONNECTION_LOST);
    }

    @Override
    public void onActivityStopped() {
        final ComponentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        final Intent intent = new Intent(activity, PopupActivity.class);
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_VPN_DETECTED);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result is registered under 102, the code onActivityResult checks first to stop
        // playback and finish.
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public void onCreateUi() {
        LoungeUtils.showPopup(this.getActivity().getBaseContext());
    }

    @Override
    public void onItemSelected(final ApiError error) {
        PopupLauncher.showErrorDetail(this.getActivity(), error);
    }

    @Override
    public void onFocusGained() {
        final Intent intent = new Intent();
        // Broadcasts the app's action with RefreshPage set to true for any registered receiver;
        // nothing is sent once the activity is gone.
        intent.setAction("com.obratia.bravialounge");
        intent.putExtra("RefreshPage", true);

        final Context context = this.getActivity();
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    String getVamSuffix() {
        // Empty for any other playback type or with no activity, so the plain preference keys
        // apply.
        return this.getActivity() != null && this.getActivity().getPlaybackType() == PlaybackType.PLAYBACK_VAM ? PlayerBridge.VAM_SUFFIX : "";
    }

    /**
     * Turns off the pending reconnect that onSessionChanged acts on.
     */
    public void clearReconnectPending(final boolean value) {
        this.reconnectPending = false;
    }

    @Override
    public Pair<String, String> getDefaultLabels() {
        // Chooses the NDKStringManager URL pair by the active player's environment: PROD and
        // STAGING have their own, QA and UAT share the UAT pair, and any other value yields two
        // empty strings.
        switch (PlayerHolder.getActivePlayer().getNetworkConfig()) {
            case PROD:
                return new Pair<>(NDKStringManager.getCookieUrl(), NDKStringManager.getCookieRedirectUrl());
            case STAGING:
                return new Pair<>(NDKStringManager.getStagingCookieUrl(), NDKStringManager.getStagingCookieRedirectUrl());
            case QA:
            case UAT:
                return new Pair<>(NDKStringManager.getUatCookieUrl(), NDKStringManager.getUatCookieRedirectUrl());
            default:
                return new Pair<>("", "");
        }
    }

    @Override
    public String getTitle() {
        // Only a missing activity gives an empty string; an absent extra returns whatever
        // getStringExtra gives.
        return this.getActivity() == null ? "" : this.getActivity().getIntent().getStringExtra("EXTRA_PRODUCT_TITLE");
    }

    @Override
    public Environment getNetworkConfig() {
        return LoungeUtils.getEnvironment();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Code 102 is the VPN popup from onActivityStopped; whatever the result, playback stops
        // and the player activity finishes.
        if (requestCode == 102) {
            this.getActivity().stopPlayback(true, false);
            this.getActivity().finish();
        } else if (requestCode == PopupActivity.REQUEST_CONNECTION_LOST) {

            final PlayerActivity activity = this.getActivity();
            if (resultCode == PopupActivity.RESULT_OK) {
                if (activity != null) {
                    if (activity.getPlayerController() != null && activity.getPlayerController().isLiveStream()) {
                        // For live streams, an OK first moves audio to the event's next fallback
                        // language; e.g. with current X and fallback Y different from X, a stereo
                        // Y track is selected, while no event, no fallback or the same language
                        // leaves audio unchanged.
                        final RemoteSettings.LiveEvent liveEvents = findLiveEvent(activity, BraviaAppManager.getSessionManager().getProfile().getLiveEvents());
                        if (liveEvents != null) {
                            final LanguageCode currentAudio = activity.getPlayerController().getCurrentAudioSetting().getLanguage();
                            final LanguageCode selectedAudio = liveEvents.getNextFallbackLanguage(currentAudio);
                            if (selectedAudio != null && currentAudio != selectedAudio) {
                                activity.getPlayerController().selectAudioTrack(new AudioSetting(AudioType.STEREO, selectedAudio));
                            }
                        }
                    }

                    // The retry runs for live and on-demand streams alike once the popup returns
                    // OK.
                    activity.retryPlayback();
                }
            } else {
                // Any other result leaves the player: with no session manager, the task is cleared
                // and MainActivity is asked to exit the app; with an inactive subscription,
                // MainActivity opens fresh flagged for the offline transition; otherwise playback
                // stops and only this activity finishes.
                final Intent intent = new Intent(this.getActivity(), MainActivity.class);
                if (BraviaAppManager.getSessionManager() == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("EXTRA_EXIT_APP", true);
                    this.getActivity().startActivity(intent);
                } else if (!BraviaAppManager.getSessionManager().isSubscriptionActive()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("TRANSITION_TO_OFFLINE_FROM_PLAYER", true);
                    this.getActivity().startActivity(intent);
                } else if (activity != null) {
                    activity.stopPlayback(true, false);
                    activity.finish();
                }
            }
        } else if (requestCode == PopupActivity.REQUEST_WRITE_SETTINGS && resultCode == PopupActivity.RESULT_OK) {
            // The write-settings popup opens system settings only when accepted; any other result
            // does nothing.
            LoungeUtils.openWriteSettings(this.getActivity());
        } else if (requestCode == PopupActivity.REQUEST_CONCURRENCY_LIMIT) {
            // The concurrency-limit popup always backs out of the player, whatever the result.
            this.getActivity().onBackPressed();
        }
    }

    @Override
    public void onStopPlayback() {
        // Overlays are removed only when one is shown, so a stop with no banner leaves the
        // fragment manager untouched.
        if (dialogManager != null && dialogManager.isOverlayShown()) {
            dialogManager.removeOverlays(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void onNewIntent(final VideoPlayerController player, final Intent result) {
        if (player != null) {
            // An audio choice is applied and stored by enum name; a subtitle language sets forced
            // mode, the stored code, the player language and the shared activation mode.
            final AudioSetting audioSetting = (AudioSetting) result.getSerializableExtra("RESULT_AUDIO_TRACK");
            if (audioSetting != null) {
                player.selectAudioTrack(audioSetting);
                BraviaAppManager.putEncryptedString(this.getActivity(), "bc.AUDIO_LANGUAGE_SETTING", audioSetting.getLanguage().name());
            }

            // The enabled state comes from preferences, not from the result, and reaches both the
            // player and the shared settings even when no language came back.
            boolean subtitlesEnabled = BraviaAppManager.getBooleanPreference(this.getActivity(), "SUBTITLES_ENABLED" + this.getVamSuffix());
            final LanguageCode language = (LanguageCode) result.getSerializableExtra("RESULT_SUBTITLE_LANGUAGE");
            if (language != null) {
                final boolean forced = result.getBooleanExtra("RESULT_SUBTITLE_FORCED", false);
                player.setForcedSubtitles(forced);
                BraviaAppManager.putEncryptedString(this.getActivity(), "bc.SUB_LANGUAGE_SETTING", language.name());
                player.setSubtitleLanguage(language);
                PlayerHolder.getSharedState().setActivationMode(language);
            }

            player.setSubtitlesEnabled(subtitlesEnabled);
            PlayerHolder.getSharedState().setSubtitlesEnabled(subtitlesEnabled);

            // The DTSX effect changes only on tablets and only when the result carries
            // RESULT_DTSX_EFFECT.
            if (BraviaAppManager.isBraviaTablet() && result.hasExtra("RESULT_DTSX_EFFECT")) {
                player.setDtsxEffectEnabled(result.getBooleanExtra("RESULT_DTSX_EFFECT", false));
            }

            // Rebuilds the style from stored preferences, then gives the player the shared copy so
            // that both hold the same style.
            PlayerHolder.getSharedState().setSubtitleStyle(LanguageSelectionActivity.buildSubtitleStyle(this.getActivity()));
            PlayerHolder.getSharedState().setSubtitleFormat(BraviaAppManager.getEncryptedString(this.getActivity(), "bc.SUBTITLE_FORMAT"));
            player.setSubtitleStyle(PlayerHolder.getSharedState().getSubtitleStyle());
        }
    }

    @Override
    public void onBackPressed() {
        final PlayerActivity activity = this.getActivity();
        if (activity != null) {
            // Sets the new-movie-progress flags to true on back; without an activity, nothing is
            // set.
            BraviaAppManager.setNewMovieProgressFlags(activity, true);
        }
    }

    @Override
    public void onHostStopped() {
        // Initialises the app manager with the application context, then releases the active
        // player when getPlayer returns one.
        BraviaAppManager.initialize(this.getActivity().getApplicationContext());
        final VideoPlayerController player = PlayerHolder.getActivePlayer().getPlayer(getActivity(), false);
        if (player != null) {
            player.releasePlayer(false, false);
        }

        dialogManager = new OverlayManager();

        // Calibration is fetched here with IMAX mode off; onSessionChanged turns it back on for
        // titles that match.
        calibrationManager = BraviaAppManager.getCalibrationManager();
        if (calibrationManager != null) {
            calibrationManager.setHdrToImax(false);
        }

        final PlayerSettings playerSettings = PlayerHolder.getSharedState();
        final String audioLanguageSetting = BraviaAppManager.getEncryptedString(getActivity(), "bc.AUDIO_LANGUAGE_SETTING");
        LanguageCode audioLanguage = null;
        // The stored audio language is an enum name; a blank or unknown name falls back to the
        // default locale, e.g. "en_US" uppercased to "EN_US" and looked up by name.
        if (!LoungeUtils.isBlank(audioLanguageSetting)) {
            try {
                audioLanguage = LanguageCode.valueOf(audioLanguageSetting);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (audioLanguage == null) {
            audioLanguage = AudioFormatUtils.findLanguageByName(Locale.getDefault().toString().toUpperCase());
        }

        final String audioProfile = BraviaAppManager.getEncryptedString(getActivity(), "bc.AUDIO_PROFILE_PREFERENCE");
        playerSettings.setTitle(new AudioSetting(audioProfile, audioLanguage));
        playerSettings.setSubtitleFormat(BraviaAppManager.getEncryptedString(this.getActivity(), "bc.SUBTITLE_FORMAT"));

        // Unset subtitle preferences are reset before the subtitle style below is built from them.
        readySubtitlePreferences();

        LanguageCode language = AudioFormatUtils.findLanguageIgnoreCase(ServiceLocator.getInstance().getConfig().getSubtitle());
        LanguageCode subtitleLanguage;
        String subtitleCode = BraviaAppManager.getEncryptedString(getActivity(), "bc.SUBTITLE_LANGUAGE_CODE");
        // With a configured subtitle language and the stored code still NOT_SET, the configured
        // one is used and stored in upper case; with a stored code, that code wins; with no
        // configured language, EN is used whatever is stored.
        if (language != null && subtitleCode.equals("NOT_SET")) {
            subtitleLanguage = language;
            BraviaAppManager.putEncryptedString(getActivity(), "bc.SUBTITLE_LANGUAGE_CODE", subtitleLanguage.toString().toUpperCase());
        } else if (language != null && !subtitleCode.equals("NOT_SET")) {
            subtitleLanguage = AudioFormatUtils.findLanguageIgnoreCase(subtitleCode);
        } else {
            subtitleLanguage = LanguageCode.EN;
        }
        playerSettings.setActivationMode(subtitleLanguage);

        final boolean subtitlesEnabled = BraviaAppManager.getBooleanPreference(this.getActivity(), "SUBTITLES_ENABLED" + this.getVamSuffix());
        playerSettings.setSubtitlesEnabled(subtitlesEnabled);

        playerSettings.setSubtitleStyle(LanguageSelectionActivity.buildSubtitleStyle(this.getActivity()));

        // Ten seconds from timeoutMs; TV devices also get a 60-second timeout set further down.
        playerSettings.setTimeoutMillis(this.timeoutMs);
        playerSettings.setImaxSupported(BraviaAppManager.getBooleanPreference(this.getActivity(), "bc.IMAX_SUPPORTED" + this.getVamSuffix()));
        playerSettings.setPureStreamEnabled(BraviaAppManager.getBooleanPreference(this.getActivity(), "bc.PURE_STREAM_ENABLED" + this.getVamSuffix()));
        playerSettings.setBraviaLabelAlt(BraviaAppManager.isBraviaTablet());
        playerSettings.setBraviaLabel(BraviaAppManager.isBraviaTV());
        playerSettings.setDtsxEffectEnabled(BraviaAppManager.getBooleanPreference(this.getActivity(), "DTSX_EFFECT_ENABLED" + this.getVamSuffix()));
        playerSettings.setDebugEnabled(false);
        playerSettings.setDeviceInfo(ServiceLocator.getInstance().getDeviceName(this.getActivity()));

        // Extended features and controls are only switched on here, never off, so a disabled
        // config leaves whatever PlayerSettings already held.
        if (ServiceLocator.getInstance().getConfig().isEnabled()) {
            playerSettings.setExtendedFeaturesEnabled(true);
            playerSettings.setExtendedControlsEnabled(true);
        }

        if (BraviaAppManager.isBraviaTV()) {
            playerSettings.setTimeoutSeconds(60);
        }
        playerSettings.setBraviaLabelAltUi(BraviaAppManager.isBraviaTablet());
        playerSettings.setBraviaLabelUi(BraviaAppManager.isBraviaTV());

        // MainActivity is reached only when the service locator is a PageBridge; it then shows a
        // PauseTrackingFragment on its UI thread.
        final MainActivity mainActivity = ServiceLocator.getInstance() instanceof PageSetup.PageBridge ? ((PageSetup.PageBridge) ServiceLocator.getInstance()).getMainActivity() : null;
        if (mainActivity != null) {
            mainActivity.showFragmentOnUiThread(new PauseTrackingFragment());
        }
    }

    @Override
    public void onHostPaused() {
        super.onHostPaused();
        // Pending session events are flushed on pause when a session exists.
        if (BraviaAppManager.getSessionManager() != null) {
            BraviaAppManager.getSessionManager().flushSink();
        }
    }

    @Override
    public void onResume() {
        // Pairs with onStop: resuming disconnects calibration, and stopping connects it again with
        // the application context.
        if (this.calibrationManager != null) {
            this.calibrationManager.disconnect();
        }
    }

    @Override
    public void onStart() {
        // The cast expects the application to be a BraviaApplication; a backgrounded mark finishes
        // the player and is cleared, so the next start goes ahead.
        final BraviaApplication application = this.getActivity() == null ? null : (BraviaApplication) this.getActivity().getApplication();
        if (application != null) {
            final AppLifecycleObserver lifecycleObserver = application.getLifecycleObserver();
            if (lifecycleObserver != null && lifecycleObserver.isAppBackgrounded()) {
                this.getActivity().finish();
                lifecycleObserver.setAppBackgrounded(false);
            }
        }
    }

    @Override
    public void onStop() {
        if (this.calibrationManager != null) {
            this.calibrationManager.connect(this.getActivity().getApplicationContext());
        }
    }

    @Override
    public void onCreate() {
        // Initialises with the activity itself, whereas onHostStopped uses the application
        // context.
        BraviaAppManager.initialize(this.getActivity());
        // Subtitle preferences never set get their defaults here too, as a stop writes them for the next player.
        readySubtitlePreferences();
    }

    /** Hands the playback type on and resets unset subtitle preferences, before a style is built from them. */
    private void readySubtitlePreferences() {
        // A text size of 0 or a negative edge style counts as unset and resets every subtitle
        // preference; the VAM suffix decides which key set is checked.
        final float textSize = BraviaAppManager.getFloatPreference(this.getActivity(), "SUBTITLES_TEXT_SIZE" + this.getVamSuffix());
        final float edgeStyle = BraviaAppManager.getIntPreference(this.getActivity(), "SUBTITLES_EDGE_STYLE" + this.getVamSuffix());

        // Passes null when there is no activity.
        LanguageSelectionActivity.setPlaybackVam(this.getActivity() != null ? this.getActivity().getPlaybackType() : null);

        if (textSize == 0 || edgeStyle < 0) {
            LanguageSelectionActivity.resetSubtitlePreferences(this.getActivity());
        }
    }

    /**
     * Shown on the main activity by onHostStopped; it records its creation time and whether it has
     * been paused.
     */
    public static class PauseTrackingFragment extends Fragment {
        long createdAt = System.currentTimeMillis();
        boolean paused = false;

        @Override
        public void onPause() {
            this.paused = true;
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            // removes itself from the back stack as soon as it resumes
            this.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onHostViewCreated() {
        final PlayerActivity activity = this.getActivity();
        if (activity != null) {
            final VideoPlayerController player = activity.getPlayerController();
            // The local progress is saved only while the player is paused.
            if (player != null && player.getPlayerState() == VideoPlayerController.PlayerState.PAUSED) {
                // Progress is keyed by the content item's movie id and holds the player's position
                // at the moment of the call.
                BraviaAppManager.getUserDataManager().storeLocalProgress(
                        activity.getContentItem().getMovieId(),
                        player.getPosition());
            }
        }
    }
}
