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
        assertEquals(View.VISIBLE, details.findViewById(R.id.play_purchase_star_button).getVisibility());

        launcher.step("click play_purchase_star_button");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.BraviaPlayerActivity"));
    }
}
