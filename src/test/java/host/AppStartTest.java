package host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.obratia.bravialounge.fragments.SettingsFragment;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The program's start as the host runs it (AppLauncher, with the server stand-in): the splash's
 * Widevine L1 check stops a plain start, as on a TV without it; with the launcher's setting
 * BEHIND_CHECK the splash's session flow opens the screens that follow (in this order: the app
 * keeps its statics from one test to the next).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = HostAnalyticsLog.class)
public class AppStartTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void aPlainStartStopsAtTheWidevinePopup() throws Exception {
        launcher.start();
        String splash = launcher.screen();
        assertTrue(splash, splash.startsWith("== com.obratia.bravialounge.SplashActivity"));
        assertTrue(splash, splash.contains("asks: android.permission.READ_PHONE_STATE"));

        launcher.step("allow");
        String popup = StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        assertTrue(popup, popup.contains("\"Device not supported\""));
        // A TV is not in touch mode: the popup opens with the focus its code gives its OK.
        assertTrue(popup, popup.contains("focus: MaterialTextView popup_negative \"OK\""));
    }

    @Test
    public void aStartByTheAppKeyIsRecorded() throws Exception {
        System.setProperty(AppLauncher.REMOTE_KEY, "true");
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        // Settings load the account's data options; its analytics option is on.
        launcher.step("click menu_settings");
        StoredSession.waitFor(launcher, () -> BraviaAppManager.getBooleanPreference(RuntimeEnvironment.getApplication(),
                BraviaAppManager.GOOGLE_ANALYTICS_ENABLED));
        // The data options that settings then request have answered (their callback needs the fragment's activity).
        StoredSession.waitFor(launcher, AppStartTest::settingsOptionalDataLoaded);
        // Started again by the app key: the launch goes to the analytics SDK, which the launcher's output shows.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            launcher.step("restart");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("analytics event: Open_With_Bravia_Core_Key "));
    }

    private static boolean settingsOptionalDataLoaded() {
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (!(activity instanceof FragmentActivity)) continue;
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (!(fragment instanceof SettingsFragment)) continue;
                try {
                    Field optionalData = SettingsFragment.class.getDeclaredField("mOptionalData");
                    optionalData.setAccessible(true);
                    return optionalData.get(fragment) != null;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return false;
    }

    @Test
    public void newInstallGoesThroughTheLanguageFormToTheLanding() throws Exception {
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.SelectLanguageTerritoryActivity"));

        launcher.step("click Default");
        String landing = StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity");
        assertTrue(landing, landing.contains("\"Log in\""));
        assertTrue(landing, landing.contains("\"Create account\""));
        // The app's wording, from the server's wording request.
        assertTrue(landing, landing.contains("\"LEGAL: TERMS APPLY TO THE VOUCHER FOR THIS TV.\""));
    }

    @Test
    public void aVersionBelowTheServersMinimumOpensTheUpgradeScreen() throws Exception {
        // The server's data asks for a version above the app's.
        Path data = Files.createTempDirectory("stub-data");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/data"))) {
            for (Path file : files) {
                Files.writeString(data.resolve(file.getFileName()), Files.readString(file)
                        .replace("\"minimumVersion\": {\"appVersion\": \"2.0.0\"", "\"minimumVersion\": {\"appVersion\": \"9.0.0\""));
            }
        }
        System.setProperty("stub.server.data", data.toString());
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        try {
            launcher.start();
        } finally {
            System.clearProperty("stub.server.data");
        }
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        launcher.step("click Default");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.VersionActivity");

        launcher.step("DPAD_DOWN");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: MaterialTextView upgrade_button \"Continue\""));
    }

    @Test
    public void aVersionScreenOfTheUiLibrarySetsItsLayoutOnce() throws Exception {
        System.setProperty("launch.activity", "com.obratia.core_ui.activities.VersionActivity");
        try {
            launcher.start();
        } finally {
            System.clearProperty("launch.activity");
        }
        assertTrue(launcher.screen(), launcher.screen().contains("focus: AppCompatButton version_button"));
    }

    @Test
    public void theLanguageFormsChoiceGoesThroughTheSplashToTheLanding() throws Exception {
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        launcher.step("allow");
        StoredSession.waitForView(launcher, "language_spinner");
        // The lists' first entries count as no choice: Confirm stays disabled, and a tap does nothing.
        launcher.step("click Confirm");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.SelectLanguageTerritoryActivity"));
        // A new install's form (no confirm made yet): the spinners' choices and the environment.
        launcher.step("click language_spinner");
        launcher.step("click ja");
        launcher.step("click territory_spinner");
        launcher.step("click JP");
        launcher.step("click Staging");
        launcher.step("click Confirm");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.SplashActivity"));
        StoredSession.waitForScreen(launcher, "\"ja-JP STAGING\"");
    }

    @Test
    public void storedSessionReachesTheHomePageFromTheServer() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForScreen(launcher, "\"New Releases\"");
    }
}
