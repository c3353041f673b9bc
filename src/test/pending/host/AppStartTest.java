package host;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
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
 * The program's start as the host runs it (AppLauncher, with the server stand-in). The splash's
 * Widevine L1 check stays in force and Robolectric's MediaDrm reports no security level, so these
 * begin behind it, with the screens the splash opens: the sign-in landing of a new install, and
 * MainActivity for a stored session.
 */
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
        StubServer server = launcher.startServer();
        JsonObject session = logIn(server, "viewer@example.com", "watching1");
        Application app = RuntimeEnvironment.getApplication();
        BraviaAppManager.setSessionIdAndRefreshToken(app, session.get("session").getAsString(),
                session.get("refreshToken").getAsString());

        System.setProperty("launch.activity", "com.obratia.bravialounge.MainActivity");
        launcher.startApp();
        launcher.step("wait 5000");

        String home = launcher.screen();
        assertTrue(home, home.startsWith("== com.obratia.bravialounge.MainActivity"));
        assertTrue(home, home.contains("\"New Releases\""));
    }

    /** The server's log-in, as the sign-in form sends it. */
    private static JsonObject logIn(StubServer server, String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
