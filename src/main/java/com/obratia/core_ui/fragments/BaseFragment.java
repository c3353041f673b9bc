/*
 * Base fragment lifecycle that other screens extend. It keeps its own reference to the attached
 * context and reads the menu option from the arguments. On create and on each resume it hands its
 * ViewState frame state to the ServiceLocator to apply. The pending flags set by the mark methods
 * are used once in onResume, which calls the onFirstShow, onRefresh and onReset hooks that
 * subclasses override. A refresh receiver exists only between onResume and onPause, and
 * trackPageView sends a navigation event and a screen attribute to the ServiceLocator's analytics
 * tracker.
 */
package com.obratia.core_ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.ViewState;
import com.obratia.core_ui.utility.FragmentAncestry;
import com.obratia.core_ui.utility.Utility;
import com.obratia.networking.Logger2;

import java.util.HashMap;

/**
 * Base fragment that registers with the host bridge, restores its frame state and tracks page views.
 */
public class BaseFragment extends Fragment {
    public static final String TAG = "c";
    public static final String EXTRA_MENU_OPTION = "MENU_OPTION";
    public static final String EXTRA_REFRESH_PAGE = "RefreshPage";
    public static final String EXTRA_NAV_BAR_CONFIG = "NAV_BAR_CONFIG";
    /**
     * Wait in milliseconds between onDestroy and the background thread clearing the context.
     */
    public static final int DELAY_MS = 3000;

    /**
     * Set in onAttach and returned by the getContext override. It stays non-null after destroy
     * until clearContext runs, about DELAY_MS later.
     */
    protected Context context;
    /**
     * Starts as an empty ViewState, but getFrameState hides it whenever a content fragment is an
     * ancestor.
     */
    protected ViewState frameState = new ViewState();
    // ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    protected int orientation = 12;
    /**
     * The three pending flags are set by the mark methods and cleared in onResume before their
     * hook runs. refreshRequested holds the last broadcast's extra only while onRefresh runs.
     * handlesBack is the default answer of handleBack.
     */
    protected boolean refreshPending = false, resetPending = false, firstShowPending = false, handlesBack = false, refreshRequested = false;
    protected int menuOption = 0;
    /**
     * Non-null only between onResume and onPause. onPause unregisters it and sets it to null, so
     * it is never unregistered twice.
     */
    protected BroadcastReceiver refreshReceiver;
    /**
     * Final, so every call to getTouchExplorationListener returns the same listener object.
     */
    private final AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener = this::onTouchExplorationStateChanged;

    public boolean handleBack() {
        return handlesBack;
    }

    /**
     * Runs on the thread started in onDestroy, so the sleep blocks only that thread. An interrupt
     * ends the wait early, but the context is still cleared.
     */
    private void delayThenClearContext(){
        try{
            Thread.sleep(DELAY_MS);
        }catch (Exception e){}
        clearContext();
    }

    public String getScreenName() {
        // Removes every occurrence of "Fragment" from the simple class name, so HomeFragment gives
        // Home.
        return getClass().getSimpleName().replace("Fragment","");
    }

    public AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return touchExplorationListener;
    }

    public ViewState getFrameState() {
        // Returns null for fragments nested under a content fragment, so onCreate and onResume
        // skip applying frame state for them.
        return FragmentAncestry.hasContentFragmentAncestor(this) ? null : frameState;
    }

    public int getMenuOption() {
        return menuOption;
    }

    public int getOrientation() {
        return orientation;
    }

    public enum VisibilityState{
        FULLY_VISIBLE,
        PAUSE_VISIBLE,
        GONE
    }

    public void onFocusChanged(boolean focused) {}

    public void onTransitionChanged(boolean transitioning){}

    public void onTouchExplorationStateChanged(boolean status) {
        Logger2.logDebug(TAG,"AccessibilityReader status changed: "+status);
    }

    /**
     * Drops the reference to the attached context.
     */
    public void clearContext() {
        context = null;
    }

    public void onHostReady() {
    }

    public void markRefreshPending() {
        refreshPending = true;
    }

    public void markFirstShowPending() {
        firstShowPending = true;
    }

    public void markResetPending() {
        resetPending = true;
    }

    public void onRefreshBroadcast(Context context, Intent intent) {
        // A missing extra counts as false. When it is true, onRefresh runs on the receiver's
        // thread and the flag is reset right after, so the flag is true only during that call.
        refreshRequested = intent.getBooleanExtra(EXTRA_REFRESH_PAGE, false);
        if (refreshRequested) {
            onRefresh();
            refreshRequested = false;
        }
    }

    /**
     * Records a page navigation event for the given screen; does nothing when the name is blank.
     * @param screenName - String of the screen viewed
     * @param identifyData - Any additional data used to distinguish the page view
     */
    public void trackPageView(@Nullable String screenName, @Nullable HashMap<AnalyticsTracker.EventProperty, Object> identifyData) {
        // Without a ServiceLocator or an analytics tracker the whole method does nothing, and this
        // check comes before the blank-name check.
        if (ServiceLocator.getInstance() != null && ServiceLocator.getInstance().getAnalyticsTracker() != null){
            if (Utility.isBlankOrNull(screenName)) {return;}
            if (identifyData == null) {
                // A new map is made only when none is passed. Otherwise the caller's own map
                // receives the PAGE_NAME entry.
                identifyData = new HashMap<>();
            }
            // A page name that is already a String wins over screenName. A missing or non-String
            // value is replaced, so {PAGE_NAME: 5} with screenName Home becomes {PAGE_NAME:
            // "Home"}.
            if (!(identifyData.get(AnalyticsTracker.EventProperty.PAGE_NAME) instanceof String)){
                identifyData.put(AnalyticsTracker.EventProperty.PAGE_NAME,screenName);
            }
            ServiceLocator.getInstance().getAnalyticsTracker().recordEventWithProperties(AnalyticsTracker.EventName.Navigate_To_Page,identifyData);
            // screenName is non-blank here, so this call never makes reportScreenView fall back to
            // getScreenName.
            reportScreenView(screenName);
        }
    }

    /**
     * Records the attribute keyed by the full simple class name, and a null screenName falls back
     * to the name with Fragment removed. Callers need a ServiceLocator with an analytics tracker,
     * because this method checks for neither.
     */
    protected void reportScreenView(String screenName){
        if (screenName == null) {
            screenName = getScreenName();
        }
        ServiceLocator.getInstance().getAnalyticsTracker().recordAttribute(getClass().getSimpleName(),screenName);
    }

    /**
     * Called on resume when a refresh is pending, or when a refresh broadcast is received.
     */
    public void onRefresh() {}

    /**
     * Called on resume when a first show is pending.
     */
    public void onFirstShow() {
    }

    public void onReset(){
    }

    public void setFrameState(ViewState frameState) {
        this.frameState = frameState;
    }

    /**
     * Lock the device rotation for the current fragment, when the host allows it.
     */
    public void lockOrientation(int orientation) {
        // Applied only when the playback settings report premium. Otherwise the stored orientation
        // keeps its previous value, which starts at 12.
        if (ServiceLocator.getInstance().getPlaybackSettings().isPremium()) {
            this.orientation = orientation;
            // Applies the orientation to the host activity. requireActivity throws if the fragment
            // is not attached.
            requireActivity().setRequestedOrientation(orientation);
        }
    }

    @Override
    public Context getContext() {
        // Returns the stored field, not the framework's host context, so the result is null before
        // onAttach and after clearContext.
        return context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Register this fragment with the ServiceLocator and load the existing frame state if found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before the arguments are read, so a fragment with no arguments or no key gets menu
        // option 0.
        menuOption = 0;
        if (getArguments() == null) {
            Logger2.logError(TAG, "Arguments are null");
        } else {
            menuOption = getArguments().getInt(EXTRA_MENU_OPTION, 0);
        }
        // Frame state is applied here and again on every resume.
        ViewState frameState = getFrameState();
        if (ServiceLocator.getInstance() != null && frameState != null) {
            ServiceLocator.getInstance().applyFrameState(getActivity(), frameState);
        }
        if (ServiceLocator.getInstance() != null) {
            // Paired with stopAccessibilityListening in onDestroy.
            ServiceLocator.getInstance().startAccessibilityListening(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ServiceLocator.getInstance() != null) {
            ServiceLocator.getInstance().stopAccessibilityListening(this);
        }
        // The context is cleared on a background thread after DELAY_MS, so code that runs shortly
        // after destroy can still read getContext.
        new Thread(() -> delayThenClearContext()).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshReceiver != null) {
            // Uses the same stored context that registered the receiver in onResume.
            requireContext().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * Runs the pending first show, refresh and reset hooks, reloads the frame state and registers the refresh receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        // With no ServiceLocator, the hooks, frame state and receiver registration are all
        // skipped, and any pending flags stay set for a later resume.
        if (ServiceLocator.getInstance() == null) {
            Logger2.logError(TAG, "Current BaseFragment - " + getClass().getSimpleName() + " does not have a host bridge.");
            return;
        }

        // A pending first show takes precedence over a pending refresh.
        if (firstShowPending) {
            refreshPending = false;
            firstShowPending = false;
            onFirstShow();
        }
        // Runs only when firstShowPending was false on this resume, because the branch above
        // clears refreshPending.
        if (refreshPending) {
            refreshPending = false;
            onRefresh();
        }
        if (resetPending) {
            resetPending = false;
            onReset();
        }
        if (getFrameState() != null) {
            Logger2.logDebug(TAG, "Loading FrameState for fragment: " + getClass().getSimpleName());
            ServiceLocator.getInstance().applyFrameState(getActivity(), getFrameState());
            // The ServiceLocator's onLowMemory is called right after each frame state load.
            ServiceLocator.getInstance().onLowMemory();

        }
        // A new receiver is made on each resume to replace the one that onPause dropped.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onRefreshBroadcast(context, intent);
            }
        };
        // The filter action comes from the playback settings. RECEIVER_EXPORTED lets broadcasts
        // with that action from outside the app reach onRefreshBroadcast as well.
        requireContext().registerReceiver(refreshReceiver, new IntentFilter(ServiceLocator.getInstance().getPlaybackSettings().getRefreshAction()),Context.RECEIVER_EXPORTED);
        // Reports the car-mode restriction on each resume, so subclasses can adjust in
        // onTransitionChanged.
        if (ServiceLocator.getInstance().getCarModeMonitor() != null) {
            onTransitionChanged(ServiceLocator.getInstance().getCarModeMonitor().isRestricted());
        }
    }
}
