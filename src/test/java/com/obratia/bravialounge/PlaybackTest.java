package com.obratia.bravialounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.draratro.exoplayer.speedtest.SpeedTestSettings;
import com.obratia.bravialounge.feature.playerdebug.PlayerDebugSelectionActivity;
import com.obratia.bravialounge.fragments.DetailsFragment;
import com.obratia.bravialounge.fragments.DetailsScreenTest;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.utils.PlaybackHelper2;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerHolder;
import com.obratia.core_ui_player.databinding.PlayerControlsBinding;

import java.util.ArrayList;
import java.util.List;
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
import stubs.server.AdRoutes;
import host.StoredSession;

/** Issue 21: the player plays the stand-in's stream, works by the remote and reports where it stopped; the debug options of both players show their stats. */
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

    static VideoPlayerController player() {
        PlayerActivity activity = PlayerHolder.getActivePlayer().getActivity();
        return activity == null ? null : activity.getVideoPlayer();
    }

    private void waitUntilPlaying() throws Exception {
        StoredSession.waitFor(launcher, () -> player() != null && player().getExoPlayer() != null
                && player().getExoPlayer().getPlaybackState() >= 3);
    }

    /** The title plays to its end in the clock's time (the host's audio output plays at its pace); the player then stands paused there (RESUME). */
    private void waitUntilPausedAtTheEnd() throws Exception {
        StoredSession.waitFor(launcher, () -> player().getExoPlayer().getPlaybackState() == Player.STATE_ENDED
                && player().getPlayerState() == VideoPlayerController.PlayerState.PAUSED);
    }

    /** Opens the movie's details as a home row's click does, and plays it by their play button. */
    private void playMovie() throws Exception {
        ServiceLocator.getInstance().enqueueDownload(null, 101, "Home", null);
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        launcher.step("click play_purchase_star_button");
        waitUntilPlaying();
    }

    /** Issue 47: the title pauses at its end (RESUME); a seek back stays paused, and one centre plays it. */
    @Test
    public void aMovieFromDetailsPlaysPausesAtItsEndSeeksAndShowsAsContinueWatching() throws Exception {
        playMovie();
        // Fast forward takes the title near its end, to which it plays.
        StoredSession.pressUntil(launcher, "MEDIA_FAST_FORWARD", () -> player().getPosition() > 200_000);
        waitUntilPausedAtTheEnd();
        // The overlay shows one state at a time: RESUME while paused, nothing over the playing title.
        assertTrue(launcher.screen(), launcher.screen().contains("\"RESUME\""));
        assertFalse(launcher.screen(), launcher.screen().contains("\"Ad\"") || launcher.screen().contains("Latency"));

        // A first key brings the remote onto the controls (the time bar); left seeks back, right forward.
        launcher.step("DPAD_DOWN");
        long before = player().getPosition();
        launcher.step("DPAD_LEFT");
        StoredSession.waitFor(launcher, () -> player().getPosition() < before
                && player().getExoPlayer().getPlaybackState() == Player.STATE_READY);
        assertFalse(player().getExoPlayer().getPlayWhenReady());
        launcher.step("DPAD_CENTER");
        assertEquals(VideoPlayerController.PlayerState.PLAYING, player().getPlayerState());
        assertTrue(player().getExoPlayer().getPlayWhenReady());
        assertFalse(launcher.screen(), launcher.screen().contains("\"RESUME\"") || launcher.screen().contains("\"Ad\"")
                || launcher.screen().contains("Latency"));
        // Right seeks forward: further than the title has played meanwhile.
        long back = player().getPosition();
        long at = SystemClock.elapsedRealtime();
        launcher.step("DPAD_RIGHT");
        StoredSession.waitFor(launcher, () -> player().getPosition() - back > SystemClock.elapsedRealtime() - at + 5_000);

        VideoPlayerController played = player();
        launcher.step("BACK");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName()));
        // Leaving ran the delegate's host hooks (the player released, the screen let go); the details show
        // again, and the title plays and leaves again.
        assertEquals(Player.STATE_IDLE, played.getExoPlayer().getPlaybackState());
        assertNull(PlayerHolder.getActivePlayer().getActivity());
        assertTrue(MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment);
        launcher.step("click play_purchase_star_button");
        waitUntilPlaying();
        launcher.step("BACK");
        assertTrue(MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment);
        // Back from the details to the home page, which has the title in its Continue Watching row, down the rows.
        launcher.step("BACK");
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("\"Continue Watching\""));
    }

    /** Issue 51: PLAY starts at 00:00; the title left part-way (right on the time bar, BACK) shows CONTINUE PLAYING, which starts where it was left. */
    @Test
    public void continuePlayingStartsWhereTheTitleWasLeft() throws Exception {
        playMovie();
        assertTrue(String.valueOf(player().getPosition()), player().getPosition() < 5_000);
        launcher.step("DPAD_DOWN");
        StoredSession.pressUntil(launcher, "DPAD_RIGHT", () -> player().getPosition() > 60_000);
        long left = player().getPosition();
        launcher.step("BACK");
        StoredSession.waitForScreen(launcher, "\"CONTINUE PLAYING\"");
        launcher.step("click play_purchase_star_button");
        waitUntilPlaying();
        assertTrue(left + " " + player().getPosition(), Math.abs(player().getPosition() - left) < 5_000);
    }

    /** Issue 73: the buffering spinner hears the overlay model's loading id and goes once the stream plays. */
    @Test
    public void theBufferingSpinnerGoesOnceTheTitlePlays() throws Exception {
        playMovie();
        assertFalse(((BraviaPlayerActivity) PlayerHolder.getActivePlayer().getActivity()).getControls().bufferingIndicator.isShown());
    }

    /** Issue 43: the player opens on media3's play/pause, and centre there plays and pauses through the app's state and overlay. */
    @Test
    public void centreOnTheControlThePlayerOpensOnPlaysAndPausesThroughTheAppsState() throws Exception {
        playMovie();
        StoredSession.waitForScreen(launcher, "focus: AppCompatImageButton exo_play_pause");
        launcher.step("DPAD_CENTER");
        assertEquals(VideoPlayerController.PlayerState.PAUSED, player().getPlayerState());
        assertFalse(player().getExoPlayer().getPlayWhenReady());
        assertTrue(launcher.screen(), launcher.screen().contains("\"RESUME\""));
        launcher.step("DPAD_CENTER");
        assertEquals(VideoPlayerController.PlayerState.PLAYING, player().getPlayerState());
        assertTrue(player().getExoPlayer().getPlayWhenReady());
        assertFalse(launcher.screen(), launcher.screen().contains("\"RESUME\""));
    }

    /** Issue 35: a title whose playback info names an ad session plays the session's preroll under the "Ad" label, then the title without it, and CONTINUE PLAYING plays on at once. */
    @Test
    public void aTitleWithAnAdSessionPlaysItsAdUnderTheLabelThenTheTitle() throws Exception {
        int asked = AdRoutes.requests.size();
        ServiceLocator.getInstance().enqueueDownload(null, 102, "Home", null);
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        launcher.step("click play_purchase_star_button");
        StoredSession.waitForScreen(launcher, "\"Ad\"");
        assertTrue(player().getExoPlayer().isPlayingAd());
        // The pill's bar shows with it, in front of the full-screen picture.
        PlayerControlsBinding controls = ((BraviaPlayerActivity) PlayerHolder.getActivePlayer().getActivity()).getControls();
        StoredSession.waitFor(launcher, controls.seekBar::isShown);
        ViewGroup screen = (ViewGroup) controls.playerView.getParent();
        assertTrue(screen.indexOfChild(controls.seekBar) > screen.indexOfChild(controls.playerView));
        // The player plays the session's stream, which the session's answer named.
        String session = player().getVideoData().getTitle().replaceAll(".*/ads/stream/(.*)\\.wav", "$1");
        StoredSession.waitFor(launcher, () -> !player().getExoPlayer().isPlayingAd() && !launcher.screen().contains("\"Ad\""));
        List<String> requests = AdRoutes.requests.subList(asked, AdRoutes.requests.size());
        assertTrue(requests.toString(), requests.get(0).startsWith("PUT /ads/session/102 ")
                && requests.contains("GET /ads/stream/" + session) && requests.contains("GET /ads/tracking/" + session));

        // Left part-way (right on the time bar, BACK), CONTINUE PLAYING plays on from there at once, not after the ad
        // break's bytes (5 s at play pace) come again.
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: DefaultTimeBar exo_progress"));
        StoredSession.pressUntil(launcher, "DPAD_RIGHT", () -> player().getPosition() > 60_000);
        launcher.step("BACK");
        StoredSession.waitForScreen(launcher, "\"CONTINUE PLAYING\"");
        launcher.step("click play_purchase_star_button");
        StoredSession.waitFor(launcher, () -> player() != null && player().getExoPlayer() != null && player().getPosition() > 30_000);
        long resumed = player().getPosition();
        long at = System.currentTimeMillis();
        StoredSession.waitFor(launcher, () -> player().getPosition() > resumed + 1_000);
        long held = System.currentTimeMillis() - at;
        assertTrue(String.valueOf(held), held < 4_000);
    }

    /** The side menu over the player (main_menu, bound by ContentTileBinding) opens when the remote goes left past the controls. */
    @Test
    public void leftPastTheControlsOpensTheSideMenuOnTheCurrentSectionWithItsWords() throws Exception {
        playMovie();
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_UP");
        StoredSession.pressUntil(launcher, "DPAD_LEFT", () -> launcher.screen().contains("focus: RelativeLayout homeContent"));

        String menu = launcher.screen();
        assertTrue(menu, menu.contains("\"Discover\" \"Search\" \"Home\" \"Unlimited\" \"My stuff\" \"Live TV\" \"Backstage\" \"Settings\""));
    }

    @Test
    public void theLanguageScreensSubtitleChoiceComesBackToThePlayer() throws Exception {
        playMovie();
        AtomicReference<Activity> languages = openLanguages();

        // The choice the screen's subtitle options return (its layout is the language part's).
        languages.get().setResult(Activity.RESULT_OK, new Intent()
                .putExtra("RESULT_SUBTITLE_LANGUAGE", AudioFormatUtils.LanguageCode.FR));
        languages.get().finish();
        launcher.step("wait 0");
        assertEquals(AudioFormatUtils.LanguageCode.FR, player().getSubtitleLanguage());
        assertEquals(AudioFormatUtils.LanguageCode.FR, PlayerHolder.getSharedState().getActivationMode());
    }

    private static boolean subtitlesSelected() {
        return player().getExoPlayer().getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT);
    }

    /** Subtitles ON by the remote on the language screen (its subtitles tab, the Subtitles header, On) draw the
     * stream's English cue over the playing title; OFF (the header, then Off) leaves none. */
    @Test
    public void subtitlesOnShowTheCueAtItsTimeAndOffNone() throws Exception {
        String cue = "\"The harbour is quiet tonight.\"";
        playMovie();
        assertFalse(subtitlesSelected());
        openLanguages();
        for (int i = 0; i < 3; i++) {
            launcher.step("DPAD_CENTER");
        }
        launcher.step("BACK");
        StoredSession.waitFor(launcher, PlaybackTest::subtitlesSelected);
        // Playing (the remote resumes it where it was left paused), the cue (00:00 to 04:00) shows over the picture.
        StoredSession.waitFor(launcher, () -> launcher.screen().contains(cue)
                || press(!player().getExoPlayer().getPlayWhenReady() ? "DPAD_CENTER" : "wait 0"));

        openLanguages();
        launcher.step("DPAD_CENTER");
        launcher.step("DPAD_CENTER");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        launcher.step("BACK");
        StoredSession.waitFor(launcher, () -> !subtitlesSelected() && !launcher.screen().contains(cue));
    }

    private boolean press(String key) {
        try {
            launcher.step(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    /** The captions key opens the language screen over the player. */
    private AtomicReference<Activity> openLanguages() throws Exception {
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
        return languages;
    }

    @Test
    public void threeLongPressesOfCentreOpenTheDebugOptionsAndTheChosenStatsShow() throws Exception {
        playMovie();
        launcher.step("DPAD_DOWN");
        launcher.step("long DPAD_CENTER");
        launcher.step("long DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + BraviaPlayerActivity.class.getName()));
        launcher.step("long DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + PlayerDebugSelectionActivity.class.getName()));

        // The first option, stats for nerds, shows the player's stats over it.
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_UP");
        launcher.step("DPAD_UP");
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "\"Feature status\"");
        assertTrue(launcher.screen(), player().getDebugFragment().isVisible());
        assertTrue(launcher.screen(), launcher.screen().contains("\"Latency:0\""));
        // The page shows over the playing title without RESUME, which stands for a pause only.
        assertFalse(launcher.screen(), launcher.screen().contains("\"RESUME\""));
    }

    @Test
    public void theSpeedTestRunsAgainstTheServerAndShowsItsResult() throws Exception {
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_settings");
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout settings_option_account");
        // Down the options to the speed test's (Pure Stream), then right to its entry.
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: RelativeLayout settings_option_pure_stream"));
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "Pure Stream is on. Titles play at the highest quality your connection allows.");
        // The wording's result texts carry the measured speed (its bit rate, scaled as the popup scales it).
        int shown = (int) (SpeedTestSettings.Companion.getLatestBitrate() * PopupActivity.SPEED_TEST_RESULT_RATIO);
        assertTrue(launcher.screen(), shown > 0 && launcher.screen().contains("\"Connection speed tested: " + shown + " bits per second."));
        // The speed test's own entry, below, runs it again and shows its result.
        launcher.step("DPAD_CENTER");
        launcher.step("DPAD_LEFT");
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: RelativeLayout settings_option_speedtest"));
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "\"Speed test finished: " + shown + " bits per second.\"");
    }

    @Test
    public void anEpisodeOfASeasonPlaysInTheLibrarysPlayerWhoseDebugOptionsShowTheStats() throws Exception {
        AtomicReference<ArrayList<ContentDetails>> episodes = new AtomicReference<>();
        BraviaAppManager.getContentManager().fetchSeasonWithEpisodes(310,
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
        // While it plays, centre pauses and plays.
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        assertEquals(VideoPlayerController.PlayerState.PAUSED, player().getPlayerState());
        launcher.step("DPAD_CENTER");
        assertEquals(VideoPlayerController.PlayerState.PLAYING, player().getPlayerState());

        // The library's player opens the library's debug options (the host layout its FragmentHostActivity inflates).
        launcher.step("long DPAD_CENTER");
        launcher.step("long DPAD_CENTER");
        launcher.step("long DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + com.obratia.core_ui_player.PlayerDebugSelectionActivity.class.getName()));
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_UP");
        launcher.step("DPAD_UP");
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "\"Feature status\"");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + PlayerActivity.class.getName()));
    }
}
