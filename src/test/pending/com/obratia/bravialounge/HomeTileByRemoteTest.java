package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.bravialounge.fragments.DetailsFragment;
import com.obratia.bravialounge.fragments.SearchFragment;
import com.obratia.bravialounge.fragments.SettingsFragment;
import com.obratia.core_ui_page.fragments.PageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issues 8 and 12: MainActivity, started as SplashActivity starts it for a stored session, opens the
 * home section's page, switches section from the menu (settings with the server's data, search) and
 * opens a title's details; WelcomeActivity leads on to MainActivity.
 */
/** Waiting (not in CI): with a stored session, the home page's last row (the Partners banner) takes the focus as it
 * loads, so two DPAD_DOWN land on it, not on the first row's first tile (by input after a sign-in they do reach it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeTileByRemoteTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    @Test
    public void aTitleOfTheHomePageOpensItsDetails() throws Exception {
        StoredSession.start(launcher);

        // By the remote: down past the page's header onto the first row's first tile, which DPAD_CENTER opens.
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"Unlimited Streaming\""));
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_DOWN");
        View tile = MainActivity.getInstance().getWindow().getDecorView().findFocus();
        assertTrue(launcher.screen(), tile != null && tile.getParent() instanceof HorizontalGridView);
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment);
        launcher.step("wait 1000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName() + "\n"));
        assertTrue(MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment);
    }

}
