package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.google.gson.JsonParser;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * begins): "Log in", an e-mail, then a password, against the server stand-in's sample account.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    private final AppLauncher launcher = new AppLauncher();
    private Shown shown;

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    /** The landing, then "Log in" and the e-mail step with the given address. */
    private void enterEmail(String email) throws Exception {
        StubServer server = launcher.startServer();
        // A device's identifier, which the app sends with its log-in (Robolectric's settings have none).
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        launcher.startApp();
        // What the splash sets up before its Widevine check: the app's request URLs and the API key.
        LoungeUtils.resolveEnvironment(app);
        try (InputStreamReader in = new InputStreamReader(new URL(server.getBaseUrl()
                + "/api-key?masterApiKey=local-getBraviaMasterApiKey").openStream(), StandardCharsets.UTF_8)) {
            BraviaAppManager.setLocalApiKeyString(app, JsonParser.parseReader(in).getAsJsonObject().get("apiKey").getAsString());
        }
        shown = Shown.track(app);
        System.setProperty("launch.activity", "com.obratia.bravialounge.sign_in.activities.GettingStartedActivity");
        launcher.startApp();
        launcher.step("wait 3000");
        launcher.step("click Log in");
        launcher.step("wait 2000");
        launcher.step("type " + email);
        launcher.step("click btnEmailEntry");
        launcher.step("wait 2000");
    }

    /** Down from the e-mail field to the password field, the password, then "Continue". */
    private String logIn(String password, int downs) throws Exception {
        for (int i = 0; i < downs; i++) {
            launcher.step("DPAD_DOWN");
        }
        launcher.step("type " + password);
        launcher.step("click login_button");
        launcher.step("wait 4000");
        return launcher.screen();
    }

    /** The request code of the popup on screen. */
    private int popup() {
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
        return shown.popupCode();
    }

    @Test
    public void theSampleAccountLogsInToTheWelcomeScreen() throws Exception {
        enterEmail("viewer@example.com");
        String screen = logIn("watching1", 3);
        assertTrue(screen, screen.contains("WelcomeActivity") || screen.contains("MainActivity"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithItsPopup() throws Exception {
        enterEmail("viewer@example.com");
        logIn("wrongpass1", 3);
        assertEquals(205, popup());
    }

    @Test
    public void aTooShortPasswordIsNotSent() throws Exception {
        enterEmail("viewer@example.com");
        logIn("abc", 3);
        assertEquals(202, popup());
    }

    @Test
    public void aBadOrEmptyEmailShowsItsError() throws Exception {
        enterEmail("");
        assertTrue(launcher.screen(), launcher.screen().contains("\"Invalid e-mail format\""));
        launcher.step("type abc");
        launcher.step("click btnEmailEntry");
        String screen = launcher.screen();
        assertTrue(screen, screen.contains("\"abc\" \"Invalid e-mail format\""));
    }

    @Test
    public void aTemporaryPasswordLeadsToANewOneThatLogsIn() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            enterEmail("viewer@example.com");
            launcher.step("click forgotPassword");
            launcher.step("wait 3000");
        } finally {
            System.setOut(out);
        }
        assertEquals(217, popup());
        launcher.step("BACK");
        // The stand-in "sends" the temporary password to its output.
        Matcher sent = Pattern.compile("temporary password for viewer@example.com: (\\S+)").matcher(mail.toString());
        assertTrue(mail.toString(), sent.find());
        logIn(sent.group(1), 3);
        assertEquals(218, popup());
        launcher.step("click OK");
        launcher.step("DPAD_DOWN");
        launcher.step("type newpass77");
        launcher.step("click reset_password_button");
        launcher.step("wait 3000");
        launcher.step("click OK");
        String screen = logIn("newpass77", 2);
        assertTrue(screen, screen.contains("WelcomeActivity") || screen.contains("MainActivity"));
    }
}
