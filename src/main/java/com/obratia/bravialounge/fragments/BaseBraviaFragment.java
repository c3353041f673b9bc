package com.obratia.bravialounge.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.networking.Logger2;

/**
 * Base fragment that records page views and applies a per-fragment screen orientation. It runs
 * pending reload and refresh work on resume and listens for refresh broadcasts while resumed.
 */
public class BaseBraviaFragment extends Fragment {

    public static final String TAG = "b";
    public static final int RESTART_DELAY_MS = 3000;

    protected Context context;
    protected MainActivity hostActivity;
    protected int orientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    protected boolean reloadPending = false;
    protected boolean refreshPending = false;
    protected boolean refreshingFromBroadcast = false;
    protected boolean orientationLocked = false;
    protected BroadcastReceiver refreshReceiver;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The request code travels as an extra because the launcher has no
                    // request-code parameter. A result with no data reports request code 0.
                    int requestCode = 0;
                    if (result.getData() != null) {
                        requestCode = result.getData().getIntExtra("POPUP_EXTRA_REQUEST_CODE", 0);
                    }
                    // Hands the result to onActivityResult so subclasses can handle results by
                    // request code.
                    BaseBraviaFragment.this.onActivityResult(requestCode, result.getResultCode(), result.getData());
                }
            });

    /**
     * Waits before clearing the context and host activity references.
     */
    private void cleanupAfterDelay() {
        try {
            // Runs on a background thread started by onDestroy. An interrupt ends the wait early,
            // and the references are then cleared immediately.
            Thread.sleep(RESTART_DELAY_MS);
        } catch (Exception exception) {
            //  Do nothing
        }

        clearReferences();
    }

    /**
     * Record the page the user is currently navigating to.
     */
    private void trackPage() {
        final String className = this.getClass().getSimpleName();
        final String pageName = this.getPageName();
        PageRegistry.getCore().getAnalyticsTracker().recordAttribute(className, pageName);
    }

    /**
     * Get the current host activity for the fragment.
     * <p>
     * A host activity member variable is used if the fragment's own activity is not a host activity.
     */
    MainActivity getHostActivity() {
        Activity castActivity = getActivity();

        if (castActivity != null && castActivity instanceof MainActivity) {
            return (MainActivity) castActivity;
        }

        // Falls back to the reference captured in onCreate. This is null once clearReferences has
        // run, or if the activity was never a host.
        return hostActivity;
    }

    /**
     * Get the name of the page that is currently being viewed.
     *
     * @return The class name without the "Fragment" part
     */
    public String getPageName() {
        // For example, "HomeFragment" gives "Home". Every occurrence is removed, so
        // "FragmentListFragment" gives "List".
        return getClass().getSimpleName().replace("Fragment", "");
    }

    /**
     * Get the screen orientation for the fragment
     *
     * @return The screen orientation
     */
    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Locks the orientation of the activity, only in the Bravia flavor.
     */
    public void lockOrientation() {
        FragmentActivity activity = getActivity();

        if (activity != null && "Bravia".equals(activity.getString(R.string.product_flavor_xperia))) {
            // While this is set, applyOrientation changes nothing until unlockOrientation clears
            // it.
            this.orientationLocked = true;
            LoungeUtils.lockOrientationToCurrent(activity);
        }
    }

    /**
     * Marks the fragment to be reloaded on its next resume.
     */
    public void requestReload() {
        // Nothing reloads here; onReload runs on the next onResume.
        this.markReloadPending();
    }

    public void clearReferences() {
        context = null;
        hostActivity = null;
    }

    public void markReloadPending() {
        this.reloadPending = true;
    }

    public void markRefreshPending() {
        this.refreshPending = true;
    }

    public void onRefreshBroadcast(Context context, Intent intent) {
        // Only an intent whose "RefreshPage" extra is true triggers a reload. The flag stays true
        // just for the duration of that onReload call.
        this.refreshingFromBroadcast = intent.getBooleanExtra("RefreshPage", false);

        if (refreshingFromBroadcast) {
            onReload();
            refreshingFromBroadcast = false;
        }
    }

    /**
     * Subclass hooks; both do nothing in this class.
     */
    public void onReload() {
    }

    public void onRefresh() {
    }

    /**
     * Apply the fragment's orientation to the passed activity unless the orientation is locked.
     *
     * @param activity Activity to apply the orientation to.
     */
    public void applyOrientation(Activity activity) {
        // A null activity or an active lock skips the change, but the stored orientation is kept.
        if (activity != null && !this.orientationLocked) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * Set screen orientation. This has an effect only in the Bravia flavor.
     *
     * @param orientation desired orientation, one of the ActivityInfo.SCREEN_ORIENTATION_* values
     */
    public void setOrientation(int orientation) {
        FragmentActivity activity = getActivity();

        // Outside that flavor the requested orientation is not even stored.
        if (activity != null && "Bravia".equals(getActivity().getString(R.string.product_flavor_xperia))) {
            this.orientation = orientation;
            this.applyOrientation(activity);
        }
    }

    /**
     * Releases the orientation lock and applies the fragment's orientation, only in the Bravia flavor.
     */
    public void unlockOrientation() {
        FragmentActivity activity = getActivity();

        if (activity != null && "Bravia".equals(activity.getString(R.string.product_flavor_xperia))) {
            // Clearing the flag first lets later setOrientation calls apply again.
            this.orientationLocked = false;
            com.obratia.bravialounge.Utility.unlockOrientation(activity, orientation);
        }
    }

    @Override
    public Context getContext() {
        // Returns the context captured in onAttach. It stays set after detach until the delayed
        // cleanup clears it.
        return context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            // Captured so getHostActivity can still answer when getActivity no longer returns a
            // host.
            hostActivity = (MainActivity) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared RESTART_DELAY_MS (3000 ms) after destruction, not at once.
        new Thread(this::cleanupAfterDelay).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is live only between resume and
        // pause.
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume records the page, including returns from other screens.
        trackPage();

        // Each flag is cleared before its callback runs. A callback that sets the flag again
        // therefore schedules another run on the next resume.
        if (reloadPending) {
            reloadPending = false;
            onReload();
        }

        if (refreshPending) {
            refreshPending = false;
            onRefresh();
        }

        // A new receiver is created on every resume; the previous one was unregistered in onPause.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                onRefreshBroadcast(ctxt, intent);
            }
        };

        Context context = getContext();
        if (context != null) {
            // Newer Android versions require runtime registrations to state their export status
            // explicitly.
            context.registerReceiver(refreshReceiver, new IntentFilter("com.obratia.bravialounge"), Context.RECEIVER_EXPORTED);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // The callback reads the code back from the result data, not from this intent. The
            // launched activity must put this extra into its result for the code to return;
            // otherwise the result arrives with request code 0.
            intent.putExtra("POPUP_EXTRA_REQUEST_CODE", requestCode);
            activityResultLauncher.launch(intent);
        } catch (IllegalStateException exception) {
            // A failed launch is only logged, and no result callback follows.
            Logger2.logError(TAG, "Error when attempting to launch intent");
        }
    }
}
