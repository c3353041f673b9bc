package host;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.google.gson.JsonParser;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.server.StubServer;

/**
 * Sign-in from the landing of a new install (behind the splash's Widevine check, as AppStartTest
 * begins): "Log in", the server stand-in's sample account, then the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    private String logIn(String password) throws Exception {
        StubServer server = launcher.startServer();
        // A device's identifier, which the app sends with its log-in (Robolectric's settings have none).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        launcher.startApp();
        // What the splash sets up before its Widevine check: the app's request URLs and the API key.
        LoungeUtils.resolveEnvironment(RuntimeEnvironment.getApplication());
        try (InputStreamReader in = new InputStreamReader(new URL(server.getBaseUrl()
                + "/api-key?masterApiKey=local-getBraviaMasterApiKey").openStream(), StandardCharsets.UTF_8)) {
            BraviaAppManager.setLocalApiKeyString(RuntimeEnvironment.getApplication(),
                    JsonParser.parseReader(in).getAsJsonObject().get("apiKey").getAsString());
        }
        System.setProperty("launch.activity", "com.obratia.bravialounge.sign_in.activities.GettingStartedActivity");
        launcher.startApp();
        launcher.step("wait 3000");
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
