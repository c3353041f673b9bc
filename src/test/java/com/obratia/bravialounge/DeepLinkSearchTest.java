package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.obratia.bravialounge.fragments.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 24: a braviacore://launch link, as another app or the TV's launcher sends it, opens the app
 * at the splash; behind the splash's Widevine check MainActivity follows the link that
 * DeepLinkActivity kept: search, which runs the link's words (a title's link: DeepLinkActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeepLinkSearchTest {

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

    /** The link's VIEW intent starts DeepLinkActivity, which opens the splash; then MainActivity, as the splash starts it. */
    private void follow(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        System.setProperty("launch.activity", MainActivity.class.getName());
        launcher.startApp();
    }

    @Test
    public void aSearchLinkOpensSearchWithItsWords() throws Exception {
        follow("braviacore://launch?search=Harbour");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof SearchFragment
                && launcher.screen().contains("focus: CustomEditText inputText \"Harbour\""));
    }
}
