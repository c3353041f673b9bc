package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The legacy landing (SetupActivity, where a log out leads) and its CREATE ACCOUNT on a TV without a
 * voucher of its own: CreateAccountActivity's voucher page, the data options, then its e-mail and
 * password page and its birth date page, registered on the server stand-in. Begins behind the
 * splash's Widevine check with a stored session, as SettingsFragmentTest.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LegacyCreateAccountTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void createAccountFromTheLegacyLandingRegistersTheAccountAndOpensTheNextScreen() throws Exception {
        Shown shown = Shown.track(RuntimeEnvironment.getApplication());
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_settings");
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout settings_option_account");
        steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER", "DPAD_CENTER");
        String screen = StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.SetupActivity");
        assertTrue(screen, screen.contains("\"Welcome. Create an account or log in to start watching.\""));
        // The voucher page asks for one (the field adds its dash as it is typed).
        launcher.step("click CREATE ACCOUNT");
        StoredSession.waitForScreen(launcher, "focus: AppCompatEditText create_account_voucher_code_entry");
        screen = steps("type W", "type E", "type L", "type C", "type 2", "type 0", "type 2", "type 6", "DPAD_DOWN");
        assertTrue(screen, screen.contains("\"WELC-2026\""));
        // The data options, which open on NEXT: RIGHT to the footer, UP past the legals' two rows
        // to their switch, which accepts them, then NEXT.
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout header_indicator");
        screen = steps("DPAD_RIGHT", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_CENTER");
        assertTrue(screen, screen.contains("\"On\" \"Legal documents\""));
        launcher.step("click header_indicator");
        screen = StoredSession.waitForScreen(launcher, "\"Sign up\"");
        assertTrue(screen, screen.startsWith("== com.obratia.bravialounge.CreateAccountActivity"));
        // The page opens on its Google sign-in button (or, before any press, on nothing); the
        // e-mail field is below it.
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: AppCompatEditText create_account_email_address"));
        screen = steps("type legacy.new@example.com", "DPAD_DOWN", "type watching7", "DPAD_DOWN");
        assertTrue(screen, screen.contains("focus: RelativeLayout continue_button"));
        screen = steps("DPAD_CENTER", "type 0", "type 4", "type 1", "type 9", "type 9", "type 0", "DPAD_DOWN");
        assertTrue(screen, screen.contains("\"04/1990\""));
        assertTrue(screen, screen.contains("focus: RelativeLayout continue_button"));
        // Registered: the voucher is redeemed (popup 216), then the pure stream choice (301).
        steps("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
        assertEquals(216, shown.popupCode());
        steps("DPAD_CENTER", "DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity")
                && shown.popupCode() != 216);
        assertEquals(301, shown.popupCode());
        steps("DPAD_DOWN", "DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.WelcomeActivity")
                || launcher.screen().startsWith("== com.obratia.bravialounge.MainActivity"));
        assertEquals(200, logIn("legacy.new@example.com", "watching7"));
    }

    @Test
    public void aBirthDateTypedWithItsOwnSlashKeepsOneSlash() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_settings");
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout settings_option_account");
        steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER", "DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.SetupActivity");
        launcher.step("click CREATE ACCOUNT");
        StoredSession.waitForScreen(launcher, "focus: AppCompatEditText create_account_voucher_code_entry");
        steps("type WELC-2026", "DPAD_DOWN", "DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout header_indicator");
        steps("DPAD_RIGHT", "DPAD_UP", "DPAD_UP", "DPAD_UP", "DPAD_CENTER", "click header_indicator");
        StoredSession.waitForScreen(launcher, "\"Sign up\"");
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: AppCompatEditText create_account_email_address"));
        steps("type legacy.new@example.com", "DPAD_DOWN", "type watching7", "DPAD_DOWN", "DPAD_CENTER");
        // The field adds its slash only when the person has not typed one.
        String screen = steps("type 0", "type 4", "type /", "type 1", "type 9", "type 9", "type 0", "DPAD_DOWN");
        assertTrue(screen, screen.contains("\"04/1990\""));
    }

    private String steps(String... lines) throws Exception {
        for (String line : lines) {
            launcher.step(line);
        }
        return launcher.screen();
    }

    /** The response code of the server stand-in's log-in with this account. */
    private static int logIn(String email, String password) throws Exception {
        return StoredSession.logIn("http://127.0.0.1:" + System.getProperty("stub.server.port"), email, password).getResponseCode();
    }
}
