package host;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Maintenance mode from the remote config (the server stand-in's setting stub.server.maintenance): the
 * start shows popup 111, whose button the remote reaches; its OK ends the app (not run here: the process
 * exits), and after the bypass key sequence it lets the start go on to the landing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MaintenanceTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("stub.server.maintenance");
    }

    @Test
    public void theBypassSequenceLetsTheStartGoOnPastTheMaintenancePopup() throws Exception {
        System.setProperty("stub.server.maintenance", "true");
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        String popup = StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        assertTrue(popup, popup.contains("\"Down for maintenance\" \"The service is being updated. Please try again later.\" \"OK\""));
        // A TV is not in touch mode: the popup opens with the focus its code gives its OK.
        assertTrue(popup, popup.contains("focus: LinearLayout lLayoutMaintenanceButton"));
        for (String key : new String[] {"DPAD_UP", "DPAD_UP", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_LEFT", "DPAD_CENTER"}) {
            launcher.step(key);
        }
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        // The splash that the form starts again goes on to the landing, maintenance still on.
        launcher.step("click Default");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity");
    }
}
