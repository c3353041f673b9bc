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
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerHolder;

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

/** Issue 21: the player plays the stand-in's stream, works by the remote and reports where it stopped. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PlaybackTest {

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

    private static VideoPlayerController player() {
        PlayerActivity activity = PlayerHolder.getActivePlayer().getActivity();
        return activity == null ? null : activity.getVideoPlayer();
    }

    private void waitUntilPlaying() throws Exception {
        StoredSession.waitFor(launcher, () -> player() != null && player().getExoPlayer() != null
                && player().getExoPlayer().getPlaybackState() >= 3);
    }

    /** Plays the movie as its details' play button hands it to MainActivity. */
    private void playMovie() throws Exception {
        AtomicReference<ContentDetails> title = new AtomicReference<>();
        BraviaAppManager.getContentManager().fetchTitle(101, new BaseSession.Callback<ContentDetails>() {
            @Override
            public void onSuccess(ContentDetails details, BaseSession.RequestKind kind) {
                title.set(details);
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
            }
        });
        StoredSession.waitFor(launcher, () -> title.get() != null);
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);
        extras.putSerializable("EXTRA_CONTENT_ITEM", new MediaTitle(title.get()));
        extras.putLong("EXTRA_PLAYBACK_POSITION", 0L);
        extras.putInt("EXTRA_REQUEST_CODE", 1);
        MainActivity.getInstance().openFragmentWithRunnable(extras, () -> { });
        waitUntilPlaying();
    }

    @Test
    public void aMovieFromDetailsPlaysPausesSeeksAndShowsAsContinueWatching() throws Exception {
        playMovie();

        // A first key brings the remote onto the controls; centre then pauses.
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        assertEquals(VideoPlayerController.PlayerState.PAUSED, player().getPlayerState());
        // The stand-in's stream may have played to its end already: seek back, then forward.
        launcher.step("DPAD_LEFT");
        launcher.step("wait 1500");
        long back = player().getPosition();
        launcher.step("DPAD_RIGHT");
        launcher.step("wait 1500");
        assertTrue(launcher.screen(), player().getPosition() > back);

        launcher.step("BACK");
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"Continue Watching\""));
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName()));
    }

    @Test
    public void theLanguageScreensSubtitleChoiceComesBackToThePlayer() throws Exception {
        playMovie();
        AtomicReference<Activity> languages = new AtomicReference<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof LanguageSelectionActivity) {
                    languages.set(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        launcher.step("CAPTIONS");
        assertTrue(launcher.screen(), languages.get() != null);

        // The choice the screen's subtitle options return (its layout is the language part's).
        languages.get().setResult(Activity.RESULT_OK, new Intent()
                .putExtra("RESULT_SUBTITLE_LANGUAGE", AudioFormatUtils.LanguageCode.FR));
        languages.get().finish();
        launcher.step("wait 0");
        assertEquals(AudioFormatUtils.LanguageCode.FR, player().getSubtitleLanguage());
        assertEquals(AudioFormatUtils.LanguageCode.FR, PlayerHolder.getSharedState().getActivationMode());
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
        assertEquals(title.get().getMessage(), player().getVideoData().getTitle());
    }

    @Test
    public void theMobileDataWarningsOkStartsThePlayer() throws Exception {
        // As PlaybackHelper2 opens the warning (popup 701) where it applies, with the player's extras.
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_TRAILER);
        extras.putString("EXTRA_PLAYBACK_URL", "http://127.0.0.1:" + System.getProperty("stub.server.port") + "/streams/101.wav");
        MainActivity main = MainActivity.getInstance();
        main.startActivityForResult(new Intent(main, PopupActivity.class).putExtras(extras)
                .putExtra("POPUP_EXTRA_REQUEST_CODE", 701), 701);
        launcher.step("wait 0");
        launcher.step("click OK");
        waitUntilPlaying();
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + PlayerActivity.class.getName()));
    }

    @Test
    public void theSpeedTestRunsAgainstTheServerAndShowsItsResult() throws Exception {
        launcher.step("click menu_settings");
        launcher.step("wait 2000");
        // Down the options to the speed test's (Pure Stream), then right to its entry.
        for (int i = 0; i < 6 && !launcher.screen().contains("focus: RelativeLayout settings_option_pure_stream"); i++) {
            launcher.step("DPAD_DOWN");
        }
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("Pure stream enabled description"));
    }

    @Test
    public void anEpisodeOfASeasonPlaysInTheLibrarysPlayer() throws Exception {
        AtomicReference<ArrayList<ContentDetails>> episodes = new AtomicReference<>();
        BraviaAppManager.getContentManager().fetchSeriesWithEpisodes(310,
                new BaseSession.Callback<Pair<ContentDetails, ArrayList<ContentDetails>>>() {
                    @Override
                    public void onSuccess(Pair<ContentDetails, ArrayList<ContentDetails>> season, BaseSession.RequestKind kind) {
                        episodes.set(season.second);
                    }

                    @Override
                    public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
                    }
                });
        StoredSession.waitFor(launcher, () -> episodes.get() != null);
        // As a season row's episode click plays the season from that episode on.
        PlaybackHelper2.playSeason(MainActivity.getInstance(), 310, episodes.get(), "", true);
        waitUntilPlaying();
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + PlayerActivity.class.getName()));
    }
}
