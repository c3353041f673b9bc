package host;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Sign-in from the landing of a new install (from the launcher, behind the splash's Widevine check,
 * as AppStartTest begins): "Log in", the server stand-in's sample account, then the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    private String logIn(String password) throws Exception {
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        launcher.step("allow");
        launcher.step("click Default");
        launcher.step("wait 4000");
        launcher.step("click Log in");
        launcher.step("wait 2000");
        launcher.step("type viewer@example.com");
        launcher.step("click btnEmailEntry");
        launcher.step("wait 2000");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_DOWN");
        launcher.step("type " + password);
        launcher.step("click login_button");
        launcher.step("wait 4000");
        return launcher.screen();
    }

    @Test
    public void theSampleAccountLogsInToTheWelcomeScreen() throws Exception {
        String screen = logIn("watching1");
        assertTrue(screen, screen.contains("WelcomeActivity") || screen.contains("MainActivity"));
    }
}
