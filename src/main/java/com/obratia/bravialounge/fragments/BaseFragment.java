/*
 * Base for fragments hosted by MainActivity, holding the context, host activity, orientation and
 * deferred-refresh state they share. Refresh and return-to-home requests made while the fragment
 * is away are stored as flags and run on the next onResume. That same onResume registers a
 * receiver for the "com.obratia.bravialounge" broadcast, which onPause unregisters. Orientation
 * changes apply only when the product flavor string is "Bravia" and are suppressed while locked.
 * startActivityForResult calls go through the activity result API with the request code carried in
 * an extra, and cached references are dropped three seconds after onDestroy on a background
 * thread.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;

public class BaseFragment extends Fragment {
    /**
     * Milliseconds onDestroy waits before onDelayedDestroy clears the cached references.
     */
    public static final int DELAY_DESTROY_TIME = 3000;
    protected BroadcastReceiver mBroadcastReceiver;
    protected Context mContext;
    protected MainActivity mMainActivity;
    protected int mXperiaOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    protected boolean mRefreshPage = false;
    protected boolean mReturnToHome = false;
    protected boolean mRefresh = false;
    protected boolean lockedOrientation = false;

    /**
     * Registered in a field initialiser, so registration happens when the fragment is constructed,
     * before it is created, as the result API requires.
     */
    ActivityResultLauncher<Intent> mOnActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    int requestCode = 0;
                    if (activityResult.getData() != null) {
                        // The code is read from the returned data, so it comes back only if the
                        // launched screen echoes the extra; otherwise, or when there is no data,
                        // it is 0.
                        requestCode = activityResult.getData().getIntExtra("POPUP_EXTRA_REQUEST_CODE", 0);
                    }
                    BaseFragment.this.onActivityResult(requestCode, activityResult.getResultCode(), activityResult.getData());
                }
            });

    @Override
    public void onDestroy() {
        super.onDestroy();

        new Thread(() -> {
            try {
                // An interrupt is swallowed and the clearing still runs; onDelayedDestroy runs on
                // this background thread, not the main thread.
                Thread.sleep(DELAY_DESTROY_TIME);
            } catch (Exception ignored) {
            }
            onDelayedDestroy();
        }).start();
    }

    /**
     * Called after 3 seconds of the fragment being destroyed.
     */
    public void onDelayedDestroy() {
        mContext = null;
        mMainActivity = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached so that getMainActivity has a fallback when the fragment has no current host.
        mMainActivity = (MainActivity) getActivity();
    }

    @Override
    public Context getContext() {
        // Returns the cached context, which is null before onAttach and after onDelayedDestroy.
        return mContext;
    }

    public int getXperiaOrientation() {
        return mXperiaOrientation;
    }

    public void setXperiaOrientation(int xperiaOrientation) {
        // Any other flavor leaves the stored orientation unchanged.
        if ("Bravia".equals(getMainActivity().getString(R.string.product_flavor_xperia))) {
            mXperiaOrientation = xperiaOrientation;
            this.setToXperiaOrientation(getMainActivity());
        }
    }

    public void setToXperiaOrientation(Activity activity) {
        // While locked, the request is skipped; unlockOrientation reapplies the stored value
        // later.
        if (activity != null && !lockedOrientation)
            activity.setRequestedOrientation(mXperiaOrientation);
    }

    public void lockOrientation() {
        if ("Bravia".equals(getMainActivity().getString(R.string.product_flavor_xperia))) {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                lockedOrientation = true;
                Utility.lockOrientation(mainActivity);
            }
        }
    }

    public void unlockOrientation() {
        if ("Bravia".equals(getMainActivity().getString(R.string.product_flavor_xperia))) {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                lockedOrientation = false;
                Utility.unlockOrientation(mainActivity, mXperiaOrientation);
            }
        }
    }

    MainActivity getMainActivity() {
        // Prefers the current host when it is a MainActivity; otherwise uses the instance cached
        // in onCreate, which is null after onDelayedDestroy.
        if ((getActivity() != null) && (getActivity() instanceof MainActivity))
            return (MainActivity) getActivity();
        else
            return mMainActivity;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mRefreshPage) {
            // Each flag is cleared before its action runs, so a request primed again during that
            // action survives until the next resume.
            mRefreshPage = false;
            refreshPage();
        }

        if (mReturnToHome) {
            mReturnToHome = false;
            returnToHome();
        }

        // A new receiver is made on each resume, and onPause unregisters the one from the last
        // resume, keeping registrations paired.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receivedBroadcast(context, intent);
            }
        };

        getContext().registerReceiver(mBroadcastReceiver, new IntentFilter("com.obratia.bravialounge"));

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBroadcastReceiver != null) {
            getContext().unregisterReceiver(mBroadcastReceiver);
        }

    }

    public void receivedBroadcast(Context context, Intent intent) {
        // Assignment, not comparison: mRefresh takes the extra, which is false when absent, and
        // only true triggers a refresh.
        if (mRefresh = intent.getBooleanExtra("RefreshPage", false)) {
            refreshPage();
            mRefresh = false;
        }
    }

    public void primeRefreshPage() {
        mRefreshPage = true;
    }

    public void onCreditStatusChange() {
        // The refresh is deferred to the next onResume rather than run at once.
        primeRefreshPage();
    }

    public void refreshPage() {
    }

    public void primeReturnToHome() {
        mReturnToHome = true;
    }

    public void returnToHome() {
    }

    /**
     * Using {@code startActivityForResult} calls this method with the proper return requestCode
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches the intent through the activity result API.
     * {@code requestCode} will be returned as is in the {@code onActivityResult} method.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Adds the code to the caller's own intent object before launching.
        intent.putExtra("POPUP_EXTRA_REQUEST_CODE", requestCode);
        mOnActivityResultLauncher.launch(intent);
    }

}
