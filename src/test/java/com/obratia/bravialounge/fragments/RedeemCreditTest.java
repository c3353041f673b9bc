package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;

import org.junit.Test;

import host.StoredSession;

/** Issue 20: Redeem with a credit: 501, then 502; the server's credits are one fewer and the title is owned. */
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
    }
}
