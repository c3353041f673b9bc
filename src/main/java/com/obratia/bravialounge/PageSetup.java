/*
 * Wires one screen handler into the page library when an activity starts, and supplies that
 * library with page and season configurations. initPage reuses the PageBridge already installed in
 * ServiceLocator, or creates one, points it at the current activity and fills it from the app
 * manager. It then tunes the bridge's BridgePageConfig and the registry's PageSettings, installs
 * the bridge and a PageConfigFactory, and hooks the session's start and complete actions to
 * onScreenResumed and onScreenPaused. Many bridge callbacks act only when the held activity is a
 * MainActivity and otherwise log or return. The bridge keeps its activity, playback throttle
 * timestamp and VAM flag across calls, so a reused bridge sees a new activity only through
 * setActivity.
 */
package com.obratia.bravialounge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.bravialounge.bridges.PlayerBridge;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.sign_in.activities.GettingStartedActivity;
import com.obratia.bravialounge.utils.ButtonStateCalculator;
import com.obratia.bravialounge.utils.PlaybackHelper;
import com.obratia.bravialounge.utils.PlaybackHelper2;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.Channel2;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core.data.ItemKey;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.HeroItem;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.ProductItem;
import com.obratia.core.data.StudioInfo;
import com.obratia.core.data.TransactionStore;
import com.obratia.core.data.buttons.PlayButtonItem;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.eet.eetswitchermanagers.OfflineSwitcherManager;
import com.obratia.core.featureflagmanager.FeatureFlagProvider;
import com.obratia.core.featureflagmanager.UnleashFlagProvider;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.PlaybackHolder;
import com.obratia.core_ui.PlaybackSettings;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.data.Margins;
import com.obratia.core_ui.data.OptionItem;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.data.PopupContent;
import com.obratia.core_ui.data.SnackbarConfig;
import com.obratia.core_ui.fragments.BaseOverlayFragment;
import com.obratia.core_ui.listeners.ActionHandler;
import com.obratia.core_ui.utility.PopupHelper;
import com.obratia.core_ui.utility.ProductAvailabilityChecker;
import com.obratia.core_ui.utility.ProductInfo;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui_page.PageProvider;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.PageSettings;
import com.obratia.core_ui_page.fragments.PageFragment;
import com.obratia.core_ui_page.pageconfig.BasePageConfig;
import com.obratia.core_ui_page.pageconfig.SeasonPageConfig;
import com.obratia.core_ui_page.pageconfig.SeriesPageConfig;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerHolder;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.transactionlibrary.EET.EetTransactionValidator;
import com.obratia.transactionlibrary.TransactionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own: everything is configured through the static initPage and the three
 * nested types it installs.
 */
public class PageSetup {
    public static final String TAG = "k0";
    /**
     * Used as the registry's maximum item count, and applied only when the legacy overlay is on,
     * which initPage ties to tablets.
     */
    static final int FULL_HD_WIDTH = 1920;

    /**
     * Returns the bridge after it has been installed through ServiceLocator.setInstance. The order
     * matters: PageConfigFactory.createPageFragment and createHolder read
     * ServiceLocator.getInstance().getPlaybackSettings(), so the bridge and its config must be in
     * place before pages are built. The page settings are tuned last, because some of them read
     * back values that were set on the config first.
     */
    public static BaseScreenHandler initPage(final BaseActivity activity) {
        //Lets initialize the necessary data
        PageSetup.PageBridge mBridge;

        //If already installed, reuse.
        if (ServiceLocator.getInstance() instanceof PageSetup.PageBridge) {
            // A reused bridge keeps its feature flags, download menu data, throttle timestamp and
            // VAM flag. Only the activity reference is swapped, so later callbacks target the
            // activity that is starting now.
            mBridge = (PageSetup.PageBridge) ServiceLocator.getInstance();
            mBridge.setActivity(activity);
        } else {
            // Reached on the first start, and also whenever the installed handler is some other
            // BaseScreenHandler type.
            mBridge = new PageSetup.PageBridge(activity);
        }
        //Initialize FeatureFlag (a reused bridge keeps the flags it loaded)
        if (mBridge.getFeatureFlags() == null) {
            // Flags load only when no provider is set yet. This covers a new bridge, and also a
            // reused one whose earlier initFeatureFlags never reached setFeatureFlags.
            mBridge.initFeatureFlags(activity.getApplicationContext());
        }
        // The managers are set again on every call, even for a reused bridge, so the bridge always
        // uses the app manager's current instances.
        mBridge.setRequestManager(BraviaAppManager.getSessionManager());//Sets the Session Manager from Bravia App
        mBridge.setAppSession(BraviaAppManager.getContentManager());//Sets the Content Manager from Bravia App
        mBridge.setSettingsStore(BraviaAppManager.getUserDataManager());//Sets the User Data Manager from Bravia App
        mBridge.setAnalyticsTracker(BraviaAppManager.getAnalyticsTracker(activity));//Sets the analytics Tracker
        mBridge.setTransactionManager(BraviaAppManager.getTransactionManager());//Sets the Transaction Manager
        // putAll merges the translations into the existing map. Keys that appear again are
        // overwritten, and keys from an earlier call that are no longer supplied stay in the map.
        mBridge.getStringResources().putAll(StringManager.getTranslations());//Sets the translations
        // This is the bridge's own final pageConfig, so every setting made here is what
        // getPlaybackSettings returns later. For example, createHolder reads isForceHd, which is
        // set to false here.
        PageSetup.BridgePageConfig configHelper = mBridge.getPlaybackSettings();
        configHelper.setForceHd(false);
        // The loading timeout is given in milliseconds: 5000 means five seconds.
        configHelper.setTimeoutMillis(5000);//Time for loading.
        configHelper.setDebug(BraviaAppManager.getBooleanPreference(activity, "bc.IMAX_SUPPORTED"));
        configHelper.setUserAgent("com.sonypicturescore");
        // Defaults to false when the preference has never been stored.
        configHelper.setHdEnabled(BraviaAppManager.getBooleanPreferenceOrDefault(activity, "PRELOAD_HES_BACKGROUNDS", false));
        configHelper.setSubtitle(ViewHelpers.resourceUri("com.sonypicturescore", R.mipmap.page_setup_mipmap_001a));

        // Both the container id and the root view come from R.id.root_view. findViewById returns
        // null if the activity's current layout has no view with that id.
        mBridge.setContainerId(R.id.root_view);//Set the container Id for the Homescreen
        mBridge.setRootView(activity.findViewById(R.id.root_view));//Gets the container View

        // Tablets get landscape with credits and phones get portrait without. useCredits is the
        // BridgePageConfig extension below.
        if (LoungeUtils.isTablet(activity)) {
            configHelper.setOrientation(PlaybackSettings.Orientation.LANDSCAPE);
            configHelper.setUseCredits(true);
        } else {
            configHelper.setOrientation(PlaybackSettings.Orientation.PORTRAIT);
            configHelper.setUseCredits(false);
        }
        // The legacy overlay follows the device type. It is read back below for the max-item
        // limit, for selectability and for dividers.
        configHelper.setLegacyOverlay(LoungeUtils.isTablet(activity));

        //Set the instance
        ServiceLocator.setInstance(mBridge);
        //Set the config factory to create Pages -
        PageRegistry.setProvider(new PageSetup.PageConfigFactory(activity));
        PageSettings pageSettings = PageRegistry.getSettings();
        // The column count comes from the orientation at the moment initPage runs: 3 in portrait,
        // 6 otherwise. Rotating does not change it unless initPage runs again.
        pageSettings.setStandardColumns(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 6);//Set number of columns -
        pageSettings.setPageSize(15);//Set page size for pagination
        //Set Max limit for FullHD
        if (configHelper.isLegacyOverlay()) {
            // Only tablets reach this, since legacy overlay is set from isTablet.
            pageSettings.setMaxItems(FULL_HD_WIDTH);
        }
        pageSettings.setAnimated(false);//Uncheck animated
        pageSettings.setShowTitles(true);
        pageSettings.setShowBadges(true);
        pageSettings.setEnabled(true);
        pageSettings.setFocusable(true);
        pageSettings.setSelectable(configHelper.isLegacyOverlayOff());

        //Add listener for pausing or resuming
        PageSetup.PageBridge finalMBridge = mBridge;
        // Method references bind this exact bridge. A refreshed session resumes through
        // onScreenResumed, and a terminated one runs onScreenPaused, which logs the user out.
        BraviaAppManager.getSessionManager().setStartAction(finalMBridge::onScreenResumed);//When session is refresh
        BraviaAppManager.getSessionManager().setCompleteAction(finalMBridge::onScreenPaused);//When session is terminated
        // A new PlayerBridge is made on every initPage call, replacing whatever player was active
        // before.
        PlayerHolder.setActivePlayer(new PlayerBridge());
        // Filters for My Library
        ArrayList<String> filters = new ArrayList<>();
        // The filter list holds exactly one entry.
        filters.add("My Library - All");
        pageSettings.setFilters(filters);
        pageSettings.setTileScale(1.0f);
        pageSettings.setShowDividers(configHelper.getLegacyOverlayAlias());
        // Sorting needs both the feature flag and the stored autoplay setting. onTokenRefreshed
        // recomputes both this value and the filterable one once flags finish loading, so the
        // values set here hold only until then.
        pageSettings.setSortable(mBridge.getFeatureFlags().isFlagEnabled(Channel2.autoplay) && BraviaAppManager.isAutoplayEnabled(activity.getApplicationContext()));
        // Filtering needs its flag to be on and the forced content-QA mode to be off.
        pageSettings.setFilterable(mBridge.getFeatureFlags().isFlagEnabled(Channel2.autoplayTdp) && !BraviaAppManager.getForceContentQA());
        // Search enabled
        pageSettings.setSearchable(true);

        // The caller gets the same object that is now installed in ServiceLocator.
        return mBridge;
    }

    /**
     * Implements the library's screen handler for this app. Its one piece of per-screen state is
     * activity2, and most navigation is forwarded to MainActivity methods.
     */
    public static class PageBridge extends BaseScreenHandler {
        /**
         * Throttle window for bindState: a playback request less than this many milliseconds after
         * the last accepted one is dropped.
         */
        private static final int SPAM_INTERVAL_MS = 1_000;
        /**
         * Log tag used for the errors onLegacyEvent reports while assembling movie playback.
         */
        private static final String LOG_TAG2 = "ModuleBridge playMovie method";

        /**
         * Created once per bridge and never replaced, so settings written by initPage persist
         * across reuse.
         */
        private final BridgePageConfig pageConfig;
        /**
         * Time of the last accepted bindState request. Starting at 0 lets the first request
         * through, because the current clock is far past 1000 ms.
         */
        private long lastPlaybackRequestMs = 0;
        /**
         * Set by startDownloadWithTag when a VAM player fragment opens, and cleared by
         * resetVamPlayback when it closes. While it is true, further VAM requests are dropped.
         */
        boolean vamPlaybackActive = false;
        /**
         * Toggled only through setActive and read through isActive.
         */
        private boolean active = true;
        /**
         * Replaced by setActivity. Many callbacks check that it is a MainActivity before casting,
         * and some check for null.
         */
        BaseActivity activity2;//This is the activity

        /**
         * The inherited downloadMenuData starts as an empty item. Its action is attached only when
         * the activity is a MainActivity, because refreshMainActivity casts to that type.
         */
        public PageBridge(BaseActivity activity) {
            this.pageConfig = new BridgePageConfig();
            this.activity2 = activity;
            downloadMenuData = new OptionItem();
            if (activity2 instanceof MainActivity) {
                downloadMenuData.setAction(this::refreshMainActivity);
            }
        }

        @Override
        public int getContentLayoutId() {
            // Prefers the settings store's position and falls back to a stored int preference when
            // no store is set. createPageFragment treats a result above 0 as having credits for
            // the "movies-to-redeem" title.
            return getSettingsStore() != null ? getSettingsStore().getPosition() : BraviaAppManager.getIntPreference(activity2, "bc.AVAILABLE_CREDITS");
        }

        @Override
        public void setTitle(String title) {
            // Titles go to the MainActivity view model, and only in portrait; in landscape the
            // call changes nothing.
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "setPageTitleText() - Not an instance of MainActivity");
                return;
            }

            if (((MainActivity) activity2).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                MainActivity.getViewModel().setCaption(title);
            }
        }

        @Override
        public void openFragment(Fragment fragment, String param1, String param2) {
            // Only logs an error. No fragment is opened.
            Logger2.logError(LOG_TAG, "onHtmlLegalsSelected() - Method not implemented!");
        }

        @Override
        public View.OnTouchListener getTouchListener() {
            // The listener delegates to the static onPlaybackTouch, which finds the bridge through
            // PageRegistry rather than this instance.
            return (v, event) -> onPlaybackTouch(v, event);
        }

        /**
         * Returns the current fragment only when it is a PageFragment. It returns null for any
         * other fragment and for any non-MainActivity. The parameter shadows the field of the same
         * name.
         */
        private PageFragment findHomeFragment(Activity activity2) {
            if (!(activity2 instanceof MainActivity)) {
                return null;
            }

            Fragment fragment = ((MainActivity) activity2).getCurrentFragment();
            return (fragment instanceof PageFragment)
                    ? (PageFragment) fragment
                    : null;
        }

        @Override
        public void goBack(Fragment fragment) {
            // The fragment argument is not used: back is always dispatched to the held activity.
            if (activity2 != null) {
                activity2.onBackPressed();
            }
        }

        /**
         * Routes a tapped item list. Two fixed ids select a menu section and navigate to it, and
         * every other id opens playlist details with both extra parameters. The id must be
         * non-null, because a Java string switch throws on null.
         */
        @Override
        public void onPlayerEvent(ItemListPageItem base, String param1, String param2) {
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "gotoPlaylistPage() - Not an instance of MainActivity");
                return;
            }
            MainActivity activity = ((MainActivity) activity2);
            final String id = base.getId();
            switch (id) {
                case "Movies to Redeem": {
                    activity.setSelectedMenu(MainActivity.MenuSection.ContentToRedeem);
                    activity.navigateToMenu("movies-to-redeem");
                    break;
                }
                case "Unlimited Streaming": {
                    activity.setSelectedMenu(MainActivity.MenuSection.UnlimitedStreaming);
                    activity.navigateToMenu("unlimited-streaming");
                    break;
                }
                default:
                    activity.openPlaylistDetails(base, param1, param2);//Open the playlistDetails
            }
        }

        @Override
        public boolean isConnected() {
            // Only logs and reports true, whatever the real connection state.
            Logger2.logError(LOG_TAG, "isLegalsUrlActionSupported() - Method not implemented!");
            return true;
        }

        @Override
        public void onContextReady(Context context) {
            //no implementation required in base app

        }

        @Override
        public void onConnectivityChanged(boolean isOnline) {
            // The menu's advanced state follows the connectivity flag. Nothing happens outside
            // MainActivity.
            if (activity2 instanceof MainActivity) {
                ((MainActivity) activity2).setAdvancedMenuState(isOnline);
            }
        }

        @Override
        public void refreshLayout() {
            // Does nothing with an empty back stack. Otherwise overlays are gathered into a
            // separate list first, so that removals made with commitNow do not change the fragment
            // list while it is being walked. Overlays whose handleBack() returns true are kept.
            // executePendingTransactions then flushes any other queued transactions.
            FragmentActivity activity = activity2;
            if (activity != null && activity.getSupportFragmentManager() != null) {
                FragmentManager fm = activity2.getSupportFragmentManager();
                if (fm.getBackStackEntryCount() == 0) {
                    return;
                }
                ArrayList<BaseOverlayFragment> overlays = new ArrayList<>();
                for (int i = 0; i < fm.getFragments().size(); i++) {
                    Fragment frag = fm.getFragments().get(i);
                    if (frag instanceof BaseOverlayFragment)
                        overlays.add((BaseOverlayFragment) fm.getFragments().get(i));
                }
                for (BaseOverlayFragment overlay : overlays) {
                    if (!overlay.handleBack()) {
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(overlay);
                        ft.commitNow();
                    }
                }
                fm.executePendingTransactions();
            }
        }

        @Override
        public void showItems(Context context, List<OptionResponse> items) {
        }

        @Override
        public void showDialog(Context context, PlaybackSettings.Edge heroItemId) {
        }

        @Override
        public void clearCache() {//Does nothing
        }

        @Override
        public void initActivity(AppCompatActivity activity) {
            //No Implementation required in base app
        }

        @Override
        public BridgePageConfig getPlaybackSettings() {
            // Returns the same object initPage configured, narrowed to BridgePageConfig so callers
            // can reach useCredits.
            return pageConfig;
        }

        @Override
        public void refreshScreen() {
            // Uses the static MainActivity instance, not activity2, so it works even when the held
            // activity is a different screen.
            MainActivity activity = MainActivity.getInstance();
            if (activity != null) {
                activity.resetBottomBarState();
            }
        }

        /**
         * Sets the user email on the flag provider and then reloads the flags. When data arrives,
         * the autoplay preference is stored as true if inspectBooleanPreference reports false for
         * it, and sortable and filterable are recomputed from the fresh flags. On timeout nothing
         * changes, so the values initPage set stay in force.
         */
        @Override
        public void onTokenRefreshed(Context context, String token) {
            // Setting User Email to Feature Flags
            getFeatureFlags().setUserEmail(BraviaAppManager.getEncryptedString(context, "bc.USER_EMAIL"));
            // Setting Feature Flags and Setting Autoplay enabled Flag
            getFeatureFlags().loadFlags(new FeatureFlagProvider.FlagListener() {
                @Override
                public void onDataAvailable() {
                    //Enable Autoplay by default
                    if (!BraviaAppManager.inspectBooleanPreference(context, "bc.IS_AUTOPLAY_ENABLED")) {
                        BraviaAppManager.putBooleanPreference(context, "bc.IS_AUTOPLAY_ENABLED", true);
                    }
                    // After getting data boolean value for unleash feature Hide/show Autoplay
                    PageRegistry.getSettings().setSortable(getFeatureFlags().isFlagEnabled(Channel2.autoplay) && BraviaAppManager.getBooleanPreference(context, "bc.IS_AUTOPLAY_ENABLED"));
                    PageRegistry.getSettings().setFilterable(getFeatureFlags().isFlagEnabled(Channel2.autoplayTdp) && !BraviaAppManager.getForceContentQA());
                }

                @Override
                public void onTimeout() {

                }
            });
        }

        @Override
        public void bindState(@NonNull PlaybackParams params) {

            // A missing activity on the params is filled in from the bridge, which mutates the
            // caller's object. With no activity anywhere, the request ends here.
            if (params.getActivity() == null) {
                if (activity2 == null) {
                    return;
                }
                params.setActivity(activity2);
            }

            //Ignore spamming within 1 sec to prevent duplicated requests
            if (System.currentTimeMillis() - lastPlaybackRequestMs < SPAM_INTERVAL_MS) {
                // Throttled requests return without touching the timestamp, so ignored taps do not
                // extend the window.
                Logger2.logDebug(LOG_TAG, "startPlayback() - Playback was spammed, ignoring request");
                return;
            }
            // Example: a request at 10_000 ms is accepted and stored. One at 10_600 gives 600 <
            // 1000 and is dropped. One at 11_000 gives exactly 1000, which is not below the
            // window, so it is accepted.
            lastPlaybackRequestMs = System.currentTimeMillis();
            // The params carry the activity by this point, because the null case was either filled
            // in or returned above.
            PlaybackHelper.Companion.startEpisodePlayback(params);
        }


        @Override
        public void showPopupWithAction(PopupContent content, PopupHelper.PopupDismissMode mode) {
            // Shows a popup built here from string resources, with OK and the network-connection
            // message. It is started for a result under request code 103.
            if (activity2 == null) {
                return;
            }

            PopupContent content2 = new PopupContent();
            content2.setPositiveMessage(StringManager.getText(StringManager.StringKey.ok));
            content2.setDescription(StringManager.getText(StringManager.StringKey.network_connection));
            final Intent popupActivity = new Intent(activity2, PopupActivity.class);
            popupActivity.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CUSTOM_CONTENT);
            popupActivity.putExtra("EXTRA_POPUP_CONTENT", content2);
            activity2.startActivityForResult(popupActivity, 103);
        }

        @Override
        public void showPopup(PopupContent content) {
            // Unlike showPopupWithAction, this shows the caller's content as given and does not
            // wait for a result.
            final Intent popupActivity = new Intent(activity2, PopupActivity.class);
            popupActivity.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CUSTOM_CONTENT);
            popupActivity.putExtra("EXTRA_POPUP_CONTENT", content);
            activity2.startActivity(popupActivity);
        }

        @Override
        public void setRefreshing(boolean isRefreshing) {
            // The flag is used as title-bar visibility. The view model must exist, because the
            // static setter works through it.
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "displayTitleBar() - Not an instance of MainActivity");
                return;
            }
            if (MainActivity.getViewModel() == null) {
                return;
            }
            MainActivity.setTitleBarVisible(isRefreshing, activity2);
        }

        public void setTitleBarVisible(boolean visible) {
            // The touch listener calls this: releasing shows the title bar and pressing hides it.
            if (activity2 instanceof MainActivity) {
                MainActivity.setTitleBarVisible(visible, activity2);
            }
        }

        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public void setupFilters() {
        }


        @Override
        public void reloadContent() {
        }

        @Override
        public void applyFrameState(Activity activity, ViewState state) {
        }

        @Override
        public void playVideo(Activity activity, StudioInfo page, ContentDetails base) {//Used by Studio Page to start trailer
            // Uses the held activity2, not the activity argument, and passes the page's exit link,
            // carousel link and title along with the content.
            PlaybackHelper2.launchPartnerExitActivity(activity2, page.getPartnerExitLink(), base, page.getCarouselLink(), page.getTitle());
        }

        /**
         * Acts only if the registry's core is a PageBridge. ACTION_UP shows the title bar,
         * ACTION_DOWN hides it, and other actions such as MOVE leave it as it is. Returning false
         * leaves the event unconsumed, so the view's own touch handling still runs.
         */
        private static boolean onPlaybackTouch(final View v, @NonNull MotionEvent ev) {//On playback screen touche
            if (PageRegistry.getCore() instanceof PageBridge) {
                final PageBridge bridge = (PageBridge) PageRegistry.getCore();
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    bridge.setTitleBarVisible(true);
                } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    bridge.setTitleBarVisible(false);
                }
            }
            return false;
        }

        @Override
        public void applyLanguage(Context context, String locale) {
        }

        @Override
        public void queueDownload(MediaTitle data, int index, String pageTitle) {
            // The artwork carries only the index. enqueueDownload then decides between opening
            // details and offering a download.
            final com.obratia.core_ui.data.ArtworkInfo artwork2 = new com.obratia.core_ui.data.ArtworkInfo();//Create artwork with index only
            artwork2.setIndex(index);
            enqueueDownload(data, index, pageTitle, artwork2);
        }

        @Override
        public void handleDownloadStatus(MediaItem2 entry, int status, int movieId) {
            // The Intent serves only as a bundle of extras: it is never started. Its extras open a
            // player fragment for a trailer, and the entry's title is passed as the playback URL.
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "playTrailer() - Not an instance of MainActivity");
                return;
            }
            Intent intent = new Intent(activity2, PlayerActivity.class);
            intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
            intent.putExtra("EXTRA_PLAYBACK_URL", entry.getTitle());
            ((MainActivity) activity2).openFragmentWithArgs(intent.getExtras());
        }

        /**
         * Normalises a loosely typed event into three lists and a mode. A title, a stream item and
         * an Integer each fill one list, and an ArrayList is scanned for all of them plus a
         * Boolean. A PlayButtonItem contributes its product id and a mode. The mode starts at 4,
         * becomes 3 for true or selected, and 1 for false or unselected. Anything else, including
         * null, fills nothing.
         */
        @Override
        public void onLegacyEvent(Object event) {
            final java.util.ArrayList<MediaTitle> base = new java.util.ArrayList<>();
            final java.util.ArrayList<MediaItem2> playback = new java.util.ArrayList<>();
            final java.util.ArrayList<Integer> idOrIndex = new java.util.ArrayList<>();
            int playbackMode = 4;
            if (event instanceof MediaTitle) {//Handle events
                base.add((MediaTitle) event);
            } else if (event instanceof MediaItem2) {
                playback.add((MediaItem2) event);
            } else if (event instanceof Integer) {
                idOrIndex.add((Integer) event);
            } else if (event instanceof java.util.ArrayList) {
                final java.util.ArrayList<?> arrayList = (java.util.ArrayList<?>) event;
                // An empty list leaves every collection empty, so playback later stops at the
                // "both null" error popup.
                if (arrayList.isEmpty()) {
                    //Do nothing
                } else {
                    for (Object event2 : arrayList) {
                        if (event2 instanceof MediaTitle) {//Handle events
                            base.add((MediaTitle) event2);
                        } else if (event2 instanceof MediaItem2) {
                            playback.add((MediaItem2) event2);
                        } else if (event2 instanceof Integer) {
                            idOrIndex.add((Integer) event2);
                        } else if (event2 instanceof Boolean) {
                            playbackMode = (Boolean) event2 ? 3 : 1;
                        }
                    }
                }
            } else if (event instanceof PlayButtonItem) {
                final PlayButtonItem buttonItem = (PlayButtonItem) event;
                playbackMode = buttonItem.getSelected() ? 3 : 1;
                idOrIndex.add(buttonItem.getBaseItem().getProductId());
            }
            // Parsing happens before this check, so a non-MainActivity holder returns silently
            // with nothing started.
            if (!(activity2 instanceof MainActivity)) {//If is not in an main activity dont proceed
                return;
            }
            // Playback needs either a title or an id to fetch one from. For example, an empty list
            // or a null event ends here with the playback-error popup and InternalError(115).
            if ((base.isEmpty() || base.get(0) == null) && (idOrIndex.isEmpty() || idOrIndex.get(0) == null)) {//If the base product and provided samples are both null
                Logger2.logError(LOG_TAG2, "Base item and parent product id is null, unable to play movie");
                PopupLauncher.showPopupWithDetail(activity2.getApplicationContext(), PopupActivity.REQUEST_PLAYBACK_ERROR, new ApiError.InternalError(115));
                return;
            }
            final MainActivity mainActivity = (MainActivity) activity2;
            final Intent intent = new Intent(mainActivity, PlayerActivity.class);
            intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
            intent.putExtra("EXTRA_REQUEST_CODE", playbackMode);//Pass request code through intent
            // Runs once the fetches started below have reported. It reopens the player only if
            // both a title and a stream item are present by then, and shows the same error popup
            // otherwise.
            final BaseSession.CompletionGate gate = new BaseSession.CompletionGate() {
                @Override
                public void onComplete() {//Called when all requests are complete
                    if ((base.isEmpty() || base.get(0) == null) || (playback.isEmpty() || playback.get(0) == null)) {
                        Logger2.logError(LOG_TAG2, "Base item or playback item is null, unable to play movie");
                        PopupLauncher.showPopupWithDetail(PageBridge.this.activity2.getApplicationContext(), PopupActivity.REQUEST_PLAYBACK_ERROR, new ApiError.InternalError(115));
                        return;
                    }
                    // EXTRA_DOWNLOAD is true when a completed download exists for the first id.
                    // For a title passed in directly, that id is the title's product id, added
                    // further down.
                    intent.putExtra("EXTRA_DOWNLOAD", VideoPlayerDownloader.findCompletedEntry(PageBridge.this.activity2.getApplicationContext(), idOrIndex.get(0)) != null);//Check if completed and pass the param as boolean
                    intent.putExtra("EXTRA_PLAYBACK_ITEM", (Serializable) playback.get(0));
                    intent.putExtra("EXTRA_CONTENT_ITEM", (Serializable) base.get(0));
                    mainActivity.openFragmentWithArgs(intent.getExtras());//Open the fragment with needed extra
                }
            };
            // Example: event Integer 42 leaves the title missing, so one expected result is
            // registered and title 42 is fetched. The stream fetch below is then registered too,
            // which makes two expected results.
            if (base.isEmpty() || base.get(0) == null) {//Call when its index and no base item is provided
                gate.expectOne();//Wait till one action completes
                BraviaAppManager.getContentManager().fetchTitle(idOrIndex.get(0), new BaseSession.Callback<ContentDetails>() {
                    @Override
                    public void onSuccess(ContentDetails data, BaseSession.RequestKind requestKind) {
                        // The fetched details are wrapped as a MediaTitle so onComplete can read
                        // base.get(0) the same way as for a title passed in directly.
                        base.add(new MediaTitle(data));
                        gate.recordResult(true);
                    }

                    @Override
                    public void onProgress(ContentDetails data, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception ex, BaseSession.RequestKind requestKind) {
                        gate.recordResult(false);//Failed to add
                    }
                });
            } else {//Get the parent index from media title and pass as id for handling download
                // This must run before the stream fetch below, which reads idOrIndex.get(0).
                // Example: a list holding Integer 5 and a title with product id 7 gives [5, 7], so
                // 5 is still used for streaming and the download check.
                idOrIndex.add(base.get(0).getProductId());//Update the id as well for download
            }
            // Only a stream item that was passed in skips this fetch. Otherwise the stream for the
            // first id is requested in the user's language.
            if (playback.isEmpty() || playback.get(0) == null) {//Alternative/If no playback item is available then load and add it
                gate.expectOne();//Wait till one action completes
                //Call Rest for the playback
                BraviaAppManager.getContentManager().fetchStream(idOrIndex.get(0), 0, null, BraviaAppManager.getUserLanguage(mainActivity), false, false, new BaseSession.Callback<com.obratia.core.data.MediaItem2>() {
                    @Override
                    public void onSuccess(com.obratia.core.data.MediaItem2 data, BaseSession.RequestKind requestKind) {
                        playback.add(data);
                        gate.recordResult(true);
                    }

                    @Override
                    public void onProgress(com.obratia.core.data.MediaItem2 data, BaseSession.RequestKind requestKind) {

                    }

                    @Override
                    public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception ex, BaseSession.RequestKind requestKind) {
                        gate.recordResult(false);//Failed to add
                    }
                });

            }
            // Called after every expectOne, so both fetches are registered with the gate before it
            // is marked done.
            gate.markDone();//Starts
        }

        @Override
        public void detachActivity(FragmentHostActivity host) {
        }

        @Override
        public void attachActivity(final FragmentHostActivity host) {
        }

        /**
         * Installed by initPage as the session's complete action. With no activity, the process
         * exits. Otherwise the user is logged out, and then either MainActivity shows popup 107 or
         * the sign-in flow starts. NEW_TASK together with CLEAR_TASK replaces the whole task, and
         * the logged-out extra is set to true.
         */
        @Override
        public void onScreenPaused() {
            if (activity2 == null) {
                System.exit(0);
            } else {
                BraviaAppManager.logout(activity2);
                if ((activity2 instanceof MainActivity)) {
                    ((MainActivity) activity2).showPopupRequest(107);
                } else {
                    final Intent intent = new Intent(activity2, GettingStartedActivity.class);
                    intent.putExtra(GettingStartedActivity.Companion.getLOGGED_OUT_EXTRA(), true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity2.startActivity(intent);
                }
            }
        }

        /**
         * With an active subscription, it opens details: it loads by index when no title is given,
         * or one without its metadata (a search result), as details need it; otherwise it uses the
         * title. Without a subscription, only an existing download may be offered.
         */
        @Override
        public void enqueueDownload(MediaTitle data, int index, String pageTitle, ArtworkInfo artworkInfo) {
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "setPageTitleText() - Not an instance of MainActivity");
                return;
            }
            final MainActivity activity = ((MainActivity) activity2);
            if (BraviaAppManager.getSessionManager().isSubscriptionActive()) {
                if (data == null || data.getMetadata() == null) {
                    activity.loadContentAndOpen(index, pageTitle, artworkInfo);
                } else {
                    activity.gotoDetails(data, pageTitle, artworkInfo);//Call activity for more actions
                }
            } else {
                // The index doubles as the download lookup key.
                final VideoPlayerDownloader.DownloadEntry entry = VideoPlayerDownloader.findEntry(activity, index);
                if (entry != null) {
                    // The dialog is offered for an unfinished download, or for a finished one
                    // whose license has not expired. Example: a completed entry with an expired
                    // license fails both tests and falls through to popup 1202, just as a missing
                    // entry does.
                    if (!entry.isCompleted() || !VideoPlayerDownloader.isLicenseExpired(activity, entry)) {
                        activity.showDownloadDialog(data, false, new DownloadDialog.Listener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }

                            @Override
                            public void onDismissed() {

                            }
                        });
                        return;
                    }
                }
                activity.showPopupRequest(1202);
            }
        }


        @Override
        public void onScreenResumed() {//Called when Session is refreshed
            // The ids are saved before the activity check, so they are stored even when the held
            // activity is not a MainActivity.
            BraviaAppManager.setSessionIdAndRefreshToken(activity2, BraviaAppManager.getSessionManager().getUserId(), BraviaAppManager.getSessionManager().getUsername());//Saves the user id on resume
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "Session refreshed, navigate to home failed - Not an instance of MainActivity");
                return;
            }
            // runOnUiThread runs the launch at once when already on the main thread, and posts it
            // otherwise.
            activity2.runOnUiThread(this::launchMainActivity);//Opens the home activtiy
        }

        @Override
        public void setDownloadMenuData(OptionItem menuData) {
            // A null argument becomes an empty item. The item passed in is itself mutated when an
            // action is added.
            if (menuData == null) {
                menuData = new OptionItem();
            }
            if (menuData.getAction() == null && activity2 instanceof MainActivity) {
                menuData.setAction(this::reloadMainActivity);
            }
            // The data is stored before the view model check, so it is kept even when the side
            // menu view model does not exist yet.
            this.downloadMenuData = menuData;
            if (activity2 instanceof MainActivity) {
                SideMenuViewModel viewModel = MainActivity.getViewModel();
                if (viewModel == null) {
                    return;
                }
                viewModel.setTitle(this.downloadMenuData.getText());
                viewModel.setIconDrawable(this.downloadMenuData.getIcon());
            }
        }

        @Override
        public Fragment getActiveFragment() {
            // Delegates to MainActivity and returns null for any other holder.
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "getActiveFragment() - Not an instance of MainActivity");
                return null;
            }
            return ((MainActivity) activity2).getActiveFragment();
        }

        @Override
        public void showMenu(PlaybackHolder.PlaybackInfo info) {
            //
        }

        @Override
        public void onRefresh() {
            //
        }

        /**
         * Only MainActivity has a toolbar to reset here. Other holders ignore the call.
         */
        @Override
        public void onLoginRequired() {
            //If the current activity is instance of main activity there is need to update it
            if (activity2 instanceof MainActivity) {
                ((MainActivity) activity2).resetToolbar();//Reset the toolbar
            }
        }

        @Override
        public void onLowMemory() {
            // initialize is called before the null check, so it also runs when there is no
            // activity.
            BraviaAppManager.initialize(activity2);
            if (activity2 == null) {
                Logger2.logError(LOG_TAG, "onResumePage() - Tried to resume page when Activity is null.");
                return;
            }
            activity2.logMemoryInfo();
            // resumeCurrentPage runs as the continuation after pending legal checks.
            LoungeUtils.checkPendingLegals(activity2, activity2.getSupportFragmentManager(), PageBridge.this::resumeCurrentPage);
        }

        /**
         * Attached by the constructor. It casts, so it is attached only when activity2 is a
         * MainActivity at that moment.
         */
        private void refreshMainActivity() {
            ((MainActivity) activity2).openSearch();
        }

        /**
         * Attached by setDownloadMenuData when an item has no action. Like refreshMainActivity, it
         * opens search.
         */
        private void reloadMainActivity() {
            ((MainActivity) activity2).openSearch();
        }

        @Override
        public String getDeviceName(Context context) {
            // Always returns null.
            return null;
        }

        /**
         * A "home" link runs the expiration check and, when push notifications are enabled for the
         * build, loads notifications. That callback navigates to "home" if any exist. Any other
         * link navigates straight to that page.
         */
        private void resumeCurrentPage() {//Resume base page
            final PageFragment pageFragment = findHomeFragment(activity2);
            if (pageFragment == null) {
                Logger2.logError(LOG_TAG, "onResumePage() - Tried to resume page when current fragment is not an instance of PageFragment");
                return;
            }
            final String navigationLink = pageFragment.getNavigationLink();//Try refreshing the current page
            // The key only carries the link into InAppNotificationsCallback or into
            // navigateToMenu.
            com.obratia.core.data.ItemKey key = new com.obratia.core.data.ItemKey();
            key.setKey(navigationLink);
            if (navigationLink != null && navigationLink.equals("home")) {
                LoungeUtils.checkPlaystationExpiration(activity2);
                if (com.obratia.bravialounge.Utility.isPushNotificationsEnabledForBuild()) {
                    final DataRepository instance = getSettingsStore();
                    // Notification loading needs the settings store, and without one the resume
                    // stops after logging.
                    if (instance == null) {//If null lets just ignore it!
                        Logger2.logError(LOG_TAG, "onResumePage() - Failed to retrieve InAppNotifications due to null UserDataManager.");
                        return;
                    }
                    instance.loadNotifications(new InAppNotificationsCallback(this, key));
                }
            } else {
                if (activity2 instanceof MainActivity) {
                    ((MainActivity) activity2).navigateToMenu(key.getKey());//Just navigate to a page
                }
            }
        }

        /**
         * NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task and finishes
         * everything else.
         */
        private void launchMainActivity() {
            final Intent intent = new Intent(activity2, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity2.startActivity(intent);
        }

        @Override
        public long getSessionDuration() {
            // Returns a stored long read under a fixed preference key.
            return BraviaAppManager.getStoredLong(activity2, "bc.LAST_NEW_MOVIE_PROGRESS");
        }

        @Override
        public void onAppInitialized(Activity activity) {//Clear the user data
            // The user is logged out through the activity argument, not through the held one.
            BraviaAppManager.logout(activity);
        }

        @Override
        public long getLastUpdateTime() {
            // Reads another stored long under its own key.
            return BraviaAppManager.getStoredLong(activity2, "bc.NEW_MOVIE_REDEEMED_TIME");
        }

        /**
         * Only changes the flag that isActive reports.
         */
        public void setActive(boolean isActive) {
            this.active = isActive;
        }

        public boolean isActive() {
            return active;
        }

        /**
         * Purchases only when the request manager is an OfflineSwitcherManager and a transaction
         * manager is set. The validator is built first, from the manager's base form and the
         * product. The purchase itself runs in the integrity callback's onFailure, the only
         * callback this code overrides. MainActivity then shows popup 922 on error or 921 on
         * success, and the purchase listener's hooks are empty.
         */
        @Override
        public void onDownloadStatusChanged(Context context, ProductItem productItem) {
            if (getRequestManager() instanceof OfflineSwitcherManager) {
                //Purchase transaction
                final EetTransactionValidator validator = new EetTransactionValidator(((OfflineSwitcherManager) getRequestManager()).asBaseManager(), productItem);
                if (getTransactionManager() != null) {
                    LoungeUtils.requestPlayIntegrity(context, new LoungeUtils.IntegrityCallback() {
                        @Override
                        public void onFailure() {
                            PageBridge.this.getTransactionManager().purchase(productItem, validator, new TransactionManager.ResultCallback<TransactionManager.PurchaseInfo>() {
                                @Override
                                public void onError(TransactionManager.TransactionError error) {
                                    if (activity2 instanceof MainActivity) {
                                        ((MainActivity) activity2).showPopup(922);
                                    }
                                }

                                @Override
                                public void onSuccess(TransactionManager.PurchaseInfo purchase, TransactionManager.PurchaseStatus status) {
                                    if (activity2 instanceof MainActivity) {
                                        ((MainActivity) activity2).showPopup(921);
                                    }
                                }
                            }, 0, null, new TransactionManager.PurchaseListener() {
                                @Override
                                public void onConnected() {

                                }

                                @Override
                                public void onDisconnected() {

                                }

                                @Override
                                public void onPurchaseUpdated() {

                                }

                                @Override
                                public void onError(String text, @Nullable Integer code) {

                                }
                            });
                        }
                    });
                }
            }
        }

        @Override
        public void loadCard(SnackbarConfig config, ActionHandler params) {
        }

        @Override
        public void onDownloadProgress(Context context, int index, int newStatus) {
        }

        @Override
        public void showPopupRequest(int PopupId) {

        }

        @Override
        public void startDownloadWithTag(Offering data, long playbackPositionMillis, String parentPageName, boolean isPlayAll, String tag) {
            // One VAM playback at a time: the flag is set before the fragment opens, so a second
            // call during opening is dropped. A blank banner URL falls back to the title.
            // EXTRA_USE_VAM_LINK is the inverse of isPlayAll, so a play-all request passes false.
            // The fragment opens with request code 1, and its callback clears the flag. Outside
            // MainActivity, the flag stays false.
            if (vamPlaybackActive) {
                Logger2.logDebug(LOG_TAG, "playVAM: Vam playback in progress");
                return;
            }
            if (activity2 instanceof MainActivity) {
                final MainActivity mainActivity = (MainActivity) activity2;
                vamPlaybackActive = true;
                String bannerUrl = !LoungeUtils.isBlank(data.getBannerUrl()) ? data.getBannerUrl() : data.getTitle();
                Intent intent = new Intent(activity2, PlayerActivity.class)
                        .putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_VAM)
                        .putExtra("EXTRA_VAM_ID", data.getSortIndex())
                        .putExtra("EXTRA_VAM_ITEM", data)
                        .putExtra("EXTRA_PLAYBACK_POSITION", playbackPositionMillis)
                        .putExtra("PARENT_PAGE_NAME", parentPageName)
                        .putExtra("EXTRA_PRODUCT_TITLE", bannerUrl)//Pass tile (used for stream)
                        .putExtra("EXTRA_PARENT_PRODUCT_ID", data.getProductId())
                        .putExtra("EXTRA_USE_VAM_LINK", !isPlayAll);
                mainActivity.openFragmentWithCallback(intent.getExtras(), 1, this::resetVamPlayback);
            } else {
                Logger2.logError(LOG_TAG, "playVAM() - mActivity is not an instance of MainActivity");
            }
        }

        /**
         * Passed as the fragment's callback. Without it, every later VAM request would be ignored.
         */
        private void resetVamPlayback() {
            vamPlaybackActive = false;
        }

        /**
         * Reports false whatever the device is. initPage does its own tablet check through
         * LoungeUtils.
         */
        @Override
        public boolean isTablet() {
            return false;
        }

        /**
         * Returns DTS or nothing. A missing global setting throws SettingNotFoundException, which
         * is logged, and the empty list is returned. Any value other than 1 counts as external
         * surround being off.
         */
        @Override
        public ArrayList<AudioFormatUtils.AudioType> getSupportedItems(Context context) {
            final ArrayList<AudioFormatUtils.AudioType> list = new ArrayList<>();
            try {
                int val = Settings.Global.getInt(context.getApplicationContext().getContentResolver(), "nrdp_external_surround_sound_enabled");
                final boolean isEnabled = val == 1; //The outcomes '1' for TRUE '0' for FALSE
                final boolean isLegacy = getRequestManager().getSettings().isExpired();
                final boolean isBravia = BraviaAppManager.isEnableForTDP2(context);
                // Only enable DTS while external surround sound is off
                if ((!isLegacy || isBravia) && !isEnabled) {
                    list.add(AudioFormatUtils.AudioType.DTS);
                }
            } catch (Settings.SettingNotFoundException e) {
                Logger2.logException(e);
            }
            return list;
        }

        @Override
        public void addToPlaylist(com.obratia.core.data.ContentDetails mediaTitle, String workflow, Long launched) {
        }

        @Override
        public void loadPlaylist(int index, ArrayList<com.obratia.core.data.ContentDetails> items, String tag, boolean print, boolean onlyPlay) {
            // Delegates to PlaybackHelper2 using the held activity.
            PlaybackHelper2.playSeasonWithStudio(activity2, index, items, tag, print, onlyPlay);
        }

        @Override
        public void onSearchQuery(String query) {
            // The query is handed to TextToSpeechHelper.speak only under MainActivity. Other
            // holders just log.
            if (activity2 instanceof MainActivity) {
                TextToSpeechHelper.speak(activity2, query);
            } else {
                Logger2.logError(LOG_TAG, "makeAccessibilityAnnouncement() - Not an instance of MainActivity");
                return;
            }
        }

        @Override
        public void playItemList(@NonNull TransactionStore store, List<TransactionStore> stores, String tag, boolean resume, boolean onlyPlay) {
            // Delegates studio lookup and episode playback to PlaybackHelper2 using the held
            // activity.
            PlaybackHelper2.fetchStudioAndStartEpisodePlayback(activity2, store, stores, tag, resume, onlyPlay);
        }

        @Override
        public void onActivityReady(Activity activity) {//Activities are handed on through setActivity
        }

        @Override
        public void setOrientation(int orientation) {//The orientation comes from the bridge config
        }

        /**
         * A non-null item goes through setDownloadMenuData, which also updates the side menu. A
         * null one is replaced silently, and the menu view is not touched.
         */
        @Override
        public void bindDownloadMenuData(@Nullable OptionItem data) {
            if (data == null) {
                // A screen unbinds its data as it closes (DetailsFragment.onDestroyView): an item without an action, so
                // the next details load their own watchlist and ranking state as they resume.
                this.downloadMenuData = new OptionItem();
                return;
            }
            setDownloadMenuData(data);
        }

        @Override
        public Fragment createFragment() {//Fragments are created by MainActivity
            // Returns null, because MainActivity creates fragments itself.
            return null;
        }

        @Override
        public void dismissDialog() {//Dialogs dismiss themselves
        }

        /**
         * Returns the held activity as it is, possibly null or not a MainActivity.
         */
        public BaseActivity getActivity3() {//Get activity
            return activity2;
        }

        /**
         * Returns null instead of failing when the holder is not a MainActivity.
         */
        public MainActivity getMainActivity() {
            return activity2 instanceof MainActivity ? ((MainActivity) activity2) : null;
        }

        @Override
        public void openLink(String id, String link) {
            // The map is built before the type check, but it is used only on the MainActivity
            // path.
            final HashMap<AnalyticsTracker.EventProperty, Object> properties = new HashMap<>();
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "setPageTitleText() - Not an instance of MainActivity");
                return;
            }
            final MainActivity activity = ((MainActivity) activity2);
            // A blank or null id is recorded as "Unknown Studio". The same raw id still goes on to
            // the exit activity.
            properties.put(AnalyticsTracker.EventProperty.STUDIO_NAME, Utility.isBlankOrNull(id) ? "Unknown Studio" : id);//Set name
            BraviaAppManager.getAnalyticsTracker(activity).recordEventWithProperties(AnalyticsTracker.EventName.Click_Partner_Banner, properties);
            PlaybackHelper2.launchPartnerExitActivity(activity, link, null, null, id);
        }

        @Override
        public void onUrlOpened(String url) {//Set the menu selection for bottom bar
            if (!(activity2 instanceof MainActivity)) {
                Logger2.logError(LOG_TAG, "gotoPage() - Not an instance of MainActivity");
                return;
            }
            final MainActivity activity = ((MainActivity) activity2);
            switch (url) {
                case "home":
                    activity.setSelectedMenu(MainActivity.MenuSection.Home);
                    break;
                case "studio-two":
                case "studio":
                    activity.setSelectedMenu(MainActivity.MenuSection.BackstagePass);
                    break;
                case "settings":
                    activity.setSelectedMenu(MainActivity.MenuSection.Settings);
                    break;
                case "movies-to-redeem":
                    activity.setSelectedMenu(MainActivity.MenuSection.ContentToRedeem);
                    break;
                case "imax":
                    activity.setSelectedMenu(MainActivity.MenuSection.IMAXTheater);
                    break;
                case "unlimited-streaming":
                    activity.setSelectedMenu(MainActivity.MenuSection.UnlimitedStreaming);
                    break;
                case "live-tv":
                    activity.setSelectedMenu(MainActivity.MenuSection.LiveTV);//Opens the Live TV section
                    break;
                case "discover-tv":
                    activity.setSelectedMenu(MainActivity.MenuSection.DiscoverTV);//Opens the Discover TV section
                    break;
                case "my-library":
                    activity.setSelectedMenu(MainActivity.MenuSection.MyLibrary);
                    break;
                case "search":
                    activity.setSelectedMenu(MainActivity.MenuSection.Search);
                    break;
            }
            activity.navigateToMenu(url);//Navigate to the action associated
        }


        /**
         * Picks the brand and campaign id by device type, then the proxy endpoint and key by
         * environment. A missing environment counts as PROD. STAGING and QA share one pair, and
         * any other environment leaves both unset. If build() throws, setFeatureFlags is not
         * reached and the previous provider stays in place.
         */
        @Override //Overridden Method
        public void initFeatureFlags(Context context) {

            // Feature Flag
            BaseRequest.Environment environment = BaseRequest.getEnvironment();

            if (environment == null) {
                environment = BaseRequest.Environment.PROD;
            }

            final UnleashFlagProvider.Builder builder = new UnleashFlagProvider.Builder();
            // Example: a campaign id of 12 is sent as "12", while 0 or any negative value falls
            // back to the brand's default id.
            final int wlc = BraviaAppManager.getWhiteLabelCampaignId(context);

            if (BraviaAppManager.isBraviaTablet()) {
                builder.setAppName(FeatureFlagConstants.XPERIA_BRAND);
                builder.setWlcId(wlc > 0 ? String.valueOf(wlc) : FeatureFlagConstants.XPERIA_WLC_ID);
            } else {
                builder.setAppName(FeatureFlagConstants.BRAVIA_BRAND);
                builder.setWlcId(wlc > 0 ? String.valueOf(wlc) : FeatureFlagConstants.BRAVIA_WLC_ID);
            }

            switch (environment) {
                case PROD: // Values for unleash prod environment
                    builder.setProxyUrl(NDKStringManager.getUnleashProxyEndpointProd());
                    builder.setClientKey(NDKStringManager.getUnleashProxyTokenProd());
                    break;

                case STAGING:
                case QA: // Values for unleash staging environment
                    builder.setProxyUrl(NDKStringManager.getUnleashProxyEndpointStaging());
                    builder.setClientKey(NDKStringManager.getUnleashProxyTokenStaging());
                    break;

                case UAT:// Values for unleash uat environment
                    builder.setProxyUrl(NDKStringManager.getUnleashProxyEndpointUAT());
                    builder.setClientKey(NDKStringManager.getUnleashProxyTokenUAT());
                    break;

                default:
                    break;
            }

            // If initialize throws, the new provider has already been set and remains installed,
            // uninitialised.
            try {
                setFeatureFlags(builder.build());
                getFeatureFlags().initialize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isOnline() {
            // Reports the device-support check from the app manager, not a network test.
            return BraviaAppManager.isDeviceSupported();
        }

        @Override
        public boolean isSignedIn() {
            // Always reports signed out.
            return false;
        }

        /**
         * Only the reference changes. The download menu action attached in the constructor is not
         * re-evaluated for the new activity.
         */
        public void setActivity(BaseActivity activity) {
            this.activity2 = activity;
        }

        @Override
        public void onProgressChanged(int progress) {
            //Not used
        }

        @Override
        public void onLoadStarted() {
            //not used
        }
    }


    /**
     * Carries the bridge and page key into the notification load. The bridge's activity is checked
     * when the response arrives, not when the request was made.
     */
    static class InAppNotificationsCallback implements BaseSession.Callback<ArrayList<InAppNotification>> {//Callback to retreive notification
        final PageSetup.PageBridge bridge;
        final ItemKey itemKey;

        InAppNotificationsCallback(PageBridge bridge1, ItemKey item) {
            bridge = bridge1;
            itemKey = item;
        }

        @Override
        public void onSuccess(ArrayList<InAppNotification> inAppNotifications, BaseSession.RequestKind requestKind) {
            // A null or empty result causes no navigation. Any non-empty result navigates to the
            // stored key, which resumeCurrentPage sets to "home".
            if (inAppNotifications != null && !inAppNotifications.isEmpty()) {
                if (bridge.activity2 instanceof MainActivity) {
                    ((MainActivity) bridge.activity2).navigateToMenu(itemKey.getKey());//Navigate here
                }
            }
        }

        @Override
        public void onProgress(ArrayList<InAppNotification> data, BaseSession.RequestKind requestKind) {

        }

        @Override
        public void onError(BaseSession.ErrorType errorType, String message, int statusCode, Exception ex, BaseSession.RequestKind requestKind) {
            // Failures are only logged, so the page stays where it is.
            Logger2.logError(BaseScreenHandler.LOG_TAG, CoreUtils.formatFailureMessage(errorType, message, statusCode, ex, requestKind));
        }
    }

    public static class PageConfigFactory extends PageProvider {
        //Constants
        private final String episodeFormatPadded = "E%s ";
        /**
         * Each pattern holds one %s slot. The portrait branches use the dash and colon pair.
         * Landscape uses the padded pair, and createPageConfig also uses the colon and space ones
         * for release date and rating text.
         */
        private final String seasonFormatPadded = "S%s ";
        private final String episodeFormatColon = "E%s: ";
        private final String seasonFormatSpace = "S%s ";
        private final String episodeFormatDash = "E%s - ";
        private final String seasonFormatColon = "S%s:";
        /**
         * The activity from initPage. It is read for resources, orientation and preferences.
         */
        BaseActivity activity;

        public PageConfigFactory(BaseActivity activity2) {
            this.activity = activity2;
        }

        /**
         * Builds a season page config. Labels are set only when their string exists, and see-more
         * and see-less are upper-cased. Span count is 0. The rating size is a dimension in pixels,
         * truncated to int, so 27.9 becomes 27. Portrait and landscape then set different layouts,
         * format patterns and season types.
         */
        @Override
        @SuppressLint("ResourceType")
        public SeasonPageConfig createPageConfig(@NonNull final MediaTitle item) {

            final SeasonPageConfig config = new SeasonPageConfig(item.getProductId());
            // The suppression lets a colour resource be read through getString, so the config
            // receives the colour's string form.
            config.setPrimaryColor(activity.getResources().getString(R.color.accent));//Set the accent colors
            config.setSecondaryColor(activity.getResources().getString(R.color.accent_text_color));//Set the secondary color
            config.setFocusIndex(item.getProductId());

            String text = StringManager.getText(StringManager.StringKey.see_more);//Gets the text to display
            if (text != null) {
                // toUpperCase() without an argument uses the device's default locale.
                config.setSeeMoreLabel(text.toUpperCase());
            }
            text = StringManager.getText(StringManager.StringKey.see_less);//Gets the text to display
            if (text != null) {
                config.setSeeLessLabel(text.toUpperCase());
            }
            text = StringManager.getText(StringManager.StringKey.genvid_header_text);//Gets the text to display
            if (text != null) {
                config.setTagline(text);
            }
            text = StringManager.getText(StringManager.StringKey.season);//Gets the text to display
            if (text != null) {
                config.setSummaryText(text);
            }

            config.setSpanCount(0);
            config.setRating((int) activity.getResources().getDimension(R.dimen.m18pt));

            // Portrait uses a recycler view opened at the first season, with trailer, saved and
            // expanded flags on. Landscape uses a vertical grid at the first episode of the first
            // season, with rating shown and two extra formatted texts.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                config.setGenresText(episodeFormatDash);
                config.setTagsText(seasonFormatColon);
                config.setRecommended(true);
                config.setSeasonType(BasePageConfig.SeasonType.FIRST_SEASON);
                config.setViewType(BasePageConfig.ViewType.RECYCLER_VIEW);
                config.setTrailerShown(true);
                config.setSaved(true);
                config.setExpanded(true);
            } else {//Landscape
                config.setRated(true);//Show rating
                config.setRecommended(true);//Show recommended
                config.setGenresText(episodeFormatPadded);
                config.setTagsText(seasonFormatPadded);
                config.setReleaseDateText(episodeFormatColon);
                config.setRatingText(seasonFormatSpace);
                config.setSeasonType(BasePageConfig.SeasonType.FIRST_EPISODE_OF_FIRST_SEASON);
                config.setViewType(BasePageConfig.ViewType.VERTICAL_GRID_VIEW);
            }
            return config;
        }

        /**
         * Builds a series config along the same lines as createPageConfig. It adds the item's
         * usage as the API request, a selected-season image and a placeholder. Portrait uses a
         * banner beneath the packshot, disabled, with autoplay and expanded on. Landscape uses a
         * recycler layout in a vertical grid and is enabled.
         */
        @Override//Season list
        @SuppressLint("ResourceType")
        public SeriesPageConfig createItemConfig(@NonNull final MediaTitle item) {
            final SeriesPageConfig pageConfig = new SeriesPageConfig(item.getProductId());
            pageConfig.setApiRequest(item.getUsage());//Set base usage
            pageConfig.setSelectedSeason(R.mipmap.page_setup_mipmap_0001);
            pageConfig.setPrimaryColor(activity.getResources().getString(R.color.accent));//Set the accent colors
            pageConfig.setSecondaryColor(activity.getResources().getString(R.color.accent_text_color));//Set the secondary color
            pageConfig.setFocusIndex(item.getProductId());
            String text = StringManager.getText(StringManager.StringKey.see_more);//Gets the text to display
            if (text != null) {
                pageConfig.setSeeMoreLabel(text.toUpperCase());
            }
            text = StringManager.getText(StringManager.StringKey.see_less);//Gets the text to display
            if (text != null) {
                pageConfig.setSeeLessLabel(text.toUpperCase());
            }
            text = StringManager.getText(StringManager.StringKey.genvid_header_text);//Gets the text to display
            if (text != null) {
                pageConfig.setTagline(text);
            }
            text = StringManager.getText(StringManager.StringKey.season);//Gets the text to display
            if (text != null) {
                pageConfig.setSummaryText(text);
            }
            pageConfig.setPlaceholderResId(R.drawable.treehouse_logo_splash);//Default placeholder
            pageConfig.setSpanCount(0);
            pageConfig.setRating((int) activity.getResources().getDimension(R.dimen.m18pt));
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                pageConfig.setGenresText(episodeFormatDash);
                pageConfig.setTagsText(seasonFormatColon);
                pageConfig.setRecommended(true);
                pageConfig.setSeasonType(BasePageConfig.SeasonType.SERIES);
                pageConfig.setLayoutType(SeriesPageConfig.LayoutType.BANNER_BENEATH_PACKSHOT);
                pageConfig.setViewType(BasePageConfig.ViewType.RECYCLER_VIEW);
                pageConfig.setTrailerShown(true);
                pageConfig.setSaved(true);
                pageConfig.setEnabled(false);
                pageConfig.setAutoPlay(true);
                pageConfig.setExpanded(true);
            } else {//Landscape
                pageConfig.setGenresText(episodeFormatPadded);
                pageConfig.setTagsText(seasonFormatPadded);
                pageConfig.setRecommended(true);//Show recommended
                pageConfig.setSeasonType(BasePageConfig.SeasonType.SERIES);
                pageConfig.setLayoutType(SeriesPageConfig.LayoutType.RECYCLER_VIEW);
                pageConfig.setViewType(BasePageConfig.ViewType.VERTICAL_GRID_VIEW);
                pageConfig.setEnabled(true);
            }
            return pageConfig;
        }

        /**
         * Marks every PageFragment on MainActivity's back stack for refresh. Other holders and
         * other fragment types are left alone.
         */
        @Override
        public void onPageReset() {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).getBackStackFragments().forEach(fragment -> {
                    showFragmentTitle(fragment);
                });
            }
        }

        private static void showFragmentTitle(Fragment frag) {//Marks page fragments for refresh
            if (frag instanceof PageFragment) {
                ((PageFragment) frag).setNeedsRefresh(true);//Call to refresh
            }
        }

        /**
         * Builds the header state for a page. A null page returns the bare state, and a blank
         * title returns the defaults. Otherwise a switch on the id overrides the defaults, then a
         * leading hero item decides showHeader, and finally portrait mode overrides showHeader
         * again for a few ids, so portrait has the last word. The "title-no-credits" localized
         * value must be a String, or the cast throws.
         */
        @Override
        public PageFragment.PageState createPageFragment(final Page page, ArrayList<PageItemViewModel> list) {
            final int size = list.size();
            final PageFragment.PageState state = new PageFragment.PageState();
            if (page == null) {
                return state;
            }
            final String id = page.getTitle();//Get page id
            state.title = page.getFallbackText();//Sets the Fallback text as title
            state.subtitle = page.getSecondaryText();//Sets the secondary text as sub-title
            // Reads back the subtitle initPage set on the playback settings, so it depends on the
            // bridge already being installed.
            state.navTitle = ServiceLocator.getInstance().getPlaybackSettings().getSubtitle();
            state.hasData = true;
            state.logo = (String) page.getLocalizedStrings().get("title-no-credits");
            state.showHeader = true;
            // Zero or one view model counts as empty. For example, a library list of size 1 is
            // empty, while size 2 is not.
            final boolean isEmptyLibrary = size == 1 || size == 0;//See if is empty
            if (LoungeUtils.isBlank(id)) {//Null?
                return state;
            }
            switch (id) {
                case "movies-to-redeem": {
                    // A value above 0 gives the redeem menu title. Zero or below gives the
                    // no-credits title.
                    final int cr = ServiceLocator.getInstance().getContentLayoutId();
                    if (cr > 0) {
                        state.title = StringManager.getText(StringManager.StringKey.menu_redeem);
                    } else {
                        state.title = StringManager.getText(StringManager.StringKey.content_to_redeem_title_no_credits);
                    }
                    break;
                }
                case "home":
                    state.title = StringManager.getText(StringManager.StringKey.menu_home);
                    break;

                case "studio": {
                    state.title = StringManager.getText(StringManager.StringKey.menu_backstage);
                    state.logo = (String) page.getLocalizedStrings().get("title-no-credits");
                    state.subtitle = StringManager.getText(StringManager.StringKey.studio_access_welcome_message);
                    // The studio pages report no data here, while every other page keeps true.
                    state.hasData = false;
                    break;
                }
                case "studio-two": {
                    state.title = StringManager.getText(StringManager.StringKey.menu_backstage);
                    state.logo = (String) page.getLocalizedStrings().get("title-no-credits");
                    state.subtitle = StringManager.getText(StringManager.StringKey.studio_access_welcome_message);
                    state.hasData = false;
                    break;
                }
                case "unlimited-streaming": {
                    state.title = StringManager.getText(StringManager.StringKey.menu_unlimited);
                    break;
                }
                case "my-library":
                    if (BraviaAppManager.getSessionManager().isSubscriptionActive()) {
                        state.title = StringManager.getText(StringManager.StringKey.menu_stuff);
                    } else {
                        state.title = StringManager.getText(StringManager.StringKey.menu_downloads);
                    }
                    // An empty library is hidden and shows the empty-library subtitle. In
                    // portrait, the pass below also turns its header on.
                    if (isEmptyLibrary) {
                        state.hidden = true;
                        state.subtitle = StringManager.getText(StringManager.StringKey.library_empty_library);
                    }
                    break;
                case "watch-now-search":
                    state.background = StringManager.getText(StringManager.StringKey.back_to_search_results);
                    break;
                case "imax":
                    state.navTitle = ViewHelpers.resourceUri("com.sonypicturescore", R.mipmap.page_setup_mipmap_0048);//Load imax logo
                    //Set show if imax or tdp 2 is true
                    if (BraviaAppManager.getSessionManager().getSettings().isExpired() || BraviaAppManager.isEnableForTDP2(activity)) {
                        state.headline = StringManager.getText(StringManager.StringKey.imax_enter_experience);//The header for imax
                        state.image = NDKStringManager.getIMAXSizzleReelUrl();
                    } else {
                        state.title = "\n";//Set empty title
                    }
                    break;
            }
            // Only a first item whose type is HERO and which is a HeroItem counts. Example: an
            // enabled hero with no state items gives showHeader true, and with items gives false.
            if (page.getItems().size() > 0 && page.getItems().get(0) != null && page.getItems().get(0).getType().equals(PageItem.PageItemType.HERO) && page.getItems().get(0) instanceof HeroItem) {//If is hero item then handle the data
                HeroItem item = (HeroItem) page.getItems().get(0);
                if (item.isEnabled()) {
                    state.showHeader = item.getPageState() == null || item.getPageState().getItems() == null || item.getPageState().getItems().isEmpty();//if none then hide it
                } else {
                    state.showHeader = false;//If data not available just hide
                }
            }
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//If in portrait mode
                final Margins margins = new Margins();
                // Portrait hides every header by default, and then only studio, imax, an empty
                // my-library and discover-tv turn it back on.
                state.showHeader = false;//In portrait mode hide header
                switch (id) {
                    case "studio-two":
                    case "studio":
                        margins.setLeft((int) activity.getResources().getDimension(R.dimen.m3_8));
                        margins.setTop((int) activity.getResources().getDimension(R.dimen.m3_7));
                        state.subtitle = StringManager.getText(StringManager.StringKey.studio_access_welcome_message);
                        state.showHeader = true;
                        break;
                    case "imax":
                        state.showHeader = true;

                        state.headline = null;
                        state.image = null;
                        break;
                    case "my-library"://Show header if no entries available
                        if (isEmptyLibrary) {
                            state.showHeader = true;
                        }
                        break;
                    case "discover-tv":
                        margins.setLeft((int) activity.getResources().getDimension(R.dimen.m3_4));
                        margins.setTop((int) activity.getResources().getDimension(R.dimen.m3_3));
                        state.showHeader = true;
                        break;
                }
            }
            return state;
        }

        @Override
        public ViewState createTitleItem(String id) {
            // Returns an empty ViewState whatever the id.
            return new ViewState();
        }

        @Override
        public ProductAvailabilityChecker createHolder(@NonNull final ProductInfo product) {//Create button holder for the products
            final ProductAvailabilityChecker info = new ButtonStateCalculator(product);//Create product info
            // initPage sets forceHd to false, so with those settings this block is skipped.
            if (ServiceLocator.getInstance().getPlaybackSettings().isForceHd()) {
                info.setHasSubscription(true);
                info.setHasESTPurchaseOption(true);
                info.setHasTVODSku(true);
                info.setHasTVODPurchaseOption(true);
            }
            return new ButtonStateCalculator(product);
        }

        @Override
        public int getDefaultLayoutRes() {
            // The default layout resource depends only on the device-type check.
            return BraviaAppManager.isBraviaTablet() ? R.mipmap.page_setup_mipmap_0049 : R.mipmap.page_setup_mipmap_0046;
        }

        @Override
        public int getLastChannel() {
            // Returns -1 when no channel has been saved. The value is read from, and written to,
            // the activity's base context.
            return BraviaAppManager.getIntPreferenceOrDefault(activity.getBaseContext(), "bc.EPG_LAST_CHANNEL", -1);
        }

        @Override
        public void saveLastChannel(int channel) {
            BraviaAppManager.putIntPreference(activity.getBaseContext(), "bc.EPG_LAST_CHANNEL", channel);
        }
    }

    /**
     * The bridge's playback settings. It adds the credits flag and reports REBRAND26 as the fixed
     * theme style.
     */
    public static class BridgePageConfig extends PlaybackSettings {
        /**
         * Starts false. initPage sets it to true on tablets and to false otherwise.
         */
        private boolean useCredits = false;

        public boolean getUseCredits() {
            return useCredits;
        }

        public void setUseCredits(boolean useCredits) {
            this.useCredits = useCredits;
        }

        @Override
        public ThemeStyle getThemeStyle() {
            return ThemeStyle.REBRAND26;
        }
    }
}
