package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;

import com.draratro.exoplayer.cast.CastState;
import com.obratia.bravialounge.fragments.CastBottomBarFragment;
import com.obratia.bravialounge.fragments.DetailsFragment;
import com.obratia.bravialounge.fragments.SearchFragment;
import com.obratia.bravialounge.fragments.SettingsFragment;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core_ui_page.fragments.PageFragment;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import castmanager.CastManager;
import host.AppLauncher;
import host.StoredSession;
import model.CastEvent;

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

        StoredSession.waitForHome(launcher);
        launcher.step("click menu_settings");
        assertTrue(launcher.screen(), MainActivity.getInstance().getCurrentFragment() instanceof SettingsFragment);
        assertEquals(MainActivity.MenuSection.Settings, MainActivity.getViewModel().getSelectedSection());
        // The settings' credit and support requests reach the server: no connection-lost popup opens over them.
        launcher.step("wait 2000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName() + "\n"));
    }

    @Test
    public void eachMenuSectionsPageShowsItsTitlesAndATileOpensItsDetails() throws Exception {
        // IMAX is offered where the developer form's IMAX catalogue box is ticked.
        BraviaAppManager.putBooleanPreference(RuntimeEnvironment.getApplication(), BraviaAppManager.FORCED_USE_IMAX, true);
        StoredSession.start(launcher);
        String unlimited = "The Quiet Harbour|Paper Lanterns|Northern Lines";
        String[][] sections = {
                {"menu_library", "my-library", "The Quiet Harbour"},
                {"unlimitedStreamingContent", "unlimited-streaming", unlimited},
                {"contentToRedeemContent", "movies-to-redeem", "Storm over Kellan Ridge|The Last Cartographer"},
                // Discover TV has no title of the app's own: its header shows the server's page title.
                {"discoverTVContent", "discover-tv", unlimited, "Discover TV"},
                {"imaxContent", "imax", "The Last Cartographer|Storm over Kellan Ridge|Paper Lanterns"},
                {"menu_backstage", "studio", unlimited}};
        for (String[] section : sections) {
            launcher.step("click " + section[0]);
            StoredSession.waitFor(launcher, () -> section[1].equals(currentPageLink()) && tiles() > 0);
            if (section.length > 3) {
                StoredSession.waitForScreen(launcher, "\"" + section[3] + "\"");
            }
            // By the remote: from the page's header left to the menu, right onto the row's first tile, which opens.
            launcher.step("DPAD_LEFT");
            launcher.step("DPAD_RIGHT");
            launcher.step("DPAD_CENTER");
            // The page's top details name the focused title too, so the details are waited for.
            StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment
                    && launcher.screen().matches("(?s).*\"(" + section[2] + ")\".*"));
            launcher.step("BACK");
            StoredSession.waitFor(launcher, () -> section[1].equals(currentPageLink()));
        }
    }

    /** The menu and Movies to Redeem's header show the server's credits (the viewer's 2) from the start, before any details. */
    @Test
    public void theMenuAndMoviesToRedeemShowTheServersCreditsFromTheStart() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        StoredSession.waitForScreen(launcher, "\"Settings\" \"2\"");
        launcher.step("click contentToRedeemContent");
        StoredSession.waitFor(launcher, () -> "movies-to-redeem".equals(currentPageLink()) && tiles() > 0);
        // The header's title is the section's ("Redeem"), not "You have no credits left".
        assertTrue(launcher.screen(), launcher.screen().contains("texts: \"2\" \"Redeem\" \"Home\""));
    }

    static String currentPageLink() {
        Fragment page = MainActivity.getInstance().getCurrentFragment();
        return page instanceof PageFragment ? ((PageFragment) page).getNavigationLink() : null;
    }

    /** The titles' tiles in the rows of the page shown. */
    static int tiles() {
        int count = 0;
        for (HorizontalGridView row : rows(MainActivity.getInstance().findViewById(R.id.fragment_container))) {
            count += row.getChildCount();
        }
        return count;
    }

    private static List<HorizontalGridView> rows(View view) {
        List<HorizontalGridView> rows = new ArrayList<>();
        if (view instanceof HorizontalGridView && view.isShown()) {
            rows.add((HorizontalGridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return rows;
    }

    @Test
    public void menusSearchOpensTheSearchScreen() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);

        launcher.step("click menu_search");
        assertTrue(launcher.screen(), MainActivity.getInstance().getCurrentFragment() instanceof SearchFragment);
    }

    /** Finds 87 and 94: the cast bar of a home that closed is told of no later cast state. */
    @Test
    public void aClosedHomesCastBarIsToldOfNoLaterCastState() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("restart");
        StoredSession.waitForHome(launcher);
        Logger2.setEnabled(true);
        try {
            CastManager.getInstance().onStateChanged(CastState.NOT_CONNECTED, CastEvent.UNKNOWN);
        } finally {
            Logger2.setEnabled(false);
        }
        // The first home's bar, gone with its activity, would find no activity to draw on.
        assertFalse(ShadowLog.getLogsForTag(CastBottomBarFragment.TAG).stream().anyMatch(log -> log.msg.contains("null activity")));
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
