package com.obratia.core_ui_page.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.obratia.bravialounge.MainActivity;
import com.obratia.core.data.MockGuide;
import com.obratia.core_ui_page.epg.EpgView;
import com.obratia.core_ui_player.PlayerHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** Issue 81: down from a later programme into a channel whose schedule ends before it stops at that channel's last one. */
    @Test
    public void downPastTheEndOfTheNextChannelsScheduleSelectsItsLastProgramme() {
        long now = System.currentTimeMillis();
        MockGuide guide = new MockGuide();
        EpgView view = new EpgView(RuntimeEnvironment.getApplication(), guide);
        MockGuide.Channel2 films = new MockGuide.Channel2("Films", 1);
        films.getPrograms().add(new MockGuide.ScheduleEntry(1, "Now", now - 600_000, 3_600_000, null, true));
        films.getPrograms().add(new MockGuide.ScheduleEntry(2, "Later", now + 3_000_000, 3_600_000, null, true));
        MockGuide.Channel2 news = new MockGuide.Channel2("News", 2);
        news.getPrograms().add(new MockGuide.ScheduleEntry(3, "Bulletin", now - 600_000, 1_800_000, null, true));
        guide.getChannels().add(films);
        guide.getChannels().add(news);
        view.setEpgListener(new EpgView.EpgListener() {
            public void onEntrySelected(MockGuide.Channel2 channel, MockGuide.ScheduleEntry entry) { }
            public void onEntryChanged(MockGuide.Channel2 channel, MockGuide.ScheduleEntry entry) { }
            public void onImagesLoaded() { }
            public void onEntryActivated(MockGuide.Channel2 channel, MockGuide.ScheduleEntry entry) { }
        });
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("Bulletin", view.getSelectedEntry().getTitle());
    }
}
