/*
 * Hosts fragments in a single data-bound activity: onCreate builds the layout and three view
 * models, and showFragmentInContainer stacks fragments in fragmentContainer with back-stack
 * entries named by their position, which is how the top fragment is read back. A recursive
 * fragment lifecycle callback keeps a static list of resumed BaseFragments whose handleBack() is
 * true. After each pause or resume it switches the focusability of every fragment's views and sets
 * the toolbar view model's action flag. Most behaviour goes through the ServiceLocator singleton,
 * whose playback settings drive the density adjustment in attachBaseContext, bundle trimming in
 * onSaveInstanceState, the startup maintenance check and menu alignment. onCreate, onStart and
 * onResume first call recoverHostBridge, and the isStopped flag set in onStart and onStop gates
 * the UI-thread back-stack wrappers.
 */
package com.obratia.core_ui.activities;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.core.BaseSession;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.utility.FragmentStateUtils;
import com.obratia.core_ui.BaseApplication;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.BaseScreenHandler;
import com.obratia.core_ui.CarModeMonitor;
import com.obratia.core_ui.PlaybackSettings;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.data.SnackbarConfig;
import com.obratia.core_ui.fragments.BaseFragment;
import com.obratia.core_ui.listeners.ActionHandler;
import com.obratia.core_ui.listeners.ChangeListener;
import com.obratia.core_ui.listeners.ToggleListener;
import com.obratia.core_ui.managers.InAppNotificationManager.InAppNotificationDisplayer;
import com.obratia.core_ui.managers.InfoBannerManager;
import com.obratia.core_ui.utility.AspectRatioHelper;
import com.obratia.core_ui.utility.FocusHelper;
import com.obratia.core_ui.utility.MaintenanceHelper;
import com.obratia.core_ui.utility.PopupHelper;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.MenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;
import com.obratia.networking.Logger2;

import callbacks.ConnectionCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class FragmentHostActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, ChangeListener,
        ToggleListener {

    private static final String TAG = "g";
    /**
     * Static, so one list is shared by every instance of this activity in the process; it holds
     * resumed BaseFragments whose handleBack() returned true, and whether it is empty decides how
     * refreshFragmentVisibility sets focus.
     */
    private static final ArrayList<BaseFragment> openFragments = new ArrayList<>();

    protected ToolbarViewModel baseViewModel;
    protected MenuViewModel navigationViewModel;
    protected DynamicMenuViewModel sideMenuViewModel;
    protected InfoBannerManager frameManager;
    /**
     * onStart runs its session refresh and maintenance check only while this is false.
     */
    protected boolean startupHandled = false;
    /**
     * Set true at the start of onStop and false at the start of onStart; while true, the UI-thread
     * back-stack wrappers return without posting anything.
     */
    protected boolean isStopped = false;
    /**
     * Current network mode; goOffline and goOnline flip it and report whether a change happened.
     */
    protected boolean isOnline = true;
    /**
     * When true, onResume installs the connection callback again on every resume.
     */
    protected boolean refreshOnResume = true;
    public static final String PLAYER_BUNDLE_EXTRA = "EXTRA_PLAYER_BUNDLE";
    public final static String FRAGMENT_NAME_EXTRA = "EXTRA_FRAGMENT_NAME";
    public final static String BUNDLE_CLEARED_RESTORE_KEY = "BUNDLE_CLEARED_RESTORE";
    private static String downloadMenuTag = "DOWNLOAD_MENU_TAG";
    public static String bundleLogTag = "BUNDLE";
    public static String savedBundleSizeMessage = "MainActivity Saved Instance Bundle Size: ";
    public static final String RESTART_FROM_BEGINNING_EXTRA = "RESTART_FROM_BEGINNING";
    public static final String DEEPLINK_SOURCE_EXTRA = "DEEPLINK_SOURCE";
    public static final String FROM_SEARCH_EXTRA = "FROM_SEARCH";
    public static final String TDP_CONTENT_SOURCE_EXTRA = "TDP_CONTENT_SOURCE";
    public static final String DETAILS_ITEM_EXTRA = "DETAILS_ITEM";
    /**
     * Binding for the layout chosen in onCreate; inflateContentView and the clear-search click
     * read the search input through its root, so both need onCreate to have run.
     */
    private ViewDataBinding binding;
    private InAppNotificationDisplayer notificationListener;

    /**
     * Posts popAllFragments to the UI thread unless the activity is finishing, destroyed or
     * stopped, because popping the back stack immediately after state has been saved throws in the
     * fragment manager.
     */
    private void popAllFragmentsOnUiThread() {
        if (getSupportFragmentManager() == null || isFinishing() || isDestroyed() || isStopped) {
            return;
        }
        runOnUiThread(this::popAllFragments);
    }

    /**
     * Instantiates the named class by reflection through its no-argument constructor and attaches
     * args before returning, so the class must be a Fragment subclass with an accessible no-arg
     * constructor; a wrong name or constructor surfaces as one of the declared exceptions, and a
     * non-Fragment class as a ClassCastException.
     */
    public static Fragment createFragment(Bundle args, String fragmentClass) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> aClass = Class.forName(fragmentClass);
        Fragment fragment = (Fragment) aClass.getDeclaredConstructor().newInstance();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Forwards pause and resume of every fragment, including nested ones because onCreate
     * registers it recursively, to the activity's handlers; onDestroy unregisters it.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentPaused(fm, f);
            FragmentHostActivity.this.onFragmentPaused(f);
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentResumed(fm, f);
            FragmentHostActivity.this.onFragmentResumed(f);
        }
    };

    /**
     * Removes the fragment from the tracked list whatever handleBack() reports now, then
     * recomputes focus, so views disabled while it was open become focusable again once the list
     * empties.
     */
    public void onFragmentPaused(Fragment fragment)
    {
        if (fragment instanceof BaseFragment && openFragments.contains((BaseFragment)fragment)) {
            openFragments.remove(fragment);
        }

        refreshFragmentVisibility();
    }

    public void onFragmentResumed(Fragment fragment)
    {
        // Only fragments that report handleBack() are tracked, and a fragment is added at most
        // once.
        if (fragment instanceof BaseFragment && ((BaseFragment)fragment).handleBack()) {
            if (!openFragments.contains((BaseFragment) fragment)) {
                openFragments.add((BaseFragment) fragment);
            }
        }

        refreshFragmentVisibility();
    }

    /**
     * Empty list: every fragment view becomes focusable and the action flag is set true. Otherwise
     * only BaseFragments whose handleBack() is true keep focus, and the flag is set false.
     */
    private void refreshFragmentVisibility() {
        if (openFragments.isEmpty()) {
            // Enable focus on fragment ui
            showFragmentViews();
        } else {
            // Disable focus on fragment ui
            updateFragmentViewVisibility();
        }
    }

    private void showFragmentViews() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // The view is cast before the null check; casting null is allowed, and the check then
        // skips fragments without a view, such as ones whose view is not created yet.
        setBaseLoading(true);
        for (Fragment fragment : fragments) {
            View view = fragment.getView();
            ViewGroup group = (ViewGroup) view;
            if (fragment.getView() == null) {
                Logger2.logError(TAG, "Skipped fragment: " + fragment.getClass().getName() + " since its view is null");
                continue;
            }


            FocusHelper.Companion.setGroupFocusable(group, true);
        }
    }

    /**
     * With tracked fragments open, focus stays only on BaseFragments whose handleBack() returns
     * true; every other fragment's view tree, plain Fragments included, is made unfocusable so key
     * navigation stays inside the open ones.
     */
    private void updateFragmentViewVisibility() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        setBaseLoading(false);
        for (Fragment fragment : fragments) {
            View view = fragment.getView();
            ViewGroup group = (ViewGroup) view;
            if (fragment.getView() == null) {
                Logger2.logError(TAG, "Skipped fragment: " + fragment.getClass().getName() + " since its view is null");
                continue;
            }
            // Disabling focus on subviews of these views
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment)fragment;
                boolean value = baseFragment.handleBack();
                FocusHelper.Companion.setGroupFocusable(group, value);
            } else {
                FocusHelper.Companion.setGroupFocusable(group, false);
            }
        }
    }

    /**
     * Adjusts the density dpi to match the physical dpi of the display
     */
    protected Context adjustDensityDpi(Context context) {
        // Derives the physical density from the real pixel size and xdpi/ydpi, clamps it to the
        // settings' bounds and applies any forced value. When the result differs from
        // DisplayMetrics.densityDpi it returns a configuration context carrying it; after an
        // invalid divisor or result it returns the input context. Example: 1080 x 1920 px at 400
        // xdpi and ydpi gives 2.7 by 4.8 inches, a diagonal of about 5.507 inches, and
        // sqrt(4852800) ≈ 2202.9 px, so 2202.9 / 5.507 ≈ 400 dpi.
        Runnable logDivisorError = FragmentHostActivity::logDivisorError;
        Logger2.logDebug(TAG, "--------------------------------------------------");
        Configuration configuration = context.getResources().getConfiguration();
        Logger2.logDebug(TAG, "Configuration density dpi (Pixels per inch): " + configuration.densityDpi);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Logger2.logDebug(TAG, "DisplayMetrics density dpi (Pixels per inch): " + metrics.densityDpi);

        Display display = context.getDisplay();
        Point size = new Point();
        // getRealSize reports the full display size without subtracting system decorations, so the
        // diagonal covers the whole panel.
        display.getRealSize(size);
        int x = size.x;
        int y = size.y;

        Logger2.logDebug(TAG, "Display width (px): " + x);
        Logger2.logDebug(TAG, "Display height (px): " + y);

        float xDpi = metrics.xdpi;
        Logger2.logDebug(TAG, "xDpi: " + xDpi);
        // Guards the divisions below: a zero or negative dpi would give an infinite or negative
        // length, so the unmodified context is returned.
        if (xDpi <= 0) {
            logDivisorError.run();

            return context;
        }

        float yDpi = metrics.ydpi;
        Logger2.logDebug(TAG, "yDpi: " + yDpi);
        if (yDpi <= 0) {
            logDivisorError.run();

            return context;
        }

        double xInches = x / xDpi;
        double yInches = y / yDpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        Logger2.logDebug(TAG, "Diagonal Inches: " + diagonalInches);
        if (diagonalInches <= 0) {
            logDivisorError.run();

            return context;
        }

        // Pixel diagonal divided by inch diagonal; the int cast truncates, so 399.9 becomes 399.
        int physicalDensityDpi = (int) (Math.sqrt(x * x + y * y) / diagonalInches);
        Logger2.logDebug(TAG, "physicalDensityDpi: " + physicalDensityDpi);
        if (physicalDensityDpi <= 0) {
            Logger2.logError(TAG, "Error: Physical density dpi is invalid");

            return context;
        }

        // Clamp to the configured min and max density dpi
        int minBuffer = ServiceLocator.getInstance().getPlaybackSettings().getPreviewWidth();
        // getPreviewWidth() serves as the lower density bound and getPreviewHeight() as the upper
        // one; a bound of zero or less is ignored.
        int maxBitrate = ServiceLocator.getInstance().getPlaybackSettings().getPreviewHeight();
        // After both checks maxBitrate holds the clamped density: it keeps the upper bound when
        // the value exceeds it and otherwise takes physicalDensityDpi. Example: with bounds 320
        // and 480, 300 becomes 320, 520 becomes 480, and 400 passes unchanged.
        if (minBuffer > 0 && physicalDensityDpi < minBuffer) {
            Logger2.logError(TAG, "Error: Physical density dpi is less than " + minBuffer + ", setting to " + minBuffer);
            physicalDensityDpi = minBuffer;
        }

        if (maxBitrate > 0 && physicalDensityDpi > maxBitrate) {
            Logger2.logError(TAG, "Error: Physical density dpi is more than " + maxBitrate + ", setting to " + maxBitrate);
        } else {
            maxBitrate = physicalDensityDpi;
        }

        // Allow density forcing through config
        int forcedDpi = ServiceLocator.getInstance().getPlaybackSettings().getMinBuffer();
        // A positive getMinBuffer() value replaces the clamped result outright, even when it lies
        // outside the bounds.
        if (forcedDpi > 0) {
            Logger2.logDebug(TAG, "Error: Forced density dpi: " + forcedDpi);

            maxBitrate = forcedDpi;
        }

        // When the final value differs from the reported density, it is written into both the
        // configuration and the metrics, and a context built from that configuration is returned
        // for attachBaseContext to use as the base.
        if (metrics.densityDpi != maxBitrate) {
            Logger2.logDebug(TAG, "Display Metrics dpi: " + metrics.densityDpi);
            Logger2.logDebug(TAG, "Error: DisplayMetrics density dpi does not match with physical density dpi");

            // Set Configuration level
            configuration.densityDpi = maxBitrate;
            configuration.setTo(configuration);
            // Set DisplayMetrics level
            metrics.densityDpi = maxBitrate;
            metrics.setTo(metrics);

            Logger2.logDebug(TAG, "Display density dpi has been updated to match with physical density dpi, restarting the activity...");
            return context.createConfigurationContext(configuration);
        } else {
            Logger2.logDebug(TAG, "Display density dpi matches with physical density dpi");
        }
        Logger2.logDebug(TAG, "--------------------------------------------------");

        return context;
    }

    private static void logDivisorError() {
        Logger2.logError(TAG, "Error: Divisor is invalid");
    }

    /**
     * Rebuilds the application's services when ServiceLocator.getInstance() is null or reports
     * isVoucherRenewing(): setup() runs, then the activity is registered, then onInit(). Returns
     * true only when that rebuild ran; it returns false when the locator needed nothing or the
     * application is not a BaseApplication, and in that second case a null locator stays null for
     * the caller.
     */
    protected boolean recoverHostBridge() {
        if (ServiceLocator.getInstance() == null || ServiceLocator.getInstance().isVoucherRenewing()) {
            Logger2.logDebug(TAG, "Detected problem with HostBridge! Attempting to handle error.");

            Application application = getApplication();
            if (application != null && application instanceof BaseApplication) {
                BaseApplication app = (BaseApplication) application;
                app.setup();
                // Read again through getInstance() right after setup(), so it relies on setup()
                // having created the locator instance.
                ServiceLocator.getInstance().setActivity(this);

                app.onInit();

                return true;
            }
        }

        return false;
    }

    /**
     * Wrappers for safe fragment backstack usage
     */
    public void popToFirstEntryOnUiThread() {
        // Same guard as popAllFragmentsOnUiThread: nothing is posted once the activity is
        // finishing, destroyed or stopped.
        if (getSupportFragmentManager() == null || isFinishing() || isDestroyed() || isStopped) {
            return;
        }
        runOnUiThread(this::popToFirstEntry);
    }

    /**
     * Pops one entry at a time with popBackStackImmediate and rechecks the count each pass, since
     * every pop completes synchronously before the loop condition runs again.
     */
    private void popAllFragments() {
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Leaves only the bottom entry: with 4 entries it pops three times, and with 0 or 1 it does
     * nothing.
     */
    private void popToFirstEntry() {
        while (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Dismisses the banner whose id is the given value through the banner manager; nothing happens
     * until initFrameManager has run.
     */
    public void setLoadingProgress(int progress) {
        if (frameManager != null) {
            frameManager.dismissById(progress);
        }
    }

    /**
     * Dismisses every banner the manager shows; onStop and showFragmentInContainer call this.
     */
    public void hideLoading() {
        if (frameManager != null) {
            frameManager.dismissAll();
        }
    }

    public void showNotification(SnackbarConfig snackbarConfig, ActionHandler actionHandler) {
        if (frameManager != null) {
            frameManager.show(snackbarConfig, actionHandler);
        }
    }

    /**
     * Must run before any banner call, because those calls skip silently while frameManager is
     * null; banners anchor to banner_anchor.
     */
    public void initFrameManager(int layout) {
        frameManager = new InfoBannerManager(this, getSupportFragmentManager(), layout);
        frameManager.setAnchorId(R.id.banner_anchor);
    }

    /**
     * Shows a banner titled with the message, whose action handler does nothing.
     */
    public void showMessage(String message) {
        SnackbarConfig snackbarConfig = new SnackbarConfig();
        snackbarConfig.setTitle(message);
        showNotification(snackbarConfig, new ActionHandler() {
            @Override
            public void onAction() {
            }
        });
    }

    /**
     * Skipped when the locator or its car-mode monitor is missing; otherwise the monitor connects
     * with this activity first and then takes it as its listener. onStart calls this on every
     * start.
     */
    protected void registerListeners() {
        if (ServiceLocator.getInstance() == null || ServiceLocator.getInstance().getCarModeMonitor() == null) {
            return;
        }
        CarModeMonitor carModeMonitor = ServiceLocator.getInstance().getCarModeMonitor();
        carModeMonitor.connectToCar(this);
        carModeMonitor.setListener(this);
    }

    public ToolbarViewModel getBaseViewModel() {
        return baseViewModel;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // This runs before onCreate and dereferences ServiceLocator.getInstance() directly, so the
        // locator and its playback settings must already exist when the activity attaches.
        boolean shouldAdjustDpi = ServiceLocator.getInstance().getPlaybackSettings().isRepeat();

        // A null context makes the activity itself the base; for a real context the density
        // adjustment runs only when isRepeat() is true.
        if (context == null) {
            super.attachBaseContext(this);
        } else {
            super.attachBaseContext(shouldAdjustDpi ? adjustDensityDpi(context) : context);
        }
    }

    /**
     * Takes the top back-stack entry's name as a fragment tag, which works because
     * showFragmentInContainer gives each fragment the same string as tag and entry name; returns
     * null on an empty stack or when no fragment carries that tag.
     */
    @Nullable
    public Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            return null;
        }

        FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
        if (backStackEntry == null) {
            return null;
        }

        String currentTag = backStackEntry.getName();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(currentTag);

        return fragmentByTag;
    }

    public DynamicMenuViewModel getSideMenuViewModel() {
        return sideMenuViewModel;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Refreshes every binding of the toolbar view model, then passes the new visibility to the
        // top fragment when it is a BaseFragment and calls its onFirstShow on each change.
        baseViewModel.notifyChange();
        Fragment fragment = getTopFragment();
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onFocusChanged(visible);
            ((BaseFragment) fragment).onFirstShow();
        }
    }

    /**
     * Inflates the resource with attachToRoot false and adds it to content_container by hand, so
     * the returned view is the content rather than the container; it returns null when the layout
     * has no content_container, yet the search setup below still runs. content_layout gets this
     * activity as its touch listener.
     */
    protected View inflateContentView(int resource) {
        ViewGroup contentContainer = findViewById(R.id.content_container);
        View content = null;
        if (contentContainer != null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            content = layoutInflater.inflate(resource, contentContainer, false);
            contentContainer.addView(content);

            View contentLayout = findViewById(R.id.content_layout);
            contentLayout.setOnTouchListener(this);
        }
        View viewRoot = binding.getRoot();
        EditText searchInput = viewRoot.findViewById(R.id.searchInput);
        /* Set hint dynamically */
        BaseScreenHandler screenHandler = ServiceLocator.getInstance();
        // The hint needs the locator's string resources and is skipped without them, while the
        // focus and text listeners are attached whenever the input exists.
        if(searchInput != null) {
            if (screenHandler != null) {
                StringResources stringResources = screenHandler.getStringResources();
                String searchFieldHint = stringResources.get(StringResources.StringKey.search_bar_hint);
                searchInput.setHint(searchFieldHint);
            }
            searchInput.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // no op
                }

                @Override public void afterTextChanged(Editable s) {
                }

                // Dims through the toolbar view model while Utility.isBlankOrNull reports the
                // query as not blank, and undims once it is blank again.
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String searchQuery = s.toString();
                    baseViewModel.setDimmed(!Utility.isBlankOrNull(searchQuery));
                }
            });
        }

        return content;
    }

    /**
     * Static because it needs only the locator; gaining focus does nothing here.
     */
    private static void onSearchFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Hide the keyboard if moving focus off the search input
            ServiceLocator.getInstance().hideKeyboard(v);
        }
    }

    private void focusAndShowKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first because the input method manager opens the keyboard for the
        // focused view; flag 0 makes a plain request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Lists fragments in back-stack order, bottom first, one slot per entry; a slot is null when
     * no fragment has that entry's name as its tag, so callers must allow null elements.
     */
    public ArrayList<Fragment> getBackStackFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(i);
            fragments.add(getSupportFragmentManager().findFragmentByTag(backStackEntry.getName()));
        }

        return fragments;
    }

    public InAppNotificationDisplayer getNotificationListener() {
        return notificationListener;
    }

    /**
     * Passes window focus changes on to the locator whenever one exists.
     */
    @Override
    public void onChanged(boolean hasWindowFocus) {
        if (ServiceLocator.getInstance() != null) {
            ServiceLocator.getInstance().onWindowFocusChanged(hasWindowFocus);
        }
    }

    public MenuViewModel getNavigationViewModel() {
        return navigationViewModel;
    }

    /**
     * The body is empty, so every deprecated open* overload below routes here and has no effect
     * unless a subclass overrides this method.
     */
    @Deprecated
    public void openFragmentInternal(Bundle bundle, @Nullable Integer index, @Nullable Fragment fragment, @Nullable Runnable runnable) {
    }

    @Deprecated
    public void openFragmentWithIndex(Bundle args, Integer index) {
        openFragmentInternal(args, index, null, null);
    }

    @Deprecated
    public void openFragmentWithArgs(Bundle bundle) {
        openFragmentInternal(bundle, null, null, null);
    }

    @Deprecated
    public void openFragmentWithRunnable(Bundle bundle, Runnable onLoadedListener) {
        openFragmentInternal(bundle, null, null, onLoadedListener);
    }

    @Deprecated
    public void openFragmentWithCallback(Bundle bundle, Integer index, Runnable onLoadedListener) {
        openFragmentInternal(bundle, index, null, onLoadedListener);
    }

    /**
     * Returns true only when the mode actually flips: two calls in a row return true, then false,
     * and isOnline stays false.
     */
    public boolean goOffline() {
        if (!isOnline) {
            Logger2.logDebug(TAG, "Cancelled transition to offline mode: The activity is already in offline mode");

            return false;
        }

        isOnline = false;

        return true;
    }

    public boolean goOnline() {
        if (isOnline) {
            Logger2.logDebug(TAG, "Cancelled transition to online mode: The activity is already in online mode");

            return false;
        }

        isOnline = true;

        return true;
    }

    public void onNetworkModeChanged() {
    }

    /**
     * Same lookup as getCurrentFragment: the top entry's name is used as a tag, and an empty stack
     * gives null.
     */
    public Fragment getTopFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            return null;
        }

        FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(entry.getName());

        return fragmentByTag;
    }

    /**
     * Posts the transaction to the UI thread so callers on other threads can request it.
     */
    private void showFragmentOnUiThread(@Nullable Fragment fragment) {
        runOnUiThread(() -> showFragmentInContainer(fragment));
    }

    /**
     * The loading flag is set before the checks, so it stays set when any early return fires:
     * finishing activity, null fragment, fragment already visible, or no fragmentContainer in the
     * layout.
     */
    private void showFragmentInContainer(Fragment fragment) {
        baseViewModel.setLoading(true);
        if (isFinishing()) {
            return;
        }
        if (fragment == null) {
            return;
        }

        if (fragment.isVisible()) {
            return;
        }
        int fragmentContainerId = R.id.fragmentContainer;
        View container = findViewById(fragmentContainerId);
        if (container == null) {
            return;
        }

        hideLoading();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tag and entry name both equal the entry count taken before the commit: with 2 entries
        // the new fragment gets "2" and becomes entry index 2, so getTopFragment finds it by name.
        // commitAllowingStateLoss lets this run after state is saved, and
        // executePendingTransactions applies the change before the method returns.
        ft.replace(fragmentContainerId, fragment, getSupportFragmentManager().getBackStackEntryCount() + "");
        ft.addToBackStack(getSupportFragmentManager().getBackStackEntryCount() + "");
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void setNotificationListener(InAppNotificationDisplayer notificationListener) {
        this.notificationListener = notificationListener;
    }

    /**
     * Sets the toolbar view model's action flag: true when no tracked fragment is open, false
     * otherwise.
     */
    private void setBaseLoading(boolean show) {
        baseViewModel.setActionEnabled(show);
    }

    public void refreshHostState() {
        // Hide Bottom System Navigation UI
        ServiceLocator.getInstance().hideSystemUi();
    }

    /**
     * Consumes every touch delivered to content_layout, so touches that no child handles stop
     * there.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The locator is told about every click before the id checks, including clicks that match
        // none of the branches.
        ServiceLocator.getInstance().onItemSelected(v.getId(), this);
        final int id = v.getId();
        // Safe retrieval of screen handler
        BaseScreenHandler screenHandler = ServiceLocator.getInstance();
        if (id == R.id.close_button) {
            if (screenHandler == null) {
                return;
            }
            screenHandler.moveToBackground();
        } else if (id == R.id.backButton) {
            this.onBackPressed();
        } else if (id == R.id.config_button) {
            ServiceLocator.getInstance().onConfigChanged();
        } else if (id == R.id.menu_button) {
            if (screenHandler == null) {
                return;
            }
            if (screenHandler.getCarModeMonitor() != null && screenHandler.getCarModeMonitor().isRestricted()) {
                PopupHelper.showDriverDistractionPopup(this);
            } else {
                Runnable onAction = screenHandler.getDownloadMenuData().getAction();
                if (onAction != null) {
                    onAction.run();
                }
            }
        } else if (id == R.id.clear_search) {
            baseViewModel.setCaption("");
            View searchInput = binding.getRoot().findViewById(R.id.searchInput);
            focusAndShowKeyboard(searchInput);
        } else if (id == R.id.toolbar_toggle) {
            boolean toggledShowToolbar = !ServiceLocator.getInstance().shouldShowToolbarValue();
            ServiceLocator.getInstance().setShouldShowToolbar(toggledShowToolbar);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before the locator is dereferenced below.
        recoverHostBridge();
        super.onCreate(savedInstanceState);

        if (ServiceLocator.getInstance() != null) {
            ServiceLocator.getInstance().setActivity(this);
        }

        ServiceLocator.getInstance().onActivityReady(this);
        final int defaultResourceId = R.layout.multi_view;
        int resourceId = ServiceLocator.getInstance().getResourceIdResolver().resolve(defaultResourceId);
        // The locator's resolver may map multi_view to another layout, and every view lookup in
        // this class runs against whichever layout it returns.
        binding = DataBindingUtil.setContentView(this, resourceId);
        binding.setLifecycleOwner(this);
        baseViewModel = new ToolbarViewModel(this);
        binding.setVariable(BindingIds.baseViewModel, baseViewModel);
        // Pending bindings are flushed right after the toolbar view model is set; the menu and
        // side-menu variables set later are applied on the next binding pass.
        binding.executePendingBindings();

        navigationViewModel = new MenuViewModel(this);
        binding.setVariable(BindingIds.menuViewModel, navigationViewModel);

        // Runs after setContentView so the nav_* views exist; any missing one is skipped.
        bindClickListeners();

        sideMenuViewModel = new DynamicMenuViewModel(this);
        binding.setVariable(BindingIds.sideMenuViewModel, sideMenuViewModel);

        // The true flag registers the callbacks recursively, so child fragments of fragments also
        // reach onFragmentPaused and onFragmentResumed.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
        registerConnectionCallbacks();
        // Hook for subclasses, called once the bindings, click listeners and callbacks are in
        // place; empty here.
        onAfterBinding();

        TextView helpUrlLabel = findViewById(R.id.help_link);
        if (helpUrlLabel != null) {
            BaseScreenHandler sl = ServiceLocator.getInstance();
            helpUrlLabel.setText(sl.getStringResources().get(StringResources.StringKey.link_to_website_for_help));
        }

        // Alignment runs first; on wide screens setupWideLayout then reconnects side_menu's top
        // and side_menu_content's start.
        applyMenuAlignment();

        setupWideLayout();
    }

    /**
     * Logs and does nothing when called before onCreate has created the toolbar view model.
     */
    public void setFrameState(ViewState viewState) {
        if (baseViewModel == null)
        {
            Logger2.logError(TAG, "Failed to set frame state: BaseViewModel is null");

            return;
        }

        baseViewModel.setFrameState(viewState);
    }

    protected void onAfterBinding() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
    }

    @Override
    protected void onResume() {
        // Rechecks the locator before super.onResume, then registers this activity with it again
        // on every resume.
        recoverHostBridge();
        super.onResume();

        if (ServiceLocator.getInstance() != null) {
            ServiceLocator.getInstance().setActivity(this);
        }
        refreshHostState();

        ServiceLocator.getInstance().onStartupComplete();

        if (refreshOnResume) {
            registerConnectionCallbacks();
        }

        // The highlighted state follows isLandscapeLocked(), and notifyChange pushes it and any
        // other pending changes to the views.
        baseViewModel.setHighlighted(ServiceLocator.getInstance().getPlaybackSettings().isLandscapeLocked());

        baseViewModel.notifyChange();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard for the focused view on every touch before the touch is dispatched,
        // so tapping anywhere closes it; the event is still delivered normally.
        if (getCurrentFocus() != null) {
            ServiceLocator.getInstance().hideKeyboard(getCurrentFocus());
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // super runs first so outState already holds the fragment state being measured.
        super.onSaveInstanceState(outState);
        boolean shouldHandleOom = ServiceLocator.getInstance().getPlaybackSettings().isAutoStart();

        // When isAutoStart() is on and the parcel size reaches the getMaxBitrate() limit, the
        // fragments entry is removed and replaced by per-fragment states of the back stack under
        // BUNDLE_CLEARED_RESTORE_KEY. Example: a size of 600000 against a limit of 500000 triggers
        // this; 499999 does not.
        if(shouldHandleOom) {
            int bundleSize = CoreUtils.getParcelSize(outState);
            Log.i(bundleLogTag, savedBundleSizeMessage + bundleSize);
            int maxBundleSize = ServiceLocator.getInstance().getPlaybackSettings().getMaxBitrate();
            if (bundleSize >= maxBundleSize) {
                outState.remove(FragmentStateUtils.FRAGMENTS_BUNDLE_KEY);
                ArrayList<Fragment> fragments = getBackStackFragments();
                outState.putParcelableArrayList(BUNDLE_CLEARED_RESTORE_KEY, FragmentStateUtils.saveFragmentStates(fragments));
                Log.i(bundleLogTag, "Bundle cleared. New size:" + CoreUtils.getParcelSize(outState));
            }
        }
    }

    @Override
    protected void onStart() {
        recoverHostBridge();

        // Cleared before super.onStart so the back-stack wrappers work again as soon as the
        // activity restarts.
        isStopped = false;
        super.onStart();

        navigationViewModel.refreshLabels();

        // This block runs only while startupHandled is false and the playback settings enable it.
        if (!startupHandled && ServiceLocator.getInstance() != null && ServiceLocator.getInstance().getPlaybackSettings() != null && ServiceLocator.getInstance().getPlaybackSettings().isMuteOnStart()) {
            // Refreshes the session and lets the helper decide on maintenance; the dialog is shown
            // besides when the request manager is disconnected and the profile reports maintenance
            // mode.
            ServiceLocator.getInstance().getRequestManager().refreshSession();
            MaintenanceHelper.showMaintenanceIfNeeded(this);

            if (!ServiceLocator.getInstance().getRequestManager().isConnected() && ServiceLocator.getInstance().getRequestManager().getProfile().getMaintenanceMode()) {
                MaintenanceHelper.showMaintenanceDialog(this, null);
            }
        }

        // Car-mode listeners and the locator's navigation listener are set on every start, after
        // the startup block.
        registerListeners();

        ServiceLocator.getInstance().setNavigationListener(this);
    }

    @Override
    protected void onStop() {
        // Set before super.onStop so the UI-thread pop wrappers stop posting as soon as stopping
        // begins; hideLoading then clears any banner.
        isStopped = true;

        super.onStop();

        hideLoading();
    }

    @Deprecated
    public void registerConnectionCallbacks() {
        // Does nothing without a locator or request manager. Otherwise it passes a
        // ConnectionCallback to setLegacyLogger that attaches this activity to the locator on
        // connect and detaches it on disconnect; each callback reads getInstance() again when it
        // fires and returns if the locator is gone.
        BaseScreenHandler screenHandler = ServiceLocator.getInstance();
        if (screenHandler == null) {
            return;
        }

        BaseSession requestManager = screenHandler.getRequestManager();
        if (requestManager != null) {
            requestManager.setLegacyLogger(new ConnectionCallback() {
                @Override
                public void onConnected() {
                    BaseScreenHandler screenHandler = ServiceLocator.getInstance();
                    if (screenHandler == null) {
                        return;
                    }
                    screenHandler.attachActivity(FragmentHostActivity.this);
                }

                @Override
                public void onDisconnected() {
                    BaseScreenHandler screenHandler = ServiceLocator.getInstance();
                    if (screenHandler == null) {
                        return;
                    }
                    screenHandler.detachActivity(FragmentHostActivity.this);
                }
            });
        }
    }

    public void applyMenuAlignment() {
        if (ServiceLocator.getInstance() == null || ServiceLocator.getInstance().getPlaybackSettings() == null) {
            Logger2.logError(TAG, "Failed to retrieve menu alignment config for the main activity");

            return;
        }

        // RIGHT puts the menu on the right and LEFT on the left; any other value is only logged
        // and leaves the constraints as inflated.
        PlaybackSettings.Edge menuAlignment = ServiceLocator.getInstance().getPlaybackSettings().getEdge();
        switch(menuAlignment)
        {
            case RIGHT:
                setMenuAlignment(true);
                break;
            case LEFT:
                setMenuAlignment(false);
                break;
            default:
                Logger2.logError(TAG, "Menu Alignment has not been handled by main activity");
                break;
        }
    }

    /**
     * Setup the layout for wide devices
     */
    private void setupWideLayout() {
        // The aspect-ratio type is stored in the locator for every screen, wide or not.
        AspectRatioHelper.AspectRatioType aspectRatio = AspectRatioHelper.Companion.getAspectRatioType(this);
        ServiceLocator.getInstance().setAspectRatioType(aspectRatio);

        if (aspectRatio == AspectRatioHelper.AspectRatioType.WIDE) {
            ConstraintLayout wideRoot = findViewById(R.id.wide_root);
            if (wideRoot != null) {
                // Setting the minimum width to 0 removes any minimum width the wide root had.
                wideRoot.setMinWidth(0);
            }

            ConstraintLayout contentLayout = findViewById(R.id.content_layout);
            View sideMenu = findViewById(R.id.side_menu);
            View sideMenuContent = findViewById(R.id.side_menu_content);
            if (contentLayout == null || sideMenu == null || sideMenuContent == null) {
                Logger2.logError(TAG, "Failed to setup wide layout: some views are unavailable");
                return;
            }

            // Move constraint bounds from parent to end side of side menu
            ConstraintSet set = new ConstraintSet();
            set.clone(contentLayout);
            set.connect(sideMenu.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(sideMenuContent.getId(), ConstraintSet.START, sideMenu.getId(), ConstraintSet.END);
            set.applyTo(contentLayout);
        }
    }

    /**
     * For right, side_menu loses its start constraint and its end is tied to the parent end, while
     * content_container spans from the parent start to the menu's start; left mirrors every side.
     * content_layout, side_menu and content_container must all exist in the layout.
     */
    private void setMenuAlignment(boolean right) {
        ConstraintLayout contentLayout = findViewById(R.id.content_layout);
        View sideMenu = findViewById(R.id.side_menu);
        View sideMenuContent = findViewById(R.id.content_container);

        // Disconnect elements opposite of the side we want to align the menu to
        ConstraintSet set = new ConstraintSet();
        set.clone(contentLayout);

        // Disconnect the menu from the original alignment and redo constraints
        set.clear(sideMenu.getId(), right? ConstraintSet.START : ConstraintSet.END);
        set.connect(sideMenu.getId(), right? ConstraintSet.END : ConstraintSet.START, ConstraintSet.PARENT_ID, right? ConstraintSet.END : ConstraintSet.START);

        // Set the side menu content to stay on the opposite side of the menu
        set.connect(sideMenuContent.getId(), right? ConstraintSet.START : ConstraintSet.END, ConstraintSet.PARENT_ID, right? ConstraintSet.START : ConstraintSet.END);
        set.connect(sideMenuContent.getId(), right? ConstraintSet.END : ConstraintSet.START, sideMenu.getId(), right? ConstraintSet.START : ConstraintSet.END);
        set.applyTo(contentLayout);
    }

    /**
     * Makes this activity the click listener of whichever nav_* views the layout has; onClick then
     * dispatches by view id.
     */
    private void bindClickListeners() {
        View navBack = findViewById(R.id.nav_back);
        View navMenu = findViewById(R.id.nav_menu);
        View navSearch = findViewById(R.id.nav_search);
        View navHelp = findViewById(R.id.nav_help);
        View navClose = findViewById(R.id.nav_close);

        if(null != navBack) {
            navBack.setOnClickListener(this);
        }

        if(null != navMenu) {
            navMenu.setOnClickListener(this);
        }

        if(null != navSearch) {
            navSearch.setOnClickListener(this);
        }

        if(null != navHelp) {
            navHelp.setOnClickListener(this);
        }

        if(null != navClose) {
            navClose.setOnClickListener(this);
        }
    }

}
