package host;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The program's start as the host runs it (AppLauncher, with the server stand-in). The splash's
 * Widevine L1 check stays in force and Robolectric's MediaDrm reports no security level, so these
 * begin behind it, with the screens the splash opens: the sign-in landing of a new install, and
 * MainActivity for a stored session (in this order: the app keeps its statics from one test to the next).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppStartTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    @Test
    public void newInstallReachesTheSignInLandingInTheAppsWording() throws Exception {
        // The launcher's activity: the splash installs the page bridge, then asks for the phone state.
        launcher.start();
        String splash = launcher.screen();
        assertTrue(splash, splash.startsWith("== com.obratia.bravialounge.SplashActivity"));
        assertTrue(splash, splash.contains("asks: android.permission.READ_PHONE_STATE"));

        // Behind its Widevine check, the splash opens the sign-in landing of a new install.
        System.setProperty("launch.activity", "com.obratia.bravialounge.sign_in.activities.GettingStartedActivity");
        launcher.startApp();
        launcher.step("wait 3000");

        String landing = launcher.screen();
        assertTrue(landing, landing.startsWith("== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity"));
        assertTrue(landing, landing.contains("\"Log in\""));
        assertTrue(landing, landing.contains("\"Create account\""));
    }

    @Test
    public void storedSessionReachesTheHomePageFromTheServer() throws Exception {
        StoredSession.signIn(launcher.startServer());

        System.setProperty("launch.activity", "com.obratia.bravialounge.MainActivity");
        launcher.startApp();
        launcher.step("wait 5000");

        String home = launcher.screen();
        assertTrue(home, home.startsWith("== com.obratia.bravialounge.MainActivity"));
        assertTrue(home, home.contains("\"New Releases\""));
    }
}
