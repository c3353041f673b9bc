package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obratia.bravialounge.managers.BraviaAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.startServer();
        shown = Shown.track(RuntimeEnvironment.getApplication());
        launcher.startApp();
        launcher.step("allow");
        launcher.step("click Default");
        launcher.step("wait 4000");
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
    public void anMdcimAccountSignsInByItsQrCodeAndIsWarnedOfItsExpiredMembershipOnce() throws Exception {
        enterEmail("member@example.com");
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"Sign in with the QR code\""));
        // The code's status is polled until the stand-in reports it confirmed; the log-in then reaches home,
        // which warns of the expired membership.
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.PopupActivity"));
        assertEquals(403, popup());
        launcher.step("click OK");
        launcher.step("wait 3000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.MainActivity"));
    }

    @Test
    public void aStoredSessionWhoseRefreshFailsIsClearedWithPopup107() throws Exception {
        // A session and refresh token the server no longer knows, as an install keeps them.
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.startServer();
        shown = Shown.track(RuntimeEnvironment.getApplication());
        BraviaAppManager.setSessionIdAndRefreshToken(RuntimeEnvironment.getApplication(), "expired-session", "expired-refresh");
        BraviaAppManager.putBooleanPreference(RuntimeEnvironment.getApplication(), BraviaAppManager.IS_FIRST_LAUNCH, false);
        launcher.startApp();
        launcher.step("allow");
        launcher.step("wait 6000");
        // The server refuses the session and its refresh: the user's data is cleared and popup 107 tells so.
        assertEquals(107, popup());
        assertTrue(BraviaAppManager.getSessionToken(RuntimeEnvironment.getApplication()).isEmpty());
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
    public void privilegeLogInHandsBackTheServersToken() throws Exception {
        System.setProperty("launch.activity", "com.obratia.bravialounge.PrivilegeLoginActivity");
        try {
            launcher.startServer();
            shown = Shown.track(RuntimeEnvironment.getApplication());
            launcher.startApp();
        } finally {
            System.clearProperty("launch.activity");
        }
        Activity login = shown.activity;
        if (!launcher.screen().contains("focus: AppCompatEditText email_field")) {
            launcher.step("DPAD_DOWN");
        }
        launcher.step("type curator@example.com");
        launcher.step("DPAD_DOWN");
        launcher.step("type curating4");
        launcher.step("click login_button");
        for (long end = System.currentTimeMillis() + 20_000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        Intent result = Shadows.shadowOf(login).getResultIntent();
        assertNotNull(result.getStringExtra(login.getString(com.obratia.bravialounge.R.string.privilege_token_intent_extra)));
    }

    @Test
    public void accountHelpOpensFromThePasswordStep() throws Exception {
        enterEmail("viewer@example.com");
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
