package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;

import org.junit.Test;

import host.AppLauncher;
import host.StoredSession;

/** Issue 20: an account without credits asks to redeem a title: popup 590 says so, and nothing is redeemed. */
public class NoCreditsRedeemTest extends DetailsScreenTest {

    /** The newcomer signed in before this start and has yet to accept the updated legal documents, which the start asks for first. */
    @Override
    public void signIn() throws Exception {
        StoredSession.signIn(launcher.startServer(), "newcomer@example.com", "firstday2");
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.startApp();
        launcher.step("allow");
        StoredSession.waitForScreen(launcher, "New legal documents");
        launcher.step("click dialog_popup_checkbox");
        launcher.step("click OK");
        // The data options, which open on NEXT: RIGHT to the footer, UP past the legals' two rows
        // to their switch, which accepts them; NEXT goes on.
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout header_indicator");
        for (String key : new String[] {"DPAD_RIGHT", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_CENTER"}) {
            launcher.step(key);
        }
        launcher.step("click header_indicator");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== " + MainActivity.class.getName() + "\n"));
    }

    @Test
    public void withoutCreditsRedeemShowsNotEnoughCredits() throws Exception {
        View details = open(103);
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_redeem_button).getVisibility());

        launcher.step("click movie_details_redeem_button");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        assertTrue(launcher.screen(), launcher.screen().contains("Not enough credits"));
        launcher.step("click OK");
        StoredSession.waitForScreen(launcher, "== " + MainActivity.class.getName());
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_redeem_button).getVisibility());
    }
}
