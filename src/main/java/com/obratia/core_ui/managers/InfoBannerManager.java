/*
 * Shows MessageDialogFragment banners, each in a new FrameLayout wrapper added to the LinearLayout
 * parent of a container or anchor view, and caps their number at maxBanners. show runs under lock:
 * it resolves duplicates by unique id, waits 500 ms while fragment state is saved, evicts the
 * oldest entries, records a BannerEntry and posts attachBanner to the UI thread. attachBanner
 * builds the wrapper, commits the fragment and starts an optional timeout that calls dismissById.
 * dismissById removes matching fragments along with their entries and timers, and removes their
 * wrapper views on commit.
 */
package com.obratia.core_ui.managers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.core_ui.R;
import com.obratia.core_ui.data.BannerConfig;
import com.obratia.core_ui.data.SnackbarConfig;
import com.obratia.core_ui.fragments.MessageDialogFragment;
import com.obratia.core_ui.listeners.ActionHandler;
import com.obratia.core_ui.utility.InfoBannerConstants;

import java.util.ArrayList;
import java.util.List;

public class InfoBannerManager {
    private static final int SHOW_DELAY_MS = 500;
    private static final int BOTTOM_MARGIN = 50;
    private final int defaultId = -1;
    /**
     * Every banner fragment gets this same tag; dismissal identifies banners by dialog id, not by
     * tag.
     */
    private final String bannerTag = "INFO_BANNER_TAG";
    /**
     * Bound to the looper of the thread that constructs the manager; it runs the timeout
     * dismissals.
     */
    private final Handler handler = new Handler();
    /**
     * Checked in show; reaching it evicts older entries before a new one is added.
     */
    private int maxBanners = 3;
    Activity activity;
    /**
     * Kept in insertion order, oldest first; eviction relies on index 0 being the oldest.
     */
    List<BannerEntry> banners = new ArrayList<>();
    /**
     * Guards banners and view removal; Java monitors are reentrant, so show can call dismissById
     * while holding it.
     */
    Object lock = new Object();
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * When a view with this id exists, it replaces the container as the placement reference.
     */
    private int anchorId = -1;
    private ArrayList<BannerConfig> pendingQueue = new ArrayList<>();

    public InfoBannerManager(Activity activity, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.activity = activity;
    }

    /**
     * Finds a banner by ID using a stream
     */
    private BannerEntry findBannerById(int uniqueId) {
        // Returns the first entry whose request id equals uniqueId, or null when none matches.
        return banners.stream().filter(b -> matchesId(uniqueId, b)).findFirst().orElse(null);
    }

    private void removeBannerView(BannerEntry ref) {
        synchronized (lock) {
            // Removes the wrapper only while it is still a child of the recorded layout, so
            // repeated calls do no harm.
            if (ref != null && ref.container != null && ref.view != null && ref.view.getParent() == ref.container) {
                ref.container.removeView(ref.view);
            }
        }
    }

    private boolean matchesIdOrAny(int uniqueId, BannerEntry ref) {
        // -1 acts as a wildcard that matches any entry.
        return ref.request.getUniqueId().equals(uniqueId) || uniqueId == -1;
    }

    private static boolean matchesId(int uniqueId, BannerEntry ref) {
        return ref.request.getUniqueId() == uniqueId;
    }

    private static boolean matchesRequest(SnackbarConfig request, BannerEntry ref) {
        return ref.request.getUniqueId().equals(request.getUniqueId());
    }

    /**
     * Runs once after the delay; if state is still saved, the request is dropped and not
     * rescheduled.
     */
    private void retryShow(FragmentManager fragmentManager, SnackbarConfig request, ActionHandler actionHandler) {
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            show(request, actionHandler);
        }
    }

    private void onBannerTimeout(SnackbarConfig request) {
        dismissById(request.getUniqueId());
    }

    private void attachBanner(BannerEntry ref, FragmentManager fragmentManager, MessageDialogFragment dialog, SnackbarConfig request) {
        View container = activity.findViewById(containerId);
        View anchor = activity.findViewById(anchorId);
        if (anchor != null) {
            container = anchor;
        }

        // When neither view is found, the entry recorded by show is withdrawn so it no longer
        // counts toward capacity or duplicates.
        if (container == null) {
            synchronized (lock) { banners.remove(ref); }
            return;
        }

        // the container's parent is expected to be a LinearLayout
        LinearLayout vertical = (LinearLayout) container.getParent();
        if (vertical == null) {
            return;
        }

        // Each banner gets its own wrapper with a fresh id, and the fragment is added into that
        // wrapper by id.
        FrameLayout parent = new FrameLayout(activity);
        int id = View.generateViewId();
        parent.setId(id);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        params.bottomMargin = BOTTOM_MARGIN;

        // Appended at the end, so newer banners follow older ones in that layout.
        vertical.addView(parent, params);

        // Recorded so removeBannerView can later detach exactly this wrapper.
        ref.view = parent;
        ref.container = vertical;

        // If state is saved, the wrapper view and the entry are removed again and no fragment is
        // committed.
        if (!fragmentManager.isStateSaved()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.enter,
                    R.anim.exit
            );
            ft.add(id, dialog, bannerTag);
            try {
                ft.commit();
            } catch (Exception e) {
            }

        } else {
            removeBannerView(ref);
            synchronized (lock) { banners.remove(ref); }
            return;
        }

        // Duration is in milliseconds, as postDelayed expects; with a null duration the banner
        // stays until it is dismissed.
        if (request.getDuration() != null) {
            // Stored on the entry so dismissById can cancel it.
            ref.dismissTask = () -> onBannerTimeout(request);
            handler.postDelayed(ref.dismissTask, request.getDuration());
        }
    }

    /**
     * dismissById(-1) removes every banner fragment when state is not saved; the clear afterwards
     * also drops any entries it skipped.
     */
    public void dismissAll() {
        dismissById(-1); // dismiss all current fragments
        banners.clear();
    }

    public void dismissById(int uniqueId) {
        final FragmentManager currentFragmentManager = fragmentManager;

        synchronized (lock) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                // Fragments are matched by their dialog id, and -1 matches every
                // MessageDialogFragment.
                if (fragment instanceof MessageDialogFragment && (((MessageDialogFragment) fragment).getDialogId() == uniqueId || uniqueId == -1)) {
                    BannerEntry ref = findBannerById(((MessageDialogFragment) fragment).getDialogId());
                    // While state is saved, the fragment, its entry and its timer are all left in
                    // place.
                    if (!currentFragmentManager.isStateSaved()) {
                        // The wrapper view is removed only when the removal commit runs, so the
                        // fragment leaves before its container does.
                        currentFragmentManager
                                .beginTransaction()
                                .runOnCommit(() -> removeBannerView(ref))
                                .remove(fragment)
                                .commit();
                        // Only the entry of this fragment is removed.
                        banners.remove(ref);
                        if (ref != null) {
                            // Stops a pending timeout from calling dismissById again for a banner
                            // that is already gone.
                            handler.removeCallbacks(ref.dismissTask);
                        }
                    }
                }
            }
        }
    }

    // ---------------------- Show Banner -------------------------
    public void show(SnackbarConfig request, ActionHandler actionHandler) {
        synchronized (lock) {
            // Only create a new instance if the note is not already being shown
            request.setTitle(request.getTitle());
            // Example: showing id 7 while 7 is listed first dismisses the old banner if the
            // request is dismissable; otherwise the new request is ignored.
            if (banners.stream().anyMatch(b -> matchesRequest(request, b))) {
                if (request.isDismissable()) {
                    dismissById(request.getUniqueId());
                } else {
                    return;
                }
            }

            final FragmentManager currentFragmentManager = fragmentManager;
            // Check if the fragment manager is not null and is in a saved state
            if (currentFragmentManager != null && currentFragmentManager.isStateSaved()) {
                // Retry showing the dialog after a delay if the state is saved
                new Handler(Looper.getMainLooper()).postDelayed(() -> retryShow(currentFragmentManager, request, actionHandler), SHOW_DELAY_MS);
                // The request is not recorded yet, so it takes no place in banners while waiting.
                return;
            }

            if (banners.size() >= maxBanners) {
                // Evict the oldest banners if over capacity.
                ArrayList<BannerEntry> evicted = new ArrayList<>();
                // Example: 3 entries with maxBanners 3 gives 1 to evict; the check 1 < 3 passes
                // and index 0 is removed, which leaves room for the new banner.
                int totalToEvict = banners.size() - maxBanners + 1;
                for (int i = 0; i < totalToEvict; i++) {
                    if (totalToEvict < banners.size()) {
                        evicted.add(banners.get(i));
                    }
                }

                // Evictees are collected first because dismissById removes from banners, which
                // would shift indexes during the loop.
                for (BannerEntry evictedBanner : evicted) {
                    dismissById(evictedBanner.request.getUniqueId());
                }
            }

            BannerEntry ref = new BannerEntry();
            ref.request = request;
            // Added before attaching so duplicate and capacity checks see it while the UI-thread
            // attach is still pending.
            banners.add(ref);

            Bundle bundle = new Bundle();
            // The whole request travels in the fragment's arguments, so SnackbarConfig must be
            // Serializable.
            bundle.putSerializable(InfoBannerConstants.INFO_BANNER_TAG, request);

            MessageDialogFragment dialog = new MessageDialogFragment();
            dialog.setArguments(bundle);
            dialog.setListener(actionHandler);

            // attachBanner touches views, so it is posted to the UI thread and may run after show
            // has released lock.
            activity.runOnUiThread(() -> attachBanner(ref, currentFragmentManager, dialog, request));
        }
    }

    /**
     * Affects only banners attached after this call.
     */
    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Per-banner record of the request, the wrapper view, its parent layout and the pending
     * timeout task; attachBanner sets the last three.
     */
    private static class BannerEntry {
        SnackbarConfig request;
        FrameLayout view;
        LinearLayout container;
        Runnable dismissTask;
    }
}
