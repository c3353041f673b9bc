package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.fragments.DetailsFragment;
import com.obratia.bravialounge.fragments.DetailsScreenTest;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui_player.PlayerHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Issue 24, the Xperia variant on a phone held in portrait (the layout-port layouts; the launcher's
 * default for the variant), from the launcher behind the splash's Widevine check: the landing's
 * "Log in", the e-mail and password by touch, home, whose row's tile and hero panel open their titles' details, a search whose
 * result row opens the title's details, then settings' log out, which leads to SetupActivity, whose legacy log-in leads home again.
 */
@RunWith(XperiaTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class XperiaPortraitTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty(AppLauncher.FLAVOR);
    }

    @Test
    public void aNewInstallLogsInByTouchAHomeTileAndASearchResultOpenTheirDetailsSettingsLogsOutAndTheLegacyLogInLogsInAgain() throws Exception {
        System.setProperty(AppLauncher.FLAVOR, "xperia");
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        launcher.step("allow");
        StoredSession.waitForScreen(launcher, "\"Log in\"");
        assertEquals(Configuration.ORIENTATION_PORTRAIT,
                RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation);

        launcher.step("click Log in");
        StoredSession.waitForScreen(launcher, "(E-mail address)");
        launcher.step("click etEmail");
        launcher.step("type viewer@example.com");
        launcher.step("click btnEmailEntry");
        StoredSession.waitForScreen(launcher, "(Password)");
        launcher.step("click password_editText");
        launcher.step("type watching1");
        launcher.step("click login_button");
        // Home, under the server's in-app notification (InAppNotificationTest), which back closes.
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance() != null
                && launcher.screen().contains("\"SEE DETAILS\""));
        launcher.step("BACK");
        // Home's first row shows its tiles (issue 50), and a tile opens its title's details.
        StoredSession.waitForView(launcher, "product_info_banner_parent");
        launcher.step("click product_info_banner_parent");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment
                && launcher.screen().contains("\"An old mapmaker sets out to chart one final island.\""));
        // Home's hero row stands in its place under the others with its panels' pictures (issue 55), their dots under them
        // (issue 58); turned to its feature panel, a tap on the panel opens the title's details.
        launcher.step("BACK");
        StoredSession.waitFor(launcher, () -> hero() != null && hero().getGlobalVisibleRect(new Rect())
                && hero().findViewById(R.id.hero_image) instanceof ImageView
                && ((ImageView) hero().findViewById(R.id.hero_image)).getDrawable() != null);
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> hero().hasFocus());
        StoredSession.waitFor(launcher, XperiaPortraitTest::dotsUnderPanels);
        launcher.step("DPAD_RIGHT");
        launcher.step("click Storm over Kellan Ridge");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment
                && launcher.screen().contains("\"A mountain rescue team faces the worst storm in decades.\""));

        launcher.step("click menu_search");
        launcher.step("click inputText");
        launcher.step("type Harbour");
        StoredSession.waitForScreen(launcher, "\"The Quiet Harbour\"");
        launcher.step("click The Quiet Harbour");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment
                && launcher.screen().contains("\"A lighthouse keeper finds a message that changes a fishing town.\""));

        launcher.step("click menu_settings");
        StoredSession.waitForScreen(launcher, "\"Account\"");
        launcher.step("click Account");
        StoredSession.waitForScreen(launcher, "\"Log out\"");
        launcher.step("click Log out");
        StoredSession.waitForScreen(launcher, "\"LOG OUT\"");
        launcher.step("click LOG OUT");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.SetupActivity")
                && launcher.screen().contains("\"LOG IN\""));

        // The legacy log-in in portrait, as the TV's: its texts, the e-mail and password by touch, then home.
        launcher.step("click LOG IN");
        StoredSession.waitForScreen(launcher, "\"Log in\" \"Welcome. This device comes with ");
        launcher.step("click setup_email");
        launcher.step("type viewer@example.com");
        launcher.step("click setup_password");
        // A too-short password shows its error, which the right password hides again.
        launcher.step("type abc");
        assertTrue(launcher.screen(), launcher.screen().contains("\"Your password needs at least 6 characters.\""));
        launcher.step("DEL");
        launcher.step("DEL");
        launcher.step("DEL");
        launcher.step("type watching1");
        assertFalse(launcher.screen(), launcher.screen().contains("Your password needs"));
        launcher.step("click Continue");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.MainActivity"));
    }

    /**
     * Issue 47: a touch on the player's play/pause (media3's control) pauses with RESUME and plays without it, and the
     * headset's play/pause acts from that state: one press plays, the next pauses.
     */
    @Test
    public void aTouchOnThePlayersPlayPauseBringsTheAppsStateAndResumeAlong() throws Exception {
        System.setProperty(AppLauncher.FLAVOR, "xperia");
        StoredSession.start(launcher);
        StoredSession.waitForScreen(launcher, "\"SEE DETAILS\"");
        launcher.step("BACK");
        ServiceLocator.getInstance().enqueueDownload(null, 101, "Home", null);
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        launcher.step("click play_purchase_star_button");
        StoredSession.waitFor(launcher, () -> player() != null && player().getExoPlayer() != null
                && player().getExoPlayer().isPlaying());

        launcher.step("click exo_play_pause");
        assertPlaying(false);
        launcher.step("MEDIA_PLAY_PAUSE");
        assertPlaying(true);
        launcher.step("MEDIA_PLAY_PAUSE");
        assertPlaying(false);
        launcher.step("click exo_play_pause");
        assertPlaying(true);
    }

    private void assertPlaying(boolean playing) {
        assertEquals(playing, player().getExoPlayer().getPlayWhenReady());
        assertEquals(playing ? VideoPlayerController.PlayerState.PLAYING : VideoPlayerController.PlayerState.PAUSED,
                player().getPlayerState());
        assertEquals(launcher.screen(), !playing, launcher.screen().contains("\"RESUME\""));
    }

    /** Home's hero row. */
    private static View hero() {
        View pager = MainActivity.getInstance().findViewById(R.id.indicator_ji);
        return pager == null ? null : (View) pager.getParent();
    }

    /** Issue 58: each hero panel's dot shows under the hero's pager, covering none of its panels. */
    public static boolean dotsUnderPanels() {
        Rect panels = new Rect();
        Rect dot = new Rect();
        ViewGroup dots = hero().findViewById(R.id.gradient_layout_ji);
        boolean under = hero().findViewById(R.id.indicator_ji).getGlobalVisibleRect(panels) && dots.getChildCount() > 0;
        for (int i = 0; i < dots.getChildCount(); i++) {
            under &= dots.getChildAt(i).getGlobalVisibleRect(dot) && dot.top >= panels.bottom;
        }
        return under;
    }

    private static VideoPlayerController player() {
        return PlayerHolder.getActivePlayer() == null || PlayerHolder.getActivePlayer().getActivity() == null ? null
                : PlayerHolder.getActivePlayer().getActivity().getVideoPlayer();
    }
}
