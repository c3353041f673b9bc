package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.utils.PlaybackHelper2;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/** Issue 21: a title's trailer plays in the player, from details' extras and from the mobile-data warning's OK. */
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
    public void aTitlesTrailerPlays() throws Exception {
        AtomicReference<ContentDetails> title = new AtomicReference<>();
        BraviaAppManager.getContentManager().fetchTitle(101, new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails details, BaseSession.RequestKind kind) {
                // As the details screen checks for trailers: the data layer keeps the title's in it.
                BraviaAppManager.getContentManager().fetchTitleExtras(details, new BaseSession.Callback<ContentDetails.Warning>() {
                    @Override
                    public void onSuccess(ContentDetails.Warning trailer, BaseSession.RequestKind kind) {
                        title.set(details);
                    }

                    @Override
                    public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
                    }
                });
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
            }
        });
        StoredSession.waitFor(launcher, () -> title.get() != null);
        assertEquals(1, title.get().getWarnings().size());
        // The extras the movie details' trailer hands to MainActivity.
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
        extras.putSerializable("EXTRA_MAIN_CONTENT_ITEM", new MediaTitle(title.get()));
        extras.putString("EXTRA_PLAYBACK_URL", title.get().getMessage());
        MainActivity.getInstance().openFragmentWithRunnable(extras, () -> { });
        waitUntilPlaying();
        assertEquals(title.get().getMessage(), PlaybackTest.player().getVideoData().getTitle());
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
