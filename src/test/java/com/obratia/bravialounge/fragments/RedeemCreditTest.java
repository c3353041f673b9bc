package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import host.StoredSession;

/** Issue 20: Redeem with a credit: 501, then 502; the server's credits are one fewer and the title is owned (issue 36: and in the purchase history; issue 43: the menu's count). */
public class RedeemCreditTest extends DetailsScreenTest {

    @Test
    public void redeemsATitleWithACredit() throws Exception {
        View details = open(103);
        assertEquals(View.VISIBLE, details.findViewById(R.id.movie_details_redeem_button).getVisibility());

        // Popup 501 asks to redeem; its OK redeems the title, and popup 502 tells so.
        launcher.step("click movie_details_redeem_button");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        // Its words name the title and the credits the redemption takes (the title's availability: one).
        assertTrue(launcher.screen(), launcher.screen().contains("Redeem Storm over Kellan Ridge with a credit?"));
        assertTrue(launcher.screen(), launcher.screen().contains("Redeeming uses 1 credit(s)"));
        launcher.step("click OK");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity")
                && BraviaAppManager.getAvailableCredits() == 1);
        launcher.step("click OK");

        // The server's credits are one fewer, and the title is owned: it plays, and no longer offers a redemption.
        StoredSession.waitFor(launcher, () -> details.findViewById(R.id.movie_details_redeem_button).getVisibility() == View.GONE
                && details.findViewById(R.id.play_purchase_star_button).getVisibility() == View.VISIBLE);
        // Issue 43: the top bar and the menu show the new count (the details' credit update refreshes the screen).
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("texts: \"1\" ")
                && launcher.screen().contains("\"Settings\" \"1\""));

        // The purchase history lists what the account holds by how it got it: this title redeemed today (the
        // server's date), The Quiet Harbour bought.
        launcher.step("BACK");
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_settings");
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout settings_option_account");
        launcher.step("DPAD_RIGHT");
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        StoredSession.waitForScreen(launcher, "\"The Quiet Harbour\" \"Bought on 2026/01/02: 9.99 GBP\" "
                + "\"Storm over Kellan Ridge\" \"Redeemed on " + today + ": 1 credits\" \"Home\"");
    }
}
