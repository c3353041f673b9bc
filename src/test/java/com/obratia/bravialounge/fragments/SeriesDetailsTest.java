package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obratia.bravialounge.MainActivity;

import org.junit.Test;

import host.StoredSession;

/**
 * Issue 20: a series opens its TV details; its Episodes tab lists its first season's episodes, and an episode plays.
 * Issue 34: the tab's season list holds each season, and choosing the second shows its episodes.
 */
public class SeriesDetailsTest extends DetailsScreenTest {

    @Test
    public void seriesShowsEachSeasonsEpisodesAndPlaysOne() throws Exception {
        open(300);
        assertTrue(MainActivity.getInstance().getCurrentFragment() instanceof TvDetailsFragment);
        StoredSession.waitForScreen(launcher, "\"Northern Lines\"");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_RIGHT");
        // The seasons are fetched in the series' order and the first season's episodes fill the grid,
        // whichever season answers last.
        StoredSession.waitForScreen(launcher, "First Snow");
        assertTrue(launcher.screen(), launcher.screen().contains("The Signal Box"));
        launcher.step("wait 2000");
        assertFalse(launcher.screen(), launcher.screen().contains("Spring Thaw"));
        // Down to the season list, right to season 2, whose episodes replace the first season's.
        launcher.step("DPAD_DOWN");
        assertTrue(launcher.screen(), launcher.screen().contains("\"Season 1\" \"Season 2\""));
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "Spring Thaw");
        assertFalse(launcher.screen(), launcher.screen().contains("First Snow"));
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.core_ui_player.PlayerActivity"));
    }
}
