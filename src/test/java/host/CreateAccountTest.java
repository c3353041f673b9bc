package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.obratia.bravialounge.managers.BraviaAppManager;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The sign-in landing's other path: "Create account", an e-mail, the data options, a password and a
 * birth date, registered on the server stand-in. Begins behind the splash's Widevine check, as
 * AppStartTest does.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CreateAccountTest {

    private final AppLauncher launcher = new AppLauncher();
    private StubServer server;
    private Shown shown;

    @Before
    public void startAtTheLanding() throws Exception {
        // From the launcher, behind the splash's Widevine check, to the landing of a new install.
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        server = launcher.startServer();
        shown = Shown.track(RuntimeEnvironment.getApplication());
        launcher.startApp();
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        launcher.step("click Default");
        StoredSession.waitForView(launcher, "getting_started_create_account_button");
        launcher.step("click getting_started_create_account_button");
        StoredSession.waitForView(launcher, "etEmail");
    }

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void aNewEmailIsRegisteredByTheRemoteWithItsDataOptionsAndAValidPasswordAndWelcomedAsCreated() throws Exception {
        submitEmail("someone.new@example.com");
        // The stand-in has no account for it: on to the data options, which open on NEXT; it does
        // nothing until the legal documents are accepted.
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout header_indicator");
        launcher.step("DPAD_CENTER");
        String data = launcher.screen();
        assertTrue(data, data.startsWith("== com.obratia.bravialounge.DataManagementActivity"));
        // By the remote: RIGHT to the privacy policy footer, UP past the legals' two rows to their
        // switch, which accepts them; DOWN leads to the footer, LEFT to NEXT, which goes on.
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_UP");
        launcher.step("DPAD_UP");
        launcher.step("DPAD_UP");
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().contains("\"On\" \"Legal documents\""));
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_LEFT");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: RelativeLayout header_indicator"));
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "focus: AppCompatEditText etInput");
        // A too-short password: Continue takes no focus (DOWN passes it to the help), and the
        // keyboard's Next shows 206; once the password is valid, Continue goes on.
        launcher.step("type abc");
        launcher.step("DPAD_DOWN");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: MaterialButton txtHelp"));
        launcher.step("DPAD_UP");
        launcher.step("action");
        StoredSession.waitForScreen(launcher, "\"Your password needs at least 6 characters.\"");
        assertEquals(206, shown.popupCode());
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "focus: AppCompatEditText etInput \"abc\"");
        launcher.step("type 123456");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "\"Date of birth\"");
        launcher.step("DPAD_DOWN");
        launcher.step("type 04");
        launcher.step("DPAD_DOWN");
        launcher.step("type 1990");
        launcher.step("click btnContinue");
        // The welcome says the account is created, then home opens.
        String welcome = StoredSession.waitForScreen(launcher, "\"Your account is created\"");
        assertTrue(welcome, welcome.startsWith("== com.obratia.bravialounge.WelcomeActivity"));
        StoredSession.waitForHome(launcher);
        // The account's data options were saved on the server under its new session.
        URLConnection options = new URL(server.getBaseUrl() + "/v6/user-options").openConnection();
        options.setRequestProperty("Session", BraviaAppManager.getSessionToken(RuntimeEnvironment.getApplication()));
        try (InputStreamReader in = new InputStreamReader(options.getInputStream(), StandardCharsets.UTF_8)) {
            JsonArray saved = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("userOptions");
            assertTrue(saved.toString(), saved.size() > 0);
        }
    }

    @Test
    public void anEmailTheServerHasIsRefusedOnTheForm() throws Exception {
        submitEmail("viewer@example.com");
        String popup = launcher.screen();
        assertTrue(popup, popup.startsWith("== com.obratia.bravialounge.PopupActivity"));
        assertEquals(1400, shown.popupCode());
    }

    private void submitEmail(String email) throws Exception {
        launcher.step("click etEmail");
        launcher.step("type " + email);
        launcher.step("click btnEmailEntry");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.DataManagementActivity")
                || launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
    }
}
