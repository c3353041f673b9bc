package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratia.bravialounge.R;

import org.junit.Test;

import host.StoredSession;

/** Issue 20: Movie details shows its texts and buttons; Play starts the player. */
public class MovieDetailsTest extends DetailsScreenTest {

    @Test
    public void showsItsTextsAndPlaysTheSubscribedTitle() throws Exception {
        View details = open(101);
        assertTrue(launcher.screen(), launcher.screen().contains("\"The Quiet Harbour\""));
        assertTrue(launcher.screen(), launcher.screen().contains("A lighthouse keeper finds a message"));
        // Issue 58: the title line holds the running time ("01:42:00").
        assertTrue(launcher.screen(), launcher.screen().contains("\"The Quiet Harbour | 1h 42m | "));
        assertEquals(View.VISIBLE, details.findViewById(R.id.play_purchase_star_button).getVisibility());
        // Issue 34: the account owns it, so it offers no Buy.
        assertEquals(View.GONE, details.findViewById(R.id.movie_details_purchase_button).getVisibility());
        // Never watched: the button plays from the start (the title's id is no playback position).
        assertTrue(launcher.screen(), launcher.screen().contains("\"PLAY\""));

        launcher.step("click play_purchase_star_button");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.BraviaPlayerActivity"));
    }

    /**
     * A title the account holds in no way (rent or redeem it) offers no Play, whose press found no SKU to play; without a
     * trailer it offers none to play.
     */
    @Test
    public void offersNoPlayForATitleNotHeld() throws Exception {
        View details = open(104);
        StoredSession.waitFor(launcher, () -> details.findViewById(R.id.movie_details_redeem_button).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.play_purchase_star_button).getVisibility());
        // Issue 34: it has no trailer, so no PLAY TRAILER (the autoplay flag alone showed one).
        assertEquals(View.GONE, details.findViewById(R.id.movie_details_trailer_button).getVisibility());
    }
}
