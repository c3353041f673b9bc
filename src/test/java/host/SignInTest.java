package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import com.obratia.bravialounge.managers.BraviaAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in from the landing of a new install (from the launcher, behind the splash's Widevine check,
 * as AppStartTest begins): "Log in", an e-mail, then a password, against the server stand-in's sample account.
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
    }

    /** From the launcher to the landing, then "Log in" and the e-mail step with the given address. */
    private void enterEmail(String email) throws Exception {
        openEmailStep();
        launcher.step("type " + email);
        launcher.step("click btnEmailEntry");
    }

    /** From the launcher to the landing, then "Log in", to the e-mail step's field. */
    private void openEmailStep() throws Exception {
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.startServer();
        shown = Shown.track(RuntimeEnvironment.getApplication());
        launcher.startApp();
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        launcher.step("click Default");
        StoredSession.waitForView(launcher, "Log in");
        launcher.step("click Log in");
        StoredSession.waitForScreen(launcher, "focus: AppCompatEditText etEmail");
    }

    /** Down from the e-mail field to the password field, the password, then "Continue"; the screen that follows. */
    private String logIn(String password, int downs) throws Exception {
        StoredSession.waitForView(launcher, "login_button");
        for (int i = 0; i < downs; i++) {
            launcher.step("DPAD_DOWN");
        }
        launcher.step("type " + password);
        launcher.step("click login_button");
        StoredSession.waitFor(launcher, () -> launcher.screen().matches(
                "(?s)== com\\.obratia\\.bravialounge\\.(PopupActivity|WelcomeActivity|MainActivity)\n.*"));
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
        // Started again from its icon, the app opens home on the stored session.
        launcher.step("restart");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.MainActivity");
        // Home's rows: its page requests have answered before the next test's session begins.
        StoredSession.waitForHome(launcher);
    }

    @Test
    public void aWrongPasswordIsRefusedWithItsPopup() throws Exception {
        enterEmail("viewer@example.com");
        logIn("wrongpass1", 3);
        assertEquals(205, popup());
    }

    @Test
    public void theEmailStepsGoogleEntryEndsInItsFailurePopup() throws Exception {
        openEmailStep();
        // Below Continue; the Google sign-in here has no Google service, so the code's own failure popup shows.
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: MaterialButton layoutAccountHelp \"Sign in with Google\""));
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
        assertEquals(225, popup());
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
        StoredSession.waitForScreen(launcher, "\"Invalid e-mail format\"");
        launcher.step("type abc");
        launcher.step("click btnEmailEntry");
        String screen = launcher.screen();
        assertTrue(screen, screen.contains("\"abc\" \"Invalid e-mail format\""));
    }

    @Test
    public void anMdcimAccountSignsInByItsQrCodeAndIsWarnedOfItsExpiredMembershipOnce() throws Exception {
        enterEmail("member@example.com");
        StoredSession.waitForScreen(launcher, "\"Sign in with the QR code\"");
        // The code's status is polled until the stand-in reports it confirmed; the log-in then reaches home,
        // which warns of the expired membership.
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
        assertEquals(403, popup());
        launcher.step("click OK");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.MainActivity");
    }

    @Test
    public void privilegeLogInWithAnEmptyFieldSaysSo() throws Exception {
        // Nothing in the program opens it: launched directly.
        System.setProperty("launch.activity", "com.obratia.bravialounge.PrivilegeLoginActivity");
        try {
            launcher.start();
            launcher.step("click login_button");
        } finally {
            System.clearProperty("launch.activity");
        }
        assertEquals("Enter your e-mail address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountHelpOpensFromThePasswordStep() throws Exception {
        enterEmail("viewer@example.com");
        StoredSession.waitForView(launcher, "contact_help_login");
        launcher.step("click contact_help_login");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.AccountHelpActivity"));
    }

    @Test
    public void aTemporaryPasswordLeadsToANewOneThatLogsIn() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            enterEmail("viewer@example.com");
            StoredSession.waitForView(launcher, "forgotPassword");
            launcher.step("click forgotPassword");
            StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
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
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        launcher.step("click OK");
        String screen = logIn("newpass77", 2);
        assertTrue(screen, screen.contains("WelcomeActivity") || screen.contains("MainActivity"));
    }
}
