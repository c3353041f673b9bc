package com.obratia.bravialounge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obratia.bravialounge.fragments.MovieDetailsFragment;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core_ui.fragments.InAppNotificationFragment;
import com.obratia.core_ui_page.fragments.PageFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppLauncher;
import host.StoredSession;
import host.XperiaTestRunner;

/**
 * Issues 20 and 24, in the Xperia variant (where the page bridge loads in-app notifications): as home
 * resumes, the server's notification shows over it in MainActivity, its action opens the title it names
 * and the server keeps its state, and back closes it, also after a section has replaced it.
 */
@RunWith(XperiaTestRunner.class)
public class InAppNotificationTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    private void startToTheNotification() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof InAppNotificationFragment);
        StoredSession.waitForScreen(launcher, "\"New this week\" \"The Quiet Harbour is here to stream\" \"SEE DETAILS\" \"CLOSE\"");
    }

    @Test
    public void theNotificationsActionOpensItsTitle() throws Exception {
        startToTheNotification();
        launcher.step("click SEE DETAILS");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof MovieDetailsFragment
                && launcher.screen().contains("A lighthouse keeper finds a message that changes a fishing town."));
        // The app has given the notification its state: the server sends it no more.
        StoredSession.waitFor(launcher, () -> serversNotifications().contains("\"messages\":[]"));
    }

    @Test
    public void aSectionOpenedOverTheNotificationLeavesBackToTheSections() throws Exception {
        startToTheNotification();
        launcher.step("click menu_search");
        launcher.step("BACK");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof PageFragment);
    }

    /** The notifications the server stand-in sends the app's session now. */
    private static String serversNotifications() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + System.getProperty("stub.server.port") + "/notifications").openConnection();
            connection.setRequestProperty("Session", BraviaAppManager.getSessionToken(RuntimeEnvironment.getApplication()));
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void backClosesTheNotification() throws Exception {
        startToTheNotification();
        launcher.step("BACK");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof PageFragment);
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName() + "\n"));
        assertFalse(launcher.screen(), launcher.screen().contains("SEE DETAILS"));
    }
}
