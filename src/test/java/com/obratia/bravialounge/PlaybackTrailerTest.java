package com.obratia.bravialounge;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.obratia.bravialounge.fragments.DetailsScreenTest;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerHolder;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/** Issue 21: a title's trailer plays in the player, from its details by the remote and from the mobile-data warning's OK. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PlaybackTrailerTest {

    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void start() throws Exception {
        StoredSession.start(launcher);
    }

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    private void waitUntilPlaying() throws Exception {
        StoredSession.waitFor(launcher, () -> PlaybackTest.player() != null && PlaybackTest.player().getExoPlayer() != null
                && PlaybackTest.player().getExoPlayer().getPlaybackState() >= 3);
    }

    @Test
    public void aTitlesTrailerPlaysFromItsDetails() throws Exception {
        // The details of the title, as a home row's click opens them: they fetch its trailer, and the
        // server's autoplay flag shows the trailer's button.
        ServiceLocator.getInstance().enqueueDownload(null, 101, "Home", null);
        StoredSession.waitForScreen(launcher, "\"PLAY TRAILER\"");
        // The button shows as the trailer is asked for; a person reaches it once the answer is in.
        StoredSession.waitFor(launcher, DetailsScreenTest::trailersIn);
        launcher.step("click movie_details_trailer_button");
        PlayerActivity player = PlayerHolder.getActivePlayer() == null ? null : PlayerHolder.getActivePlayer().getActivity();
        assertTrue(launcher.screen(), player instanceof BraviaPlayerActivity);
        assertTrue(player.getVideoPlayer().getVideoData().getTitle().endsWith("/streams/101-trailer.wav"));
        // It plays (a minute, at the clock's pace).
        StoredSession.waitFor(launcher, () -> player.getVideoPlayer().getExoPlayer() != null
                && player.getVideoPlayer().getExoPlayer().getPlaybackState() >= 3);
    }

    @Test
    public void theMobileDataWarningsOkStartsThePlayer() throws Exception {
        // As PlaybackHelper2 opens the warning (popup 701) where it applies, with the player's extras.
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
        extras.putString("EXTRA_PLAYBACK_URL", "http://127.0.0.1:" + System.getProperty("stub.server.port") + "/streams/101-trailer.wav");
        MainActivity main = MainActivity.getInstance();
        main.startActivityForResult(new Intent(main, PopupActivity.class).putExtras(extras)
                .putExtra("POPUP_EXTRA_REQUEST_CODE", 701), 701);
        launcher.step("wait 0");
        launcher.step("click OK");
        waitUntilPlaying();
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + PlayerActivity.class.getName()));
    }

}
