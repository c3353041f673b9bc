package com.obratia.bravialounge;

import android.graphics.Color;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

import com.obratia.bravialounge.fragments.DetailsScreenTest;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui_player.PlayerHolder;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 51, in a process of its own (issue 64): no earlier test there ran the app without the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleCueColourTest {

    /** Issue 51: over the playing title (the captions key), the remote chooses the text colour YELLOW on the font
     * settings tab (its Text colour heading, then down its values), and the player draws its cue in yellow. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void onATvTheRemoteChoosesYellowTextAndThePlayerDrawsTheCueYellow() throws Exception {
        AppLauncher launcher = new AppLauncher();
        try {
            StoredSession.start(launcher);
            ServiceLocator.getInstance().enqueueDownload(null, 101, "Home", null);
            StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
            launcher.step("click play_purchase_star_button");
            StoredSession.waitFor(launcher, () -> PlaybackTest.player() != null && PlaybackTest.player().getExoPlayer() != null);
            launcher.step("CAPTIONS");
            for (String key : "DPAD_RIGHT DPAD_CENTER DPAD_CENTER DPAD_DOWN DPAD_DOWN DPAD_DOWN DPAD_DOWN DPAD_DOWN DPAD_CENTER BACK".split(" ")) {
                launcher.step(key);
            }
            StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"The harbour is quiet tonight.\"")
                    && cueStyle().foregroundColor == Color.YELLOW);
        } finally {
            launcher.stop();
        }
    }

    /** The style the player's subtitle view draws its cues in. */
    private static CaptionStyleCompat cueStyle() {
        SubtitleView view = PlayerHolder.getActivePlayer().getActivity().findViewById(R.id.exo_subtitles);
        try {
            Field style = SubtitleView.class.getDeclaredField("style");
            style.setAccessible(true);
            return (CaptionStyleCompat) style.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
