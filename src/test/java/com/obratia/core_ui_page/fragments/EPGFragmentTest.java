package com.obratia.core_ui_page.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obratia.bravialounge.MainActivity;
import com.obratia.core_ui_player.PlayerHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * The live TV guide by the remote: home's "Live TV" banner opens the page live-tv, the guide loads the server
 * stand-in's channels and plays the selected one; back in the guide, DPAD moves to the next channel's programme, and
 * the centre plays that channel too.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class EPGFragmentTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void theGuideShowsTheChannelsAndPlaysOne() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForScreen(launcher, "\"Unlimited Streaming\"");
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("\"Live TV\""));
        launcher.step("click Live TV");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.BraviaPlayerActivity\n"));
        launcher.step("BACK");
        // The guide fetches its channels again as it resumes; the playing channel is not started again.
        launcher.step("wait 3000");
        StoredSession.waitForScreen(launcher, "\"The Quiet Harbour\"");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.MainActivity\n"));
        EPGFragment guide = (EPGFragment) MainActivity.getInstance().getCurrentFragment();
        assertEquals(2, guide.getChannelList().getChannels().size());
        launcher.step("DPAD_DOWN");
        StoredSession.waitForScreen(launcher, "\"Northern Lines\"");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.BraviaPlayerActivity\n")
                && PlayerHolder.getActivePlayer().getActivity().getVideoPlayer().getPosition() > 0);
    }
}
