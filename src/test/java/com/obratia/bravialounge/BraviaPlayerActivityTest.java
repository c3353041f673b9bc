/*
 * Starts the app with a stored session and asks the main activity to start playback with a title's
 * extras. It then waits until the player screen is shown with that title's name.
 */
package com.obratia.bravialounge;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.obratia.core_ui.data.PlaybackParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 5: the player screen (core_ui_player's PlayerActivity, as the app's BraviaPlayerActivity),
 * started by MainActivity with a title's extras, binds the title.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BraviaPlayerActivityTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        // Stops the launcher after each test so that no app run carries over into the next.
        launcher.stop();
    }

    @Test
    public void startedWithATitlesExtrasBindsTheTitle() throws Exception {
        StoredSession.start(launcher);

        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
        extras.putInt("EXTRA_PARENT_PRODUCT_ID", 101);
        extras.putString("EXTRA_PRODUCT_TITLE", "The Quiet Harbour");
        MainActivity.getInstance().startPlayback(extras);
        // The screen dump starts with "== " and the shown activity's class name, and it also
        // serves as the failure message below.
        String player = StoredSession.waitForScreen(launcher, "== " + BraviaPlayerActivity.class.getName());
        assertTrue(player, player.contains("\"The Quiet Harbour\""));
    }
}
