package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertTrue;

import com.obratia.bravialounge.MainActivity;

import org.junit.Test;

import host.StoredSession;

/** Issue 20: a series opens its TV details; its Episodes tab lists a season's episodes, and an episode plays. */
public class SeriesDetailsTest extends DetailsScreenTest {

    @Test
    public void seriesShowsItsEpisodesAndPlaysOne() throws Exception {
        open(300);
        assertTrue(MainActivity.getInstance().getCurrentFragment() instanceof TvDetailsFragment);
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"Northern Lines\""));
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_RIGHT");
        // Each season's answer puts its episodes in the grid, so either season's may be the one shown.
        StoredSession.waitFor(launcher, () -> launcher.screen().contains(".E 1 - "));
        assertTrue(launcher.screen(), launcher.screen().contains(".E 2 - "));
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.core_ui_player.PlayerActivity"));
    }
}
