package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.obratia.bravialounge.fragments.SettingsFragment;
import com.obratia.core_ui_page.fragments.PageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 8: MainActivity, started as SplashActivity starts it for a stored session, opens the home
 * section's page and switches section from the menu; WelcomeActivity leads on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MainActivityTest {

    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void signIn() throws Exception {
        StoredSession.signIn(launcher.startServer());
    }

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    @Test
    public void opensHomeThenTheMenusSection() throws Exception {
        System.setProperty("launch.activity", MainActivity.class.getName());
        launcher.startApp();

        Fragment home = MainActivity.getInstance().getCurrentFragment();
        assertTrue(String.valueOf(home), home instanceof PageFragment);
        assertEquals("home", home.getArguments().getString(PageFragment.NAVIGATION_LINK_ARG));

        launcher.step("click menu_settings");
        assertTrue(launcher.screen(), MainActivity.getInstance().getCurrentFragment() instanceof SettingsFragment);
        assertEquals(MainActivity.MenuSection.Settings, MainActivity.getViewModel().getSelectedSection());
    }

    @Test
    public void welcomeLeadsOnToMainActivity() throws Exception {
        System.setProperty("launch.activity", WelcomeActivity.class.getName());
        launcher.startApp();
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + WelcomeActivity.class.getName()));

        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== " + MainActivity.class.getName()));
    }
}
