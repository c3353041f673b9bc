package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obratia.bravialounge.managers.BraviaAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 26: the jobs that the server stand-in's partner data leads to from MainActivity's home
 * page: the partners page (a chapter page) with its external voucher button and its studio banner,
 * which opens the partner exit page; and the expiry warning of a PlayStation membership.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PartnerJobsTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty(AppLauncher.BEHIND_CHECK);
    }

    private void openPartners() throws Exception {
        StoredSession.start(launcher);
        // By the remote: down the home rows to Partners, the last, below the top details.
        StoredSession.waitForHome(launcher);
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("\"Partners\""));
        launcher.step("click Partners");
        StoredSession.waitForScreen(launcher, "\"Example Studio\"");
    }

    @Test
    public void theVoucherButtonClaimsTheAvailableVoucherAndOpensItsPage() throws Exception {
        openPartners();
        launcher.step("click Claim your game voucher");
        // Available, then claimed: the button's own page opens.
        StoredSession.waitForScreen(launcher, "\"Your game voucher is claimed\"");
    }

    @Test
    public void theStudioBannerOpensThePartnerExitPageWhoseButtonHandsTheLinkOn() throws Exception {
        openPartners();
        // By the remote: down to the page's last row, the studio banner, which opens.
        for (int i = 0; i < 3; i++) {
            launcher.step("DPAD_DOWN");
        }
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== " + PartnerExitActivity.class.getName())
                && launcher.screen().contains("\"Open Example Studio\"") && launcher.screen().contains("focus: MaterialTextView cta_text_secondary"));

        launcher.step("DPAD_UP");
        launcher.step("DPAD_CENTER");
        // No app here answers the partner's link: the page's error popup (internal error 1001) shows.
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== " + PopupActivity.class.getName())
                && launcher.screen().contains("1001"));
    }

    @Test
    public void anExpiredMembershipIsWarnedOfOnceOnHome() throws Exception {
        // What the MDCIM sign-in stores with the session.
        BraviaAppManager.putBooleanPreference(RuntimeEnvironment.getApplication(), BraviaAppManager.LOGGED_IN_WITH_MDCIM, true);
        // The warning may already stand above home when the permission's answer has settled.
        StoredSession.launch(launcher, "member@example.com", "playing3");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== " + PopupActivity.class.getName()));
        assertEquals(403, Shadows.shadowOf(MainActivity.getInstance()).peekNextStartedActivity()
                .getIntExtra("POPUP_EXTRA_REQUEST_CODE", 0));

        // Back on home, whose return checks the membership again: no second warning.
        launcher.step("BACK");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== " + MainActivity.class.getName()));
        launcher.step("wait 3000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName()));
    }
}
