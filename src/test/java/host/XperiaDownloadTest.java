package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obratia.bravialounge.fragments.DetailsScreenTest;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Issue 24, in the Xperia variant on a phone: a title's download runs to its end (the download
 * service the launcher runs, the stand-in's segmented stream), its notification opens the title,
 * and the title then plays from the download.
 */
@RunWith(XperiaTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class XperiaDownloadTest {

    private static final String COMPLETE = "The Quiet Harbour is downloaded";
    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty(AppLauncher.FLAVOR);
    }

    @Test
    public void aDownloadEndsWithItsNotificationWhichOpensTheTitleThatPlaysOffline() throws Exception {
        System.setProperty(AppLauncher.FLAVOR, "xperia");
        StoredSession.start(launcher);
        // The server's in-app notification shows over home first (InAppNotificationTest); back closes it.
        StoredSession.waitForScreen(launcher, "\"SEE DETAILS\"");
        launcher.step("BACK");
        ServiceLocator.getInstance().enqueueDownload(null, 101, "Home", null);
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        launcher.step("click details_fragment_id_0215");
        StoredSession.waitForScreen(launcher, "notifications: " + COMPLETE);
        assertTrue(launcher.screen(), launcher.screen().contains("\"DOWNLOADED\""));

        launcher.step("notification " + COMPLETE);
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        launcher.step("click play_purchase_star_button");
        StoredSession.waitFor(launcher, () -> player() != null && player().getVideoPlayer() != null
                && player().getVideoPlayer().getVideoData() != null && player().getVideoPlayer().getPosition() > 0);
        // It plays what the download saved (a completed item, read from the download cache).
        assertTrue(player().getVideoPlayer().getVideoData().isComplete());
        assertNotNull(VideoPlayerDownloader.findCompletedEntry(RuntimeEnvironment.getApplication(), 101));
    }

    private static PlayerActivity player() {
        return PlayerHolder.getActivePlayer() == null ? null : PlayerHolder.getActivePlayer().getActivity();
    }
}
