/*
 * Coordinates the player activity with a details overlay driven by a DetailsPlaybackManager. It
 * tracks whether it is initialized, whether the foreground fragment is attached and which overlay
 * state is current, and routes back presses, new launch arguments and playback events through
 * them. openPlayer, handleBackPress and queuePendingItem do nothing or return false until
 * initialize() has run. openPlayer creates the fragment named in the intent and sets
 * navigationPending, which blocks further opens until showOverlayIfNeeded clears it. When the
 * overlay reports its transparent details state, queued events are sent one at a time and the
 * fragment is attached syncDelayMs later.
 */
package com.obratia.core_ui_player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.obratia.core.BaseSession;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.PlaybackEvent2;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.managers.DetailsPlaybackManager;
import com.obratia.networking.Logger2;
import java.io.Serializable;
import java.util.ArrayList;

public class PlaybackFlowController {
    public static final String LOG_TAG = "P0";

    boolean initialized = false;

    protected boolean fragmentAttached = false;
    boolean navigationPending = false;
    Fragment foregroundFragment = null;
    PlayerActivity activity;

    private DetailsPlaybackManager overlay = new DetailsPlaybackManager();
    private ArrayList<PlaybackEvent2> pendingItems = new ArrayList<>();
    /**
     * Last bundle given to updateExtras. Its keys are removed from the intent on the next update,
     * and onResumePlayback reads it, so updateExtras must run before that.
     */
    Bundle savedExtras;
    boolean exitOnBack = false;
    boolean deferAttach = false;
    boolean showContentFirst = false;
    boolean touchInput = false;
    boolean dismissOverlayFirst = false;
    long syncDelayMs = 0;

    public PlaybackFlowController(PlayerActivity activity)
    {
        this.activity = activity;
        syncDelayMs = ServiceLocator.getInstance().getConfig().getSyncDelayMs();
    }

    /**
     * Overlay's transparent-details callback: it sends the queued events, runs the
     * onBackgroundReady hook, then posts attachFragment on the main thread. The post runs on a
     * later loop pass even when syncDelayMs is 0.
     */
    private void resumeAfterDelay()
    {
        flushPendingItems();
        onBackgroundReady();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> attachFragment(), syncDelayMs);
    }

    private void onDetailsClosed()
    {
        hideLoadingIndicator();
        activity.setOverlayVisible(false);
    }

    private void removeExtra(String key)
    {
        activity.getIntent().removeExtra(key);
    }

    private void copySerializableExtra(Bundle savedInstanceState, String key)
    {
        if(savedInstanceState.get(key) instanceof Serializable) {
            activity.getIntent().putExtra(key, savedInstanceState.getSerializable(key));
        }
    }

    /**
     * Any exception from creating or showing is logged and returns false. If only showing fails,
     * foregroundFragment already refers to the new fragment.
     */
    private boolean navigateToFragment(String name)
    {
        boolean result = true;
        Bundle argBundle = activity.getIntent().getBundleExtra("EXTRA_PLAYER_BUNDLE");
        try {
            foregroundFragment = FragmentHostActivity.createFragment(argBundle, name);
            activity.showForegroundFragment(foregroundFragment);
        } catch (Exception e) {
            Logger2.logError(LOG_TAG, "Unable to navigate to " +
                    "foreground fragment. " + e.getMessage());
            result = false;
        }
        return result;
    }

    // Sends the queued events one after another, whatever each result is
    private void processPendingItems(ArrayList<PlaybackEvent2> items)
    {
        if(items.isEmpty())
        {
            return;
        }

        // The head is removed before sending, and the next send starts only from this request's
        // callback, so only one request is in flight at a time. With three items, the third
        // callback finds the list empty and the chain stops.
        PlaybackEvent2 item = items.get(0);
        items.remove(0);

        BaseSession.Callback<Boolean> callback = new BaseSession.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result, BaseSession.RequestKind kind) {
                processPendingItems(items);
            }
            @Override
            public void onError(BaseSession.ErrorType errorType,
                             String message,
                             int code,
                             Exception e,
                             BaseSession.RequestKind kind)
            {
                processPendingItems(items);
            }
        };
        ServiceLocator.getInstance().getSettingsStore().sendProgress(item, callback);
    }

    protected void onBackgroundReady()
    {
    }

    private void updateOverlay()
    {
        showOverlayIfNeeded();
    }

    private void resumeVideo()
    {
        activity.resumeVideo();
    }

    private void resumeVideoOnUi()
    {
        activity.runOnUiThread(() -> resumeVideo());
    }

    /**
     * activity is checked because this runs from a delayed post that can land after release().
     * Only the deferAttach branch marks the fragment attached; the other branch just prepares it.
     */
    private void attachFragment()
    {
        if(activity != null) {
            if (deferAttach) {
                activity.showFragment(foregroundFragment);
                fragmentAttached = true;
            } else {
                activity.prepareFragment(foregroundFragment);
            }
        }
    }

    /**
     * True only when initialized, attached and holding a fragment. The attached flag is cleared
     * after reopening, so a repeat call returns false until something attaches the fragment again.
     */
    public boolean reopenPlayer()
    {
        boolean result = isInitialized() && fragmentAttached && foregroundFragment != null;
        if(result) {
            openPlayer();
            fragmentAttached = false;
        }
        return result;
    }

    public boolean handleBackPress()
    {
        boolean result = isInitialized() && isFragmentCurrent();
        if(result)
        {
            // With dismissOverlayFirst, the overlay player is dismissed, or the overlay returns to
            // details when it has no player. In transparent details, the overlay is cancelled and
            // the player reopened. Otherwise playback stops and the activity finishes with
            // exitOnBack set.
            if(dismissOverlayFirst)
            {
                if(overlay.getPlayer() != null)
                {
                    overlay.getPlayer().dismiss();
                } else
                {
                    overlay.returnToDetails(true);
                }
            } else
            if(overlay.getState() == DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT)
            {
                overlay.cancel(true);
                openPlayer();
            } else
            {
                activity.stopPlayback(false);
                setExitOnBack(true);
                activity.finish();
            }
        }
        return result;
    }

    public void showControls()
    {
        if(activity.getVideoPlayer() != null) {
            activity.getVideoPlayer().setControlsVisible(false);
        }
        overlay.returnToDetails(true);
    }

    public void selectOverlayItem(int index)
    {
        overlay.getPlayer().skipBy(index);
    }

    /**
     * A delayed attachFragment that runs after this sees the null activity and does nothing.
     */
    public void release()
    {
        overlay.cancel(true);
        activity = null;
        foregroundFragment = null;
    }

    /**
     * The overlay is cancelled in every case. When initialized, not exiting on back and attached,
     * any running playback is paused. True is returned only if the overlay is then not in
     * transparent details, after the player is reopened and the fragment marked detached.
     */
    public boolean onBackNavigation()
    {
        boolean result = false;
        overlay.cancel(false);
        if(isInitialized() && exitOnBack)
        {
            activity.setOverlayVisible(false);
        } else if(isInitialized() && fragmentAttached)
        {
            DetailsPlaybackManager.PlaybackState state = overlay.getState();
            VideoPlayerController p = activity.videoPlayer;
            if(p != null && p.isPlaying())
            {
                activity.stopProgressTracking();
                activity.pausePlayback(false);
            }
            if(state != DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT) {
                openPlayer();
                fragmentAttached = false;
                result = true;
            }
        }
        return result;
    }

    public void resetOverlay()
    {
        overlay.pause();
    }

    public void onResumePlayback()
    {
        if(isInitialized()) {
            activity.setLoadingVisible(false);
            activity.setOverlayVisible(false);
            if(!savedExtras.getBoolean("EXTRA_MANUAL_NAVIGATION")) {
                if(overlay.getPlayer() != null && overlay.getPlayer().isContentVisible()) {
                    activity.getVideoPlayer().setControlsVisible(true);
                    activity.pausePlayback(true);
                }
            }
        }
    }

    public void clearOverlayState()
    {
        overlay.resume();
    }

    /**
     * Both paths clear navigationPending, which lets openPlayer navigate again. A disabled overlay
     * player cancels the overlay; otherwise the overlay is initialized only from its INITIAL
     * state.
     */
    public void showOverlayIfNeeded()
    {
        if(overlay.getPlayer() != null && !overlay.getPlayer().isEnabled())
        {
            overlay.cancel(false);
            navigationPending = false;
            return;
        }

        if(overlay.getState() == DetailsPlaybackManager.PlaybackState.INITIAL) {
            overlay.initialize();
        }

        navigationPending = false;
    }

    public void hideLoadingIndicator()
    {
        activity.resumePlayback(false);
    }

    protected void pauseOverlayIfAttached()
    {
        if(isInitialized() && !deferAttach) {
            overlay.pauseReset();
        }
    }

    /**
     * Old keys leave the intent before new ones go in. For example, with previous keys A and B and
     * new keys B and C, A and B are removed, then B and C are copied back if their values are
     * Serializable.
     */
    protected void updateExtras(Bundle savedInstanceState)
    {
        if(savedExtras != null)
        {
            savedExtras.keySet().forEach(key -> removeExtra(key));
        }
        savedExtras = savedInstanceState;
        savedInstanceState.keySet().forEach(key -> copySerializableExtra(savedInstanceState, key));
    }

    public void onFragmentReady()
    {
    }

    /**
     * Works on a snapshot taken under the lock, so the send chain never touches the shared list,
     * which only clearPendingItems empties.
     */
    public void flushPendingItems()
    {
        ArrayList<PlaybackEvent2> items = new ArrayList<>();
        synchronized (pendingItems) {
            items.addAll(pendingItems);
        }
        processPendingItems(items);
    }

    public void setTouchInput(boolean flag)
    {
        this.touchInput = flag;
    }

    public void setDismissOverlayFirst(boolean flag)
    {
        dismissOverlayFirst = flag;
    }

    public void setExitOnBack(boolean flag)
    {
        this.exitOnBack = flag;
    }

    public void setSyncDelayMs(long value)
    {
        syncDelayMs = value;
    }

    public void setDeferAttach(boolean value)
    {
        deferAttach = value;
    }

    public void setShowContentFirst(boolean value)
    {
        showContentFirst = value;
    }

    /**
     * A manual arrival at the same entry point while details are shown takes the short path and
     * returns early. Any other case with earlier arguments drops the queue and resumes video
     * before the full reload below.
     */
    public void applyNewArguments(Bundle savedInstanceState)
    {
        boolean manual = savedInstanceState.getBoolean("EXTRA_MANUAL_NAVIGATION");
        if(savedExtras != null) {
            if (manual &&
                    (overlay.getState() == DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT ||
                            overlay.getState() == DetailsPlaybackManager.PlaybackState.DETAILS_FULL) &&
                    sameEntryPoint(savedExtras, savedInstanceState)) {
                overlay.hidePlayer();
                flushPendingItems();
                activity.videoPlayer.setControlsVisible(false);
                activity.videoPlayer.reattachPlayer();
                updateExtras(savedInstanceState);
                return;
            }
            clearPendingItems();
            activity.resumeVideo();
        }
        if(manual)
        {
            overlay.hidePlayer();
        }

        updateExtras(savedInstanceState);

        if(savedInstanceState.getBoolean("RESTART_FROM_BEGINNING"))
        {
            BaseItem item = (BaseItem) savedInstanceState.getSerializable("EXTRA_CONTENT_ITEM");
            if (item != null) {
                ServiceLocator.getInstance().getSettingsStore().storeLocalProgress(item.getParentProductId(), 0);
            }
        }
        // From here on, isDetailsVisible, queuePendingItem and onBackNavigation take their
        // attached branches.
        fragmentAttached = true;
        activity.resetPlayer();

        if(foregroundFragment != null && manual && !deferAttach) {
            activity.prepareFragment(foregroundFragment);
        }

        activity.loadArguments(savedInstanceState);
        activity.updateControls(true);
        activity.updateControls(false);

        if(!manual) {
            if(overlay.getPlayer() != null && overlay.getPlayer().isContentVisible()) {
                activity.pausePlayback(true);
            }
        }
    }

    boolean isDetailsVisible() {
        return fragmentAttached && overlay.getState() != DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT;
    }

    /**
     * False before initialize(), and true without queueing when not attached. When attached, the
     * event is queued and true returned only in transparent details; otherwise false.
     */
    public boolean queuePendingItem(PlaybackEvent2 item)
    {
        boolean result = false;
        if (isInitialized()) {
            result = true;
            if(fragmentAttached) {
                if(overlay.getState() == DetailsPlaybackManager.PlaybackState.DETAILS_TRANSPARENT) {
                    synchronized (pendingItems) {
                        pendingItems.add(item);
                    }
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    public boolean isFragmentCurrent()
    {
        return activity.currentFragment != null && activity.currentFragment == foregroundFragment;
    }

    public void clearPendingItems()
    {
        synchronized (pendingItems) {
            pendingItems.clear();
        }
    }

    public void resetInitialState()
    {
        initialized = false;
        overlay.setState(DetailsPlaybackManager.PlaybackState.PLAYER_FULL);
    }

    /**
     * With a video player, running playback is paused, the video stopped, and the player views and
     * overlay hidden. The attached flag is cleared either way.
     */
    public void resetPlayerUi()
    {
        clearPendingItems();
        VideoPlayerController p = activity.videoPlayer;
        if(p != null) {
            if(p.isPlaying())
            {
                activity.stopProgressTracking();
                activity.pausePlayback(false);
            }
            activity.stopVideo();
            activity.hidePlayerViews();
            activity.setOverlayVisible(false);
            activity.resumeVideo();
        }
        fragmentAttached = false;
    }

    public DetailsPlaybackManager getOverlay() {
        return overlay;
    }

    /**
     * Also skipped while a navigation is pending. A successful navigation to the intent's fragment
     * sets navigationPending. An AutoplayController fragment receives updateOverlay, whose
     * showOverlayIfNeeded call clears the flag once invoked.
     */
    public void openPlayer()
    {
        if(isInitialized() && !navigationPending) {
            if(showContentFirst) {
                showOverlayIfNeeded();
                activity.showContentFragment(foregroundFragment);
            }

            if(!showContentFirst) {
                resetPlayerUi();
            }

            if(isFragmentCurrent()) {
                onFragmentReady();
            }
            else if (activity.getIntent().hasExtra("EXTRA_FRAGMENT_NAME") && !deferAttach) {
                String fragmentName = activity
                        .getIntent().getStringExtra("EXTRA_FRAGMENT_NAME");
                if (navigateToFragment(fragmentName)) {
                    if(foregroundFragment instanceof AutoplayController)
                    {
                        ((AutoplayController)foregroundFragment).startAutoplay(this,
                                overlay,
                                () -> updateOverlay());
                    }
                    navigationPending = true;
                }
            }
        }
    }

    /**
     * openPlayer runs before setCurrentFragment, so a fragment it creates from the intent is the
     * one the overlay receives.
     */
    public void initialize()
    {
        initialized = true;
        overlay.setState(DetailsPlaybackManager.PlaybackState.INITIAL);
        openPlayer();
        overlay.setCurrentFragment(foregroundFragment);
        overlay.setPlayerFullCallback(() -> resumeVideoOnUi());
        overlay.setDetailsTransparentCallback(() -> resumeAfterDelay());
        overlay.setResetCallback(() -> onDetailsClosed());
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isNavigationPending() {
        return navigationPending;
    }

    /**
     * Always true before initialize(). Afterwards it is true only when the fragment is not
     * current, is attached, the overlay is PLAYER_FULL and input is not touch; for example,
     * attached with PLAYER_FULL and touch input gives false.
     */
    protected boolean shouldShowPlayer()
    {
       return (!isInitialized() || !isFragmentCurrent()) &&
               (!isInitialized() || (fragmentAttached &&
                       overlay.getState() == DetailsPlaybackManager.PlaybackState.PLAYER_FULL &&
                       !touchInput));
    }

    /**
     * Compares playback type and restart flag with ==; a key absent from both bundles counts as
     * equal.
     */
    protected boolean sameEntryPoint(Bundle oldValue, Bundle newValue)
    {
        return newValue.get("EXTRA_PLAYBACK_TYPE") == oldValue.get("EXTRA_PLAYBACK_TYPE") &&
                newValue.get("RESTART_FROM_BEGINNING") == oldValue.get("RESTART_FROM_BEGINNING");
    }
}
