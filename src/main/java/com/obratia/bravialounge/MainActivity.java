package com.obratia.bravialounge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratia.bravialounge.databinding.ActivityMainBinding;
import com.obratia.bravialounge.fragments.CastBottomBarFragment;
import com.obratia.bravialounge.fragments.DestinationFragment;
import com.obratia.bravialounge.fragments.DetailsFragment;
import com.obratia.bravialounge.fragments.MovieDetailsFragment;
import com.obratia.bravialounge.fragments.PlaylistFragment;
import com.obratia.bravialounge.fragments.PromotionFragment;
import com.obratia.bravialounge.fragments.SearchFragment;
import com.obratia.bravialounge.fragments.SettingsFragment;
import com.obratia.bravialounge.fragments.TvDetailsFragment;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.ContentActions;
import com.obratia.bravialounge.utils.PlaybackHelper2;
import com.obratia.bravialounge.viewmodels.MainActivityViewModel;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;
import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.data.CreditBalance;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.PlaybackPreferences;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.ArtworkInfo;
import com.obratia.core_ui.managers.InAppNotificationManager.InAppNotificationDisplayer;
import com.obratia.core_ui_page.fragments.EPGFragment;
import com.obratia.core_ui_page.fragments.PageFragment;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.Product;
import com.obratia.networking.data.v6.BaseItemV6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen host. It holds the side menu and the fragment container, opens the section
 * fragment for each menu entry and the detail, destination, playlist and playback fragments that
 * the sections ask for.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final String LOG_TAG = "MainActivity";
    /** Tag of the bundle-size log lines; LoungeUtils names it BUNDLE_TAG, Utility BUNDLE_LOG. */
    public static final String BUNDLE_TAG = "BundleSize";
    public static final String BUNDLE_LOG = BUNDLE_TAG;
    /** Request code of the notification permission screen and of FcmNotificationHelper's popup. */
    private static final int NOTIFICATION_REQUEST_CODE = 402;

    /** Menu sections; each one's row in the side menu has the view id it carries. */
    public enum MenuSection {
        Unselected(View.NO_ID),
        Home(R.id.homeContent),
        Search(R.id.searchContent),
        UnlimitedStreaming(R.id.unlimitedStreamingContent),
        ContentToRedeem(R.id.contentToRedeemContent),
        IMAXTheater(R.id.imaxContent),
        Settings(R.id.settingsContent),
        MyLibrary(R.id.myLibraryContent),
        DiscoverTV(R.id.discoverTVContent),
        LiveTV(R.id.liveTVContent),
        BackstagePass(R.id.backstagePassContent);

        private final int viewId;

        MenuSection(int viewId) {
            this.viewId = viewId;
        }

        public int getViewId() {
            return viewId;
        }
    }

    /** Entries of the main menu bar (MainActivityViewModel.selectMenuOption). */
    public enum MenuOption {
        Home, Search, UnlimitedStreaming, MyLibrary, IMAXTheater, ContentToRedeem, DiscoverTV, BackstagePass, Settings
    }

    private static MainActivity sInstance;
    private static SideMenuViewModel sViewModel;
    private static MainActivityViewModel sMainActivityViewModel;
    /** Playlist and custom list ids by category name, as the loaded pages name them. */
    private static final HashMap<String, String> sPlaylistIds = new HashMap<>();
    private static final HashMap<String, String> sCustomListIds = new HashMap<>();

    private ActivityMainBinding mBinding;
    private MenuSection mCurrentSection = MenuSection.Unselected;
    private int mSeriesId;
    /** Run when the player opened by openFragmentWithCallback/openFragmentWithRunnable returns. */
    private Runnable mPlayerClosedCallback;
    private int mPlayerRequestCode;
    /** Shows the in-app notifications over the sections (the notification fragments take it from here). */
    private final InAppNotificationDisplayer mNotificationListener = new InAppNotificationDisplayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player restarts this activity in a cleared task only to leave the app.
        if (getIntent().getBooleanExtra("EXTRA_EXIT_APP", false)) {
            finishAffinity();
            return;
        }
        sInstance = this;

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        sMainActivityViewModel = new MainActivityViewModel(BraviaAppManager.isImaxCatalogEnabled(), this);
        sViewModel = new SideMenuViewModel(BraviaAppManager.getSessionManager() != null, true, this);
        mBinding.setViewModel(sMainActivityViewModel);
        setMenuTexts(sMainActivityViewModel);
        if (findViewById(R.id.mainPanel) != null) {
            sViewModel.attachFocusListeners(this);
        }
        for (int id : new int[] {R.id.menu_home, R.id.menu_search, R.id.menu_library, R.id.menu_backstage, R.id.menu_settings,
                R.id.unlimitedStreamingContent, R.id.contentToRedeemContent, R.id.discoverTVContent, R.id.imaxContent}) {
            View option = findViewById(id);
            if (option != null) {
                option.setOnClickListener(this);
            }
        }

        PageSetup.initPage(this);
        mNotificationListener.init(this, null, BraviaAppManager.getUserDataManager(), R.id.fragment_container);
        // The store's purchases run in this activity (its billing client is built on it).
        ContentActions.bindActivity(this);
        new FcmNotificationHelper().setupNotifications(getApplicationContext(), this);
        VideoPlayerDownloader.addListener(new DownloadStateListener(this));
        DataRepository dataRepository = BraviaAppManager.getUserDataManager();
        if (dataRepository != null) {
            dataRepository.loadDefaultDevicePreferences(new AvailableDevicePreferencesCallback(this, dataRepository));
            // The credit count is the server's from the session's start: the menu reads it, Movies to
            // Redeem's header the repository's position, which the count sets.
            dataRepository.loadConfig(new BaseSession.Callback<CreditBalance>() {
                @Override
                public void onSuccess(CreditBalance balance, BaseSession.RequestKind requestType) {
                    BraviaAppManager.setAvailableCredits(MainActivity.this, dataRepository.getPosition());
                    updateCreditText();
                }

                @Override
                public void onProgress(CreditBalance balance, BaseSession.RequestKind requestType) {
                }

                @Override
                public void onError(BaseSession.ErrorType errorType, String message, int code, Exception exception, BaseSession.RequestKind requestType) {
                    Logger2.logError(LOG_TAG, "onCreate() - credits: " + message);
                }
            });
        }

        if (savedInstanceState == null) {
            // The cast controls sit in the overlay above every section.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_overlay, new CastBottomBarFragment(), CastBottomBarFragment.TAG)
                    .commitAllowingStateLoss();
            openStartSection(getIntent());
        }
    }

    /** The side menu's option labels, in the app's wording. */
    private static void setMenuTexts(MainActivityViewModel menu) {
        menu.setOptionHomeText(StringManager.getText(StringManager.StringKey.menu_home));
        menu.setOptionSearchText(StringManager.getText(StringManager.StringKey.menu_search));
        menu.setOptionLibraryText(StringManager.getText(StringManager.StringKey.menu_stuff));
        menu.setOptionUnlimitedText(StringManager.getText(StringManager.StringKey.menu_unlimited));
        menu.setOptionRedeemText(StringManager.getText(StringManager.StringKey.menu_redeem));
        menu.setOptionImaxText(StringManager.getText(StringManager.StringKey.menu_imax));
        menu.setOptionDiscoverText(StringManager.getText(StringManager.StringKey.menu_discover));
        menu.setOptionBackstageText(StringManager.getText(StringManager.StringKey.menu_backstage));
        menu.setOptionSettingsText(StringManager.getText(StringManager.StringKey.menu_settings));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("EXTRA_EXIT_APP", false)) {
            finishAffinity();
            return;
        }
        openStartSection(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /**
     * Coming back from the player offline opens the downloads in My Library; otherwise a deep link
     * that DeepLinkActivity cached is followed, and home opens when there is none.
     */
    private void openStartSection(Intent intent) {
        if (intent.getBooleanExtra("TRANSITION_TO_OFFLINE_FROM_PLAYER", false) || LoungeUtils.isOfflineMode()) {
            setAdvancedMenuState(false);
            navigateToMenu("my-library");
            return;
        }
        setAdvancedMenuState(true);
        navigateToMenu("home");

        // DeepLinkActivity caches one of search, movie (with episode) or collection. The search
        // text is taken by SearchFragment itself.
        if (!LoungeUtils.isBlank(BraviaAppManager.getCachedRefreshToken())) {
            navigateToMenu("search");
        } else if (BraviaAppManager.getCachedDeviceState() > 0) {
            int movieId = BraviaAppManager.getCachedDeviceState();
            int episodeId = BraviaAppManager.getSubscriptionState();
            BraviaAppManager.setCachedDeviceState(0);
            BraviaAppManager.setSubscriptionState(0);
            loadContentAndOpen(episodeId > 0 ? episodeId : movieId, "", null);
        } else if (!LoungeUtils.isBlank(BraviaAppManager.getCampaignId())) {
            String collection = BraviaAppManager.getCampaignId();
            BraviaAppManager.setCampaignId("");
            navigateToMenu(collection);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.menu_home || id == R.id.homeContent) {
            navigateToMenu("home");
        } else if (id == R.id.menu_search || id == R.id.searchContent) {
            openSearch();
        } else if (id == R.id.menu_library || id == R.id.myLibraryContent) {
            navigateToMenu("my-library");
        } else if (id == R.id.menu_backstage || id == R.id.backstagePassContent) {
            gotoBackstagePass();
        } else if (id == R.id.menu_settings || id == R.id.settingsContent) {
            navigateToMenu("settings");
        } else if (id == R.id.unlimitedStreamingContent) {
            gotoUnlimitedStreaming();
        } else if (id == R.id.contentToRedeemContent) {
            gotoContentToRedeem();
        } else if (id == R.id.imaxContent) {
            gotoIMAXTheater();
        } else if (id == R.id.discoverTVContent) {
            navigateToMenu("discover-tv");
        } else if (id == R.id.liveTVContent) {
            navigateToMenu("live-tv");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPlayerClosedCallback != null && requestCode == mPlayerRequestCode) {
            Runnable callback = mPlayerClosedCallback;
            mPlayerClosedCallback = null;
            callback.run();
        }
        if ((requestCode == 701 || requestCode == 702) && resultCode == PopupActivity.RESULT_OK && data != null) {
            // The episode and mobile data warnings' OK hand back the player's extras: after the
            // episode warning the mobile data one may follow, after that the player starts.
            PlaybackHelper2.launchPlayerOrPopup(this, data.getExtras(), null, null, requestCode == 702);
        }
        if (requestCode == 107) {
            // The refused session is cleared (popup 107): the landing, as for any other host.
            startActivity(new Intent(this, com.obratia.bravialounge.sign_in.activities.GettingStartedActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            // The popup or the permission screen has answered; notifications are set up again
            // with whatever the user chose.
            new FcmNotificationHelper().setupNotifications(getApplicationContext(), this);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        if (mNotificationListener.isNotificationShowing(this)) {
            return;
        } else if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getCurrentFragment() instanceof SettingsFragment && ((SettingsFragment) getCurrentFragment()).onBackPressed()) {
            // Settings closes its open panel first; from its options BACK goes home.
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (mCurrentSection != MenuSection.Home) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }

    // region statics

    @Nullable
    public static MainActivity getInstance() {
        return sInstance;
    }

    @Nullable
    public static SideMenuViewModel getViewModel() {
        return sViewModel;
    }

    @NonNull
    public static SideMenuViewModel requireViewModel() {
        if (sViewModel == null) {
            throw new IllegalStateException("MainActivity has not been created");
        }
        return sViewModel;
    }

    @Nullable
    public static MainActivityViewModel getMainActivityViewModel() {
        return sMainActivityViewModel;
    }

    /** Shows or hides the side menu's bottom tab bar, as the page below it scrolls. */
    public static void animateBottomBar(boolean show, Activity activity) {
        if (sViewModel != null) {
            sViewModel.setTabBarVisible(show);
        }
    }

    /** Shows or hides the phone's menu bar as the given list scrolls; not while it is animating. */
    public static void animateMobileNavMenu(boolean show, Activity activity, View scrollingView) {
        if (sMainActivityViewModel == null || sMainActivityViewModel.getIsPortraitMenuAnimating()
                || sMainActivityViewModel.getIsPortraitMenuVisible() == show) {
            return;
        }
        sMainActivityViewModel.setIsPortraitMobileMenuVisible(show);
    }

    public static void setTitleBarVisible(boolean visible, Activity activity) {
        if (sViewModel != null) {
            sViewModel.setMenuVisible(visible);
        }
    }

    /**
     * The screen where the user allows notifications: the permission request on Android 13 and
     * later, the app's notification settings before. Null when they are already allowed.
     */
    @Nullable
    public static Intent askNotificationPermission(Context context) {
        if (Utility.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
            return null;
        }
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }

    @Nullable
    public static String getPlaylistId(String name) {
        return sPlaylistIds.get(name);
    }

    @Nullable
    public static String getCustomListId(String name) {
        return sCustomListIds.get(name);
    }

    /**
     * Last step of the device preference setup: the device's available preferences are logged and
     * the menu follows the user's capabilities.
     */
    public static void handleCapabilityPreferences(MainActivity mainActivity, ArrayList<PlaybackPreferences> preferences, DataRepository dataRepository) {
        Logger2.logDebug(LOG_TAG, "setupUserDevicePreferences() : " + (preferences == null ? 0 : preferences.size()) + " available preferences");
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.updateUserCapabilityState(false);
        }
    }

    // endregion

    // region navigation

    /** Highlights the section in both menus; navigateToMenu opens it. */
    public void setSelectedMenu(MenuSection section) {
        mCurrentSection = section;
        if (sViewModel != null) {
            sViewModel.selectedSection = section;
            sViewModel.selectSection(section);
        }
        MenuOption option = toMenuOption(section);
        if (sMainActivityViewModel != null && option != null) {
            sMainActivityViewModel.selectMenuOption(option);
        }
    }

    @Nullable
    private static MenuOption toMenuOption(MenuSection section) {
        for (MenuOption option : MenuOption.values()) {
            if (option.name().equals(section.name())) {
                return option;
            }
        }
        return null;
    }

    /**
     * Opens the page for a slug ("home", "movies-to-redeem", ...): a page of the page system,
     * fetched by its link, except search, settings and the live TV guide, which have their own
     * screens. A menu section's page replaces the section shown; any other page opens on top.
     * The page already shown stays: each page asks for itself again as it resumes (the page
     * bridge's resumeCurrentPage), and reloads its rows when it needs to.
     */
    public void navigateToMenu(String url) {
        Fragment current = getCurrentFragment();
        if (current instanceof PageFragment && url.equals(((PageFragment) current).getNavigationLink())) {
            // Home asks for itself again once in-app notifications have come (PageSetup's
            // InAppNotificationsCallback): the first one not yet dismissed shows over it.
            mNotificationListener.openNextNotification(null);
            return;
        }
        switch (url) {
            case "home":
                setSelectedMenu(MenuSection.Home);
                showSection(pageFragment(url));
                break;
            case "search":
                setSelectedMenu(MenuSection.Search);
                // SearchFragment reads its popular-searches playlist from its arguments; the
                // search page's own playlist replaces it once that page loads.
                Fragment search = new SearchFragment();
                search.setArguments(new Bundle());
                showSection(search);
                break;
            case "settings":
                setSelectedMenu(MenuSection.Settings);
                showSection(new SettingsFragment());
                break;
            case "live-tv":
                setSelectedMenu(MenuSection.LiveTV);
                showSection(new EPGFragment());
                break;
            case "unlimited-streaming":
                setSelectedMenu(MenuSection.UnlimitedStreaming);
                showSection(pageFragment(url));
                break;
            case "movies-to-redeem":
                setSelectedMenu(MenuSection.ContentToRedeem);
                showSection(pageFragment(url));
                break;
            case "imax":
                setSelectedMenu(MenuSection.IMAXTheater);
                showSection(pageFragment(url));
                break;
            case "my-library":
                setSelectedMenu(MenuSection.MyLibrary);
                showSection(pageFragment(url));
                break;
            case "discover-tv":
                setSelectedMenu(MenuSection.DiscoverTV);
                showSection(pageFragment(url));
                break;
            case "studio":
            case "studio-two":
                setSelectedMenu(MenuSection.BackstagePass);
                showSection(pageFragment(url));
                break;
            default:
                pushFragment(pageFragment(url), null);
        }
    }

    private static Fragment pageFragment(String navigationLink) {
        Fragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(PageFragment.NAVIGATION_LINK_ARG, navigationLink);
        fragment.setArguments(args);
        return fragment;
    }

    public void goHome() {
        navigateToMenu("home");
    }

    public void gotoHome() {
        goHome();
    }

    public void openSearch() {
        navigateToMenu("search");
    }

    public void gotoBackstagePass() {
        navigateToMenu("studio");
    }

    public void gotoContentToRedeem() {
        navigateToMenu("movies-to-redeem");
    }

    public void gotoIMAXTheater() {
        navigateToMenu("imax");
    }

    public void gotoUnlimitedStreaming() {
        navigateToMenu("unlimited-streaming");
    }

    public void gotoDestination(String navigationLink) {
        Bundle args = new Bundle();
        args.putString(DestinationFragment.NAVIGATION_LINK, navigationLink);
        pushFragment(new DestinationFragment(), args);
    }

    public void gotoPromotion(String navigationLink) {
        Bundle args = new Bundle();
        args.putString(PromotionFragment.NAVIGATION_LINK, navigationLink);
        pushFragment(new PromotionFragment(), args);
    }

    public void gotoPlaylist(String title, String id, boolean isConsumerPlaylist) {
        Bundle args = new Bundle();
        args.putString(PlaylistFragment.PLAYLIST_TITLE, title);
        args.putString(PlaylistFragment.PLAYLIST_ID, id);
        args.putBoolean(PlaylistFragment.PLAYLIST_IS_CONSUMER, isConsumerPlaylist);
        pushFragment(new PlaylistFragment(), args);
    }

    /** A playlist of a page: its own page, titled by the parent category. */
    public void openPlaylistDetails(ItemListPageItem item, String parentTitle, String parentBackgroundUrl) {
        Fragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putSerializable(PageFragment.PLAYLIST_ITEM_ARG, item);
        args.putString(PageFragment.PARENT_CATEGORY_TITLE_ARG, parentTitle);
        args.putString(PageFragment.PARENT_BACKGROUND_URL_ARG, parentBackgroundUrl);
        pushFragment(fragment, args);
    }

    /** Details of a product known only by id. */
    public void gotoDetails(int parentProductId) {
        Bundle args = new Bundle();
        args.putInt(DetailsFragment.DETAILS_ID_KEY, parentProductId);
        pushFragment(new MovieDetailsFragment(), args);
    }

    public void gotoDetails(BaseItemV6 item) {
        gotoDetails(item.getMovieId());
    }

    public void gotoDetails(com.obratia.core.data.BaseItem item) {
        gotoDetails(item.getParentProductId());
    }

    /** Details of a loaded title: a TV page for series, seasons and episodes, else a movie page. */
    public void gotoDetails(MediaTitle title, String pageTitle, @Nullable ArtworkInfo artworkInfo) {
        if (title.getMetadata() == null) {
            // A title without its metadata (search's popular row) is loaded by its id first, as the page bridge does.
            loadContentAndOpen(title.getProductId(), pageTitle, artworkInfo);
            return;
        }
        Product.ItemType kind = title.getKind();
        boolean tv = kind == Product.ItemType.SERIES || kind == Product.ItemType.SEASON || kind == Product.ItemType.EPISODE;
        Bundle args = new Bundle();
        args.putSerializable("DETAILS_ITEM", title);
        args.putString(DetailsFragment.PARENT_PAGE_NAME_KEY, pageTitle);
        if (artworkInfo != null) {
            args.putSerializable("TDP_CONTENT_SOURCE", artworkInfo);
        }
        pushFragment(tv ? new TvDetailsFragment() : new MovieDetailsFragment(), args);
    }

    /** Loads the title with the given id, then opens its details. */
    public void loadContentAndOpen(int index, String pageTitle, @Nullable ArtworkInfo artworkInfo) {
        ServiceLocator.getInstance().getAppSession().fetchMediaItem(index, new BaseSession.Callback<MediaTitle>() {
            @Override
            public void onSuccess(MediaTitle response, BaseSession.RequestKind kind) {
                runOnUiThread(() -> gotoDetails(response, pageTitle, artworkInfo));
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind kind) {
                Logger2.logError(LOG_TAG, "loadContentAndOpen() - " + message);
            }
        });
    }

    public void setSeriesId(int seriesId) {
        mSeriesId = seriesId;
    }

    // endregion

    // region fragments

    /**
     * A section replaces everything that was opened on top of the previous one. The destination,
     * playlist and promotion screens are platform fragments and the others AndroidX fragments;
     * both managers share the container, so a section also clears the platform ones.
     */
    private void showSection(Fragment fragment) {
        if (mNotificationListener.isDisplayed()) {
            // An in-app notification shown over the last section goes with it.
            mNotificationListener.updateDisplayState(false, true);
        }
        android.app.FragmentManager platformManager = getFragmentManager();
        platformManager.popBackStackImmediate(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    private void pushFragment(Fragment fragment, @Nullable Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    private void pushFragment(android.app.Fragment fragment, @Nullable Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /** Playback inside the app: the extras are those of a PlayerActivity intent. */
    public void openFragmentWithArgs(Bundle extras) {
        startPlayback(extras);
    }

    public void openFragmentWithCallback(Bundle extras, int requestCode, Runnable onClosed) {
        mPlayerClosedCallback = onClosed;
        mPlayerRequestCode = requestCode;
        startActivityForResult(new Intent(this, BraviaPlayerActivity.class).putExtras(extras), requestCode);
    }

    public void openFragmentWithRunnable(Bundle extras, Runnable onClosed) {
        openFragmentWithCallback(extras, 1, onClosed);
    }

    public void openWithExtras(Bundle extras) {
        startPlayback(extras);
    }

    public void startPlayback(Bundle extras) {
        startActivity(new Intent(this, BraviaPlayerActivity.class).putExtras(extras));
    }

    public void showFragmentOnUiThread(Fragment fragment) {
        // On the back stack, as the player's PauseTrackingFragment pops itself when it resumes.
        runOnUiThread(() -> getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_overlay, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss());
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Nullable
    public Fragment getActiveFragment() {
        Fragment overlay = getSupportFragmentManager().findFragmentById(R.id.fragment_overlay);
        return overlay != null ? overlay : getCurrentFragment();
    }

    public InAppNotificationDisplayer getNotificationListener() {
        return mNotificationListener;
    }

    public List<Fragment> getBackStackFragments() {
        return getSupportFragmentManager().getFragments();
    }

    public void showDownloadDialog(MediaTitle title, boolean fromDetails, DownloadDialog.Listener listener) {
        new DownloadDialog(this, title, fromDetails, listener).show();
    }

    // endregion

    // region state

    public void resetToolbar() {
        if (sViewModel != null) {
            sViewModel.setTitle(null);
            sViewModel.setMenuVisible(true);
        }
    }

    /** The page setup's refreshScreen: the bar shows again, with the credit count the app holds (after a redemption). */
    public void resetBottomBarState() {
        animateBottomBar(true, this);
        if (sMainActivityViewModel != null) {
            sMainActivityViewModel.setIsPortraitMobileMenuVisible(true);
        }
        updateCreditText();
    }

    /** Offline, only the downloads in My Library and the settings stay in the menu. */
    public void setAdvancedMenuState(boolean online) {
        if (sMainActivityViewModel != null) {
            sMainActivityViewModel.setInOnlineMode(online);
            sMainActivityViewModel.setSearchIconVisible(online);
        }
    }

    public void updateCreditText() {
        if (sMainActivityViewModel != null) {
            sMainActivityViewModel.setCreditText(BraviaAppManager.getAvailableCredits());
        }
    }

    /**
     * Asks for the user's capabilities again; the menu offers purchases, subscriptions and
     * Discover TV only where they are allowed. With goHomeIfHidden, a section that is no longer
     * offered is left for home.
     */
    public void updateUserCapabilityState(boolean goHomeIfHidden) {
        if (BraviaAppManager.getSessionManager() == null) {
            return;
        }
        BraviaAppManager.getSessionManager().loadAccessTypes(new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
            @Override
            public void onSuccess(ArrayList<BaseSession.AccessType> capabilities, BaseSession.RequestKind requestType) {
                runOnUiThread(() -> {
                    if (sMainActivityViewModel == null) {
                        return;
                    }
                    sMainActivityViewModel.setEstSupported(capabilities.contains(BaseSession.AccessType.TRANSACTION_EST));
                    sMainActivityViewModel.setSvodSupported(capabilities.contains(BaseSession.AccessType.SVOD));
                    sMainActivityViewModel.setDiscoverTVSupported(capabilities.contains(BaseSession.AccessType.DISCOVER_TV));
                    boolean hidden = (mCurrentSection == MenuSection.UnlimitedStreaming && !sMainActivityViewModel.getSvodSupported())
                            || (mCurrentSection == MenuSection.DiscoverTV && !sMainActivityViewModel.getDiscoverTVSupported());
                    if (goHomeIfHidden && hidden) {
                        goHome();
                    }
                });
            }

            @Override
            public void onProgress(ArrayList<BaseSession.AccessType> capabilities, BaseSession.RequestKind requestType) {
            }

            @Override
            public void onError(BaseSession.ErrorType errorType, String message, int code, Exception exception, BaseSession.RequestKind requestType) {
                Logger2.logError(LOG_TAG, "updateUserCapabilityState() - " + message);
            }
        });
    }

    public void showPopup(int code) {
        com.obratia.bravialounge.helpers.PopupLauncher.showPopup(this, code);
    }

    /** A popup whose answer comes back to onActivityResult under its own code. */
    public void showPopupRequest(int code) {
        startActivityForResult(new Intent(this, PopupActivity.class).putExtra("POPUP_EXTRA_REQUEST_CODE", code), code);
    }

    // endregion
}
