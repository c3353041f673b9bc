/*
 * Hosts a single fragment chosen at runtime. The launching intent names the fragment class under
 * EXTRA_FRAGMENT_CLASS_NAME and its arguments bundle under EXTRA_FRAGMENT_ARGS. onCreate creates
 * the fragment by reflection and puts it into fragmentContainer; any failure finishes the
 * activity. The lifecycle observer, registered through Utility in onStart and unregistered in
 * onDestroy, finishes this activity when its onStop fires. While the shared player state reports a
 * cast session and a watch group manager exists, castCallback is added to that manager in onResume
 * and removed in onPause. The screen is locked to portrait.
 */
package com.obratia.core_ui_player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.utility.Utility;
import com.obratia.networking.Logger2;

public class ActivityFragmentHolder extends FragmentHostActivity {

    public final static String EXTRA_FRAGMENT_CLASS_NAME = "FRAGMENT_PACKAGE_NAME";
    public final static String EXTRA_FRAGMENT_ARGS       = "FRAGMENT_PACKAGE_ARGS";
    private static final String TAG23 = ActivityFragmentHolder.class.getSimpleName();

    /**
     * When onStop fires, the observer logs and then finishes this holder.
     */
    DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStop(@NonNull LifecycleOwner owner) {

            Logger2.logDebug(getTag(), "Application backgrounded");
            DefaultLifecycleObserver.super.onStop(owner);

            // Close the holder when the application is stopped
            ActivityFragmentHolder.this.finish();

        }
    };
    private   Fragment fragment = null;
    /**
     * This is built when the activity object is created, so PlayerHolder must already have an
     * active player at that point.
     */
    PlayerCommandListener castCallback = new PlayerCommandListener(PlayerHolder.getActivePlayer().getActivity(), ServiceLocator.getInstance().getWatchGroupManager());;

    static String getTag() {

        return TAG23;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        inflateContentView(R.layout.activity_fragment_holder);

        Bundle bundle = getIntent().getExtras();

        try {

            // A missing extras bundle, a missing or unknown class name, a class without an
            // accessible no-argument constructor, or a class that is not a Fragment all throw here
            // and are caught below.
            this.fragment = (Fragment)Class.forName(bundle.getString(ActivityFragmentHolder.EXTRA_FRAGMENT_CLASS_NAME)).newInstance();
            // If the arguments bundle extra is absent, the fragment gets null arguments.
            this.fragment.setArguments(bundle.getBundle(ActivityFragmentHolder.EXTRA_FRAGMENT_ARGS));

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Add animations to the transaction
            fragmentTransaction.setCustomAnimations(R.anim.enter_animation, R.anim.exit_animation,
                    R.anim.enter_animation, R.anim.exit_animation);
            // The fragment's tag is the current back-stack entry count as a string; the
            // transaction does not add to the back stack.
            fragmentTransaction.replace(R.id.fragmentContainer, this.fragment, String.valueOf(this.getSupportFragmentManager()
                    .getBackStackEntryCount()));
            // Allowing state loss stops the commit from throwing if state is already saved, at the
            // cost of the transaction not being restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            // Any failure while creating or attaching the fragment closes the holder instead of
            // showing an empty screen.
            this.finish();
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Unregister the lifecycle observer when the activity is destroyed
        Utility.unregisterLifecycleObserver(this.lifecycleObserver);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The same cast-session and manager check guards the matching addListener call in
        // onResume.
        if (PlayerHolder.getSharedState().getCastSessionOf() && ServiceLocator.getInstance().getWatchGroupManager() != null) {

            ServiceLocator.getInstance().getWatchGroupManager().removeListener(this.castCallback);

        }
    }

    @Override
    public void onResume() {

        super.onResume();

        if (PlayerHolder.getSharedState().getCastSessionOf() && ServiceLocator.getInstance().getWatchGroupManager() != null) {

            ServiceLocator.getInstance().getWatchGroupManager().addListener(this.castCallback);

        }
    }

    @Override
    public void onStart() {

        super.onStart();

        // Register the lifecycle observer when the activity starts
        Utility.registerLifecycleObserver(this.lifecycleObserver);
    }

}
