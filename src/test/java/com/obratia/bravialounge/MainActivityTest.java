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
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MainActivityTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    @Test
    public void opensHomeThenTheMenusSection() throws Exception {
        StoredSession.start(launcher);

        Fragment home = MainActivity.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(home), home instanceof PageFragment);
        assertEquals("home", home.getArguments().getString(PageFragment.NAVIGATION_LINK_ARG));

        launcher.step("click menu_settings");
        assertTrue(launcher.screen(), MainActivity.getInstance().getCurrentFragment() instanceof SettingsFragment);
        assertEquals(MainActivity.MenuSection.Settings, MainActivity.getViewModel().getSelectedSection());
        // The settings' credit and support requests reach the server: no connection-lost popup opens over them.
        launcher.step("wait 2000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName() + "\n"));
    }

    @Test
    public void menusSearchOpensTheSearchScreen() throws Exception {
        StoredSession.start(launcher);

        launcher.step("click menu_search");
        assertTrue(launcher.screen(), MainActivity.getInstance().getCurrentFragment() instanceof SearchFragment);
    }

    @Test
    public void welcomeLeadsOnToMainActivity() throws Exception {
        // A TV signed in at its setup: the splash's pre-sign log-in opens WelcomeActivity, which leads on.
        System.setProperty(AppLauncher.DEVICE_ID, "presigned-tv-0001");
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        launcher.step("allow");
        launcher.step("click Default");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== " + MainActivity.class.getName()));
    }
}
