package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core_ui.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/** Issue 20: a title's details screen, opened from the home page for the subscribed sample account. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MovieDetailsTest {

    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void signIn() throws Exception {
        StoredSession.signIn(launcher.startServer());
        System.setProperty("launch.activity", MainActivity.class.getName());
        launcher.startApp();
    }

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    private View open(int id) throws Exception {
        ServiceLocator.getInstance().enqueueDownload(null, id, "Home", null);
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment);
        launcher.step("wait 2000");
        return MainActivity.getInstance().getCurrentFragment().getView();
    }

    @Test
    public void showsItsTextsAndPlaysTheSubscribedTitle() throws Exception {
        View details = open(101);
        assertTrue(launcher.screen(), launcher.screen().contains("\"The Quiet Harbour\""));
        assertTrue(launcher.screen(), launcher.screen().contains("A lighthouse keeper finds a message"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.play_purchase_star_button).getVisibility());

        launcher.step("click play_purchase_star_button");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.BraviaPlayerActivity"));
    }

    @Test
    public void redeemsATitleWithACredit() throws Exception {
        View details = open(103);
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_redeem_button).getVisibility());

        // Popup 501 asks to redeem; its OK redeems the title, and popup 502 tells so.
        launcher.step("click movie_details_redeem_button");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
        launcher.step("click OK");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity")
                && BraviaAppManager.getAvailableCredits() == 1);
        launcher.step("click OK");
        launcher.step("wait 2000");

        // The server's credits are one fewer, and the title is owned: it plays, and no longer offers a redemption.
        assertEquals(View.GONE, details.findViewById(R.id.movie_details_redeem_button).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.play_purchase_star_button).getVisibility());
    }
}
