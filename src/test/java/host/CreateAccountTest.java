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
    public void aNewEmailIsRegisteredOnTheServerWithItsDataOptionsAndWelcomedAsCreated() throws Exception {
        submitEmail("someone.new@example.com");
        // The stand-in has no account for it: on to the data options, where the legal documents
        // are accepted (the focused switch; where nothing has the focus yet, the remote's first press gives it), then NEXT.
        String data = launcher.screen();
        assertTrue(data, data.startsWith("== com.obratia.bravialounge.DataManagementActivity"));
        StoredSession.pressUntil(launcher, "DPAD_CENTER", () -> launcher.screen().contains("\"On\" \"Legal documents\""));
        launcher.step("click header_indicator");
        StoredSession.waitForScreen(launcher, "focus: AppCompatEditText etInput");
        launcher.step("type watching9");
        launcher.step("click btnContinue");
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
