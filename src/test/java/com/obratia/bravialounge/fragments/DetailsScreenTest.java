package com.obratia.bravialounge.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.MainActivity;
import com.obratia.core_ui.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 20: a title's details screen, opened from the home page for the subscribed sample account, who
 * signed in before this start. Each job's test class runs in a process of its own, as the app keeps its
 * session and request URLs in statics.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public abstract class DetailsScreenTest {

    protected final AppLauncher launcher = new AppLauncher();

    @Before
    public void signIn() throws Exception {
        StoredSession.start(launcher);
    }

    @After
    public void stop() {
        launcher.stop();
    }

    protected View open(int id) throws Exception {
        ServiceLocator.getInstance().enqueueDownload(null, id, "Home", null);
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        return MainActivity.getInstance().getCurrentFragment().getView();
    }

    /** Whether MainActivity shows a title's details with their data in: the account's for the title, then the title's, bound. */
    public static boolean loaded() {
        Fragment shown = MainActivity.getInstance() == null ? null : MainActivity.getInstance().getCurrentFragment();
        return shown instanceof DetailsFragment && ((DetailsFragment) shown).productBound;
    }

    /** Whether the details shown have their title's trailers in, the first of which their trailer button plays. */
    public static boolean trailersIn() {
        Fragment shown = MainActivity.getInstance().getCurrentFragment();
        return shown instanceof DetailsFragment && ((DetailsFragment) shown).mediaItem.getMetadata() != null
                && !((DetailsFragment) shown).mediaItem.getMetadata().getTrailers().isEmpty();
    }
}
