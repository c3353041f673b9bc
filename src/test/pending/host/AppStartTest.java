package host;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The program's start as the host runs it (AppLauncher, with the server stand-in): a new install
 * passes the first-launch form, then the splash's checks, to the sign-in landing in the app's
 * wording.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppStartTest {

    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void start() throws Exception {
        launcher.start();
    }

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void firstLaunchReachesTheSignInLandingInTheServersWording() throws Exception {
        String form = launcher.screen();
        assertTrue(form, form.startsWith("== com.obratia.bravialounge.SelectLanguageTerritoryActivity"));

        // The form's "use the defaults" button hands back to the splash, which asks the server for
        // the api key, version check, wording and device support, then opens the landing.
        launcher.step("click clear_cta");
        launcher.step("wait 8000");

        String landing = launcher.screen();
        assertTrue(landing, landing.startsWith("== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity"));
        assertTrue(landing, landing.contains("\"Log in\""));
        assertTrue(landing, landing.contains("\"Create account\""));
    }
}
