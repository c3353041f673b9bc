/*
 * Holds the services, host-screen state and helpers that UI code reaches through one shared
 * handler, and declares the screen actions that a subclass must supply. The app injects its
 * services through the setters after construction, so each service getter returns null until its
 * setter has run. The host activity sets the activity, root view, container id, aspect ratio,
 * background flag and toolbar flag. The keyboard, accessibility, announcement, system-bar and
 * inflater helpers read that state. Most of them check for a null activity or view and then do
 * nothing or return a default, but the inflater does not. Resources, settings, keyboard manager,
 * SDK config and car mode monitor are built with the instance and never replaced, while the hook
 * methods default to empty bodies or fixed values.
 */
package com.obratia.core_ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.obratia.core.BaseSession;
import com.obratia.core.DataSource2;
import com.obratia.core.DataRepository;
import com.obratia.core.WatchGroupManager;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.featureflagmanager.FeatureFlagProvider;
import com.obratia.core.videoplayer.SubtitleManager;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.data.OptionItem;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.data.SnackbarConfig;
import com.obratia.core_ui.listeners.ActionHandler;
import com.obratia.core_ui.utility.AspectRatioHelper;
import com.obratia.core_ui.utility.PopupHelper;
import com.obratia.core_ui.utility.ResourceIdResolver;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen handler that ServiceLocator hands to the UI libraries: the app's services, set once
 * by the app, and the screen actions that the app overrides.
 */
public abstract class BaseScreenHandler {
    public static final String LOG_TAG = "BaseScreenHandler";

    /**
     * Protected so a subclass can set it directly; it starts false and is read back only through
     * isVoucherRenewing.
     */
    protected boolean voucherRenewing;
    /**
     * Starts null and stays null until setDownloadMenuData or a subclass assigns it, so readers of
     * getDownloadMenuData must handle null.
     */
    protected OptionItem downloadMenuData;
    /**
     * These final helpers are created with the handler and each getter returns the same instance
     * every time, so callers may keep the reference.
     */
    private final StringResources stringResources = new StringResources();
    private final ResourceIdResolver resourceIdResolver = new ResourceIdResolver();
    /**
     * Because three getters return this one object, a change made through any of them is seen
     * through the others.
     */
    private final PlaybackSettings playbackSettings = new PlaybackSettings();
    /**
     * The service fields below are not final and have no defaults; they stay null until the app
     * calls the matching setter, and a later call replaces the earlier value.
     */
    private BaseSession requestManager;
    private DataSource2 appSession;
    private DataRepository settingsStore;
    private AnalyticsTracker analyticsTracker;
    private TransactionManager transactionManager;
    private FeatureFlagProvider featureFlags;
    private WatchGroupManager watchGroupManager;
    private final CarModeMonitor carModeMonitor = new CarModeMonitor();
    private final KeyboardManager keyboardManager = new KeyboardManager();
    private final SdkConfig sdkConfig = new SdkConfig();
    /**
     * A strong reference to the current host activity, replaced on each setActivity call; the
     * helpers below that guard against null treat a missing activity as a no-op.
     */
    private Activity activity;
    /**
     * Stays 0 until setContainerId is called.
     */
    private int containerId;
    /**
     * Read by announce, which drops the text when this is still null.
     */
    private View rootView;
    /**
     * Starts as STANDARD, so layouts read a standard ratio until the host activity sets another
     * value.
     */
    private AspectRatioHelper.AspectRatioType aspectRatioType = AspectRatioHelper.AspectRatioType.STANDARD;
    /**
     * Starts false, so isInForeground reports true before setAppInBackground is ever called.
     */
    private boolean appInBackground;
    /**
     * Starts true, so the toolbar is shown unless setShouldShowToolbar(false) is called.
     */
    private boolean shouldShowToolbar = true;

    /**
     * Taps the download, pause, resume and remove actions of the download menu.
     */
    public interface MenuActionListener {
        void onCancelDownload();

        /**
         * Receives the queue chosen when the menu action is confirmed; the list is typed to
         * Object, so each implementation decides what its elements are.
         */
        void onConfirmed(ArrayList<Object> playbackQueue);

        void onDismissed();

        void onOpenLibrary();

        void onPauseDownload();

        void onRemoveDownload();

        void onResumeDownload();
    }

    public boolean isVoucherRenewing() {
        return voucherRenewing;
    }

    public StringResources getStringResources() {
        return stringResources;
    }

    public ResourceIdResolver getResourceIdResolver() {
        return resourceIdResolver;
    }

    public PlaybackSettings getPlaybackSettings() {
        return playbackSettings;
    }

    public PlaybackSettings getConfig() {
        return playbackSettings;
    }

    /**
     * The app's settings: the same object as getConfig and getPlaybackSettings.
     */
    public PlaybackSettings getAppSettings() {
        return playbackSettings;
    }

    public KeyboardManager getKeyboardManager() {
        return keyboardManager;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * The subtitle look that the viewing options start from and restore.
     */
    public SubtitleManager.SubtitleStyle getDefaultSubtitleSettings() {
        // Builds a new style on each call, so a caller that edits the returned style does not
        // change what the next caller gets.
        return new SubtitleManager.SubtitleStyle();
    }

    public BaseSession getRequestManager() {
        return requestManager;
    }

    public void setRequestManager(BaseSession requestManager) {
        this.requestManager = requestManager;
    }

    public DataSource2 getAppSession() {
        return appSession;
    }

    public void setAppSession(DataSource2 appSession) {
        this.appSession = appSession;
    }

    public DataRepository getSettingsStore() {
        return settingsStore;
    }

    public void setSettingsStore(DataRepository settingsStore) {
        this.settingsStore = settingsStore;
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public void setAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(TransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }

    public FeatureFlagProvider getFeatureFlags() {
        return featureFlags;
    }

    public void setFeatureFlags(FeatureFlagProvider featureFlags) {
        this.featureFlags = featureFlags;
    }

    public WatchGroupManager getWatchGroupManager() {
        return watchGroupManager;
    }

    public void setWatchGroupManager(WatchGroupManager watchGroupManager) {
        this.watchGroupManager = watchGroupManager;
    }

    public CarModeMonitor getCarModeMonitor() {
        return carModeMonitor;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Inflates a layout, unattached, with the current activity's inflater.
     */
    public ViewInflater getViewInflater() {
        // Each call returns a new lambda that reads the activity field only when inflate runs, so
        // a later setActivity changes the context it uses. Passing a null parent inflates the view
        // unattached, and the root element's XML layout parameters are not applied to it.
        return layoutRes -> LayoutInflater.from(activity).inflate(layoutRes, null);
    }

    public interface ViewInflater {
        View inflate(int layoutRes);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * The aspect ratio that layouts and text sizes follow, set by the host activity.
     */
    public AspectRatioHelper.AspectRatioType getAspectRatioType() {
        return aspectRatioType;
    }

    public void setAspectRatioType(AspectRatioHelper.AspectRatioType aspectRatioType) {
        this.aspectRatioType = aspectRatioType;
    }

    public void setAppInBackground(boolean appInBackground) {
        this.appInBackground = appInBackground;
    }

    public boolean isInForeground() {
        // Inverts the stored background flag: after setAppInBackground(true) this returns false,
        // and after setAppInBackground(false) it returns true.
        return !appInBackground;
    }

    public boolean shouldShowToolbarValue() {
        return shouldShowToolbar;
    }

    public void setShouldShowToolbar(boolean shouldShowToolbar) {
        this.shouldShowToolbar = shouldShowToolbar;
    }

    public void hideKeyboard(View view) {
        // A null view gives no window token to hide from, so the call returns without doing
        // anything.
        if (view == null) {
            return;
        }
        // Looks the service up through the view's own context rather than the stored activity, so
        // this works even while no activity is set.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flags of 0 ask for the keyboard to be hidden with no extra conditions.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isAccessibilityEnabled() {
        // With no host activity there is no service to ask, so accessibility is reported as off.
        if (activity == null) {
            return false;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Reports true only when the manager exists and at least one accessibility service has it
        // enabled.
        return accessibilityManager != null && accessibilityManager.isEnabled();
    }

    /**
     * Speaks the text through the accessibility service, from the root view.
     */
    public void announce(String text) {
        // Without a root view the announcement is silently dropped rather than queued.
        if (rootView != null) {
            rootView.announceForAccessibility(text);
        }
    }

    public OptionItem getDownloadMenuData() {
        return downloadMenuData;
    }

    public void setDownloadMenuData(OptionItem downloadMenuData) {
        this.downloadMenuData = downloadMenuData;
    }

    /**
     * Hides the status and navigation bars of the host activity, so the content fills the screen.
     */
    public void hideSystemUi() {
        // No activity means no window to change, so the call does nothing.
        if (activity == null) {
            return;
        }
        // Takes the insets controller from the activity's window and decor view, so the change
        // applies to the whole host window.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        // With this behavior a swipe from the screen edge brings the bars back only for a moment,
        // and they hide again afterwards.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public void moveToBackground() {
        if (activity != null) {
            // Passing true moves the whole task to the back even when this activity is not the
            // task's root; with no activity, nothing happens.
            activity.moveTaskToBack(true);
        }
    }

    // The app's hooks below have no work of their own here; PageSetup.PageBridge overrides them.

    public ArrayList<AudioFormatUtils.AudioType> getDisabledAudioTypes(Context context) {
        // The default returns a new empty list, meaning no audio type is disabled, and callers may
        // add to it freely.
        return new ArrayList<>();
    }

    public void onConfigChanged() {
    }

    public void onStartupComplete() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void reconnect() {
    }

    public void setNavigationListener(FragmentHostActivity activity) {
    }

    public void onItemSelected(int viewId, FragmentHostActivity activity) {
    }

    public void startAccessibilityListening(Fragment fragment) {
    }

    public void stopAccessibilityListening(Fragment fragment) {
    }

    public void navigateHome(Activity activity) {
    }

    public void navigateToLogin(Activity activity) {
    }

    public void initFeatureFlags(Context context) {
    }

    public void onConnectivityChanged(boolean isOnline) {
    }

    public void onTokenRefreshed(Context context, String token) {
    }

    public void goBack(Fragment fragment) {
    }

    public Fragment getActiveFragment() {
        // Null here means no fragment is reported as active.
        return null;
    }

    public void showPopupWithAction(PopupContent content, PopupHelper.PopupDismissMode mode) {
        // The default ignores the dismiss mode and passes the content to the abstract showPopup.
        showPopup(content);
    }

    public void showPopupRequest(int popupId) {
    }

    public boolean isSupported() {
        // The default reports support unless a subclass overrides this.
        return true;
    }

    public void setupFilters() {
    }

    public void onLoginRequired() {
    }

    public void onLowMemory() {
    }

    public String getDeviceName(Context context) {
        // Ignores the context and returns the device model string reported by the platform.
        return android.os.Build.MODEL;
    }

    public void onAppInitialized(Activity activity) {
    }

    public void onDownloadStatusChanged(Context context, ProductItem productItem) {
    }

    public ArrayList<AudioFormatUtils.AudioType> getSupportedItems(Context context) {
        // The default returns a new empty list, so no audio type is reported as supported.
        return new ArrayList<>();
    }

    public void addToPlaylist(ContentDetails mediaTitle, String workflow, Long launched) {
    }

    /**
     * Every abstract member from here to onSearchQuery must be implemented by a concrete handler
     * before it can be created.
     */
    public abstract int getContentLayoutId();

    public abstract void showDialog(Context context, PlaybackSettings.Edge dismissEdge);

    public abstract void onLoadStarted();

    public abstract void onRefresh();

    public abstract void setTitle(String title);

    public abstract void openFragment(Fragment navFragment, String title, String tag);

    public abstract void onActivityReady(Activity activity);

    public abstract long getSessionDuration();

    public abstract long getLastUpdateTime();

    public abstract void bindState(@NonNull PlaybackParams playbackState);

    public abstract void attachActivity(FragmentHostActivity activity);

    public abstract void detachActivity(FragmentHostActivity activity);

    public abstract View.OnTouchListener getTouchListener();

    public abstract void onScreenPaused();

    public abstract void refreshScreen();

    public abstract void onScreenResumed();

    public abstract void setOrientation(int orientation);

    public abstract void clearCache();

    public abstract void bindDownloadMenuData(@Nullable OptionItem data);

    public abstract void showItems(Context context, List<OptionResponse> items);

    public abstract Fragment createFragment();

    public abstract void onContextReady(Context context);

    public abstract void showPopup(PopupContent content);

    public abstract void onLegacyEvent(Object action);

    public abstract void loadPlaylist(int playlistId, ArrayList<ContentDetails> items, String screenId, boolean replace, boolean fullscreen);

    public abstract void showMenu(PlaybackHolder.PlaybackInfo info);

    /**
     * Takes the requested item as non-null, alongside the list of selected items, the calling
     * component's id and the offline and fullscreen flags.
     */
    public abstract void playItemList(@NonNull TransactionStore requestItem, List<TransactionStore> selected, String uiComponentId,
                                      boolean m3u8Offline, boolean fullscreen);

    public abstract void queueDownload(MediaTitle item, int downloadSize, String screenName);

    public abstract void handleDownloadStatus(MediaItem2 mediaItem2, int mediaIndex, int status);

    public abstract void enqueueDownload(MediaTitle item, int downloadSize, String uiScreenId, ArtworkInfo artwork);

    public abstract void startDownloadWithTag(Offering offering, long offeringId, String token, boolean isPauseDownloads, String containerTitle);

    public abstract void onUrlOpened(String url);

    public abstract void playVideo(Activity context, StudioInfo studioInfo, ContentDetails tag);

    public abstract void dismissDialog();

    public abstract void openLink(String title, String link);

    public abstract void onPlayerEvent(ItemListPageItem item, String title, String name);

    public abstract void reloadContent();

    public abstract void initActivity(AppCompatActivity baseActivity);

    public abstract void onProgressChanged(int progress);

    public abstract void refreshLayout();

    public abstract boolean isOnline();

    public abstract void loadCard(SnackbarConfig config, ActionHandler listener);

    public abstract void setRefreshing(boolean refreshing);

    public abstract boolean isSignedIn();

    public abstract void onDownloadProgress(Context context, int itemId, int progress);

    public abstract boolean isConnected();

    public abstract boolean isTablet();

    public abstract void applyLanguage(Context context, String lang);

    public abstract void applyFrameState(Activity activity, ViewState uiFrameState);

    public abstract void onSearchQuery(String query);

    /**
     * Starts false and is written only through setEpgActive.
     */
    private boolean epgActive;

    /**
     * Whether the EPG is on screen outside its peek view; the EPG fragment sets it as it shows and pauses.
     */
    public void setEpgActive(boolean epgActive) {
        this.epgActive = epgActive;
    }

    /** The details screen's watchlist icon, handed on each time the screen redraws it. */
    private android.widget.ImageView watchlistIcon;

    /**
     * Replaces any earlier icon reference, which is then held until the next call.
     */
    public void setWatchlistIcon(android.widget.ImageView watchlistIcon) {
        this.watchlistIcon = watchlistIcon;
    }
}
