package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 23: the settings screen on a TV, by the remote from MainActivity's menu, with the server stand-in's sample
 * account: its account panels, change password, redeem a voucher, the legal documents, the data options and log out.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SettingsFragmentTest {

    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void openSettings() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        steps("click menu_settings");
        StoredSession.waitForScreen(launcher, "focus: RelativeLayout settings_option_account");
    }

    @After
    public void stop() {
        launcher.stop();
    }

    private String steps(String... lines) throws Exception {
        for (String line : lines) {
            launcher.step(line);
        }
        return launcher.screen();
    }

    /** Moves down the options to the legal one (the speed test shows in a debug build only). */
    private void legalOption() throws Exception {
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: RelativeLayout settings_option_legal_new"));
    }

    /** Runs the input lines, then waits until the screen shows the text (a field's answer may come from the server). */
    private void assertShows(String text, String... lines) throws Exception {
        steps(lines);
        StoredSession.waitForScreen(launcher, text);
    }

    private static String typed(String text) {
        StringBuilder lines = new StringBuilder();
        for (char c : text.toCharArray()) {
            lines.append(lines.length() == 0 ? "" : "\n").append("type ").append(c);
        }
        return lines.toString();
    }

    private static String[] lines(String... groups) {
        return String.join("\n", groups).split("\n");
    }

    @Test
    public void theAccountShowsItsCreditsSubscriptionHistoryAndTheAppsVersion() throws Exception {
        assertTrue(launcher.screen(), launcher.screen().contains("focus: RelativeLayout settings_option_account"));
        assertShows("\"The Quiet Harbour\"", "DPAD_RIGHT");
        assertShows("\"My subscription\" \"2099/12/31\"", "DPAD_DOWN", "DPAD_DOWN");
        assertShows("\"2 credits\" \"2099/06/30\"", "DPAD_DOWN");
        String versionName = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        String screen = steps("BACK", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN");
        assertTrue(screen, screen.contains("focus: RelativeLayout settings_suboption_version"));
        assertTrue(screen, screen.contains("\"Version\" \" " + versionName + ", \""));
    }

    /** BACK in an option's panel (a purchase-history row) returns to the option; Settings stays. */
    @Test
    public void backInAPanelReturnsToItsOption() throws Exception {
        assertShows("\"The Quiet Harbour\"", "DPAD_RIGHT");
        assertShows("focus: LinearLayout", "DPAD_RIGHT");
        assertShows("focus: RelativeLayout settings_option_account", "BACK");
        assertTrue(launcher.screen(), MainActivity.getInstance().getCurrentFragment() instanceof SettingsFragment);
    }

    /** The TV's Pure Stream option shows its label beside its icon. */
    @Test
    public void thePureStreamOptionShowsItsLabel() throws Exception {
        assertTrue(launcher.screen(), launcher.screen().contains("\"Help and about\" \"Pure Stream\""));
    }

    @Test
    public void changingThePasswordChecksItsLengthAndConfirmationThenTheServerHoldsIt() throws Exception {
        steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER");
        assertShows("\"Wrong or invalid password. Check it and try again.\"", "type abc", "action");
        assertShows("\"Enter a new password (at least 6 characters)\"", "type watching1", "action");
        assertShows("\"Enter the new password again\"", "type newpass1", "action");
        assertShows("\"The passwords do not match\"", "type newpass2", "action");
        assertShows("\"Enter the new password again\"", "DPAD_CENTER", "type newpass1", "action");
        assertShows("\"Your password is changed\"", "type newpass1", "action");
        assertEquals(200, logIn("newpass1"));
        assertFalse(logIn("watching1") == 200);
    }

    @Test
    public void aVoucherTypedByTheRemoteIsRedeemedAndAWrongOneRefused() throws Exception {
        // The menu shows the server's credits from the start, and after the voucher its two more.
        StoredSession.waitForScreen(launcher, "\"Settings\" \"2\"");
        steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER");
        assertShows("\"This voucher code is not valid\"", lines("type ABCD-EFGH", "action"));
        String screen = steps(lines("DPAD_CENTER", "DEL\nDEL\nDEL\nDEL\nDEL\nDEL\nDEL\nDEL\nDEL", typed("WELC2026")));
        assertTrue(screen, screen.contains("settings_redeem_layout_edittext \"WELC-2026\""));
        assertShows("\"Your voucher is redeemed\"", "action");
        assertShows("\"My subscription\" \"2100/01/31\"", "DPAD_DOWN");
        assertShows("\"2 credits\" \"2099/06/30\" \"2 credits\"", "DPAD_DOWN");
        StoredSession.waitForScreen(launcher, "\"Settings\" \"4\"");
    }

    @Test
    public void aLegalDocumentOpensWithItsTitle() throws Exception {
        legalOption();
        assertShows("== com.obratia.bravialounge.TermsAndConditionsActivity\n   texts: \"Terms of use\"", "DPAD_RIGHT", "DPAD_RIGHT",
                "DPAD_DOWN", "DPAD_CENTER");
    }

    @Test
    public void requestMyDataOpensTheServersPage() throws Exception {
        legalOption();
        String screen = steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT");
        assertTrue(screen, screen.contains("focus: MaterialTextView settings_dont_sell_data_url"));
        // The link opens in the device's browser, which shows the stand-in's page.
        launcher.step("DPAD_CENTER");
        String page = StoredSession.waitForScreen(launcher, "Ask for a copy of the personal data we hold about your account");
        assertTrue(page, page.startsWith("== host.HostBrowser\n   texts: \"" + server() + "/data-request\" \"Request my data"));
    }

    @Test
    public void aDataOptionToggledIsSavedOnTheServer() throws Exception {
        legalOption();
        steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER", "DPAD_LEFT");
        StoredSession.waitFor(launcher, () -> Boolean.FALSE.equals(optionOneEnabled()));
    }

    /** Whether the server holds option 1 enabled for the account, or null where it has no answer to it. */
    private static Boolean optionOneEnabled() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server() + "/user-options").openConnection();
            connection.setRequestProperty("Session", BraviaAppManager.getSessionManager().getUserId());
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                for (JsonElement option : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("userOptions")) {
                    if (option.getAsJsonObject().get("optionId").getAsInt() == 1) {
                        return option.getAsJsonObject().get("isEnabled").getAsBoolean();
                    }
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void loggingOutAsksThenLeadsToTheLanding() throws Exception {
        String screen = steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER");
        assertTrue(screen, screen.contains("\"Log out\" \"Do you want to log out of this account?\" \"LOG OUT\" \"CANCEL\""));
        // The remote's focus opens on LOG OUT, the popup's first button.
        assertTrue(screen, screen.contains("focus: MaterialTextView popup_negative \"LOG OUT\""));
        steps("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.SetupActivity");
        assertTrue(String.valueOf(BraviaAppManager.getSessionManager().getUserId()), BraviaAppManager.getSessionManager().getUserId() == null);
        // Started again from its icon, the app opens the landing.
        steps("restart");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity");
    }

    @Test
    public void loggingInAgainFromTheLandingAfterAWrongPasswordOpensMain() throws Exception {
        // Log out, then popup 601's LOG OUT, which has the focus.
        steps("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER", "DPAD_CENTER");
        StoredSession.waitForView(launcher, "LOG IN");
        String screen = steps("click LOG IN");
        assertTrue(screen, screen.startsWith("== com.obratia.bravialounge.LoginActivity"));
        StoredSession.waitForScreen(launcher, "\"Log in\" \"Welcome. This device comes with ");
        // Where nothing has the focus yet, the remote's first press gives it to the e-mail field.
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: AppCompatEditText setup_email"));
        screen = steps("type viewer@example.com", "DPAD_DOWN", "type wrongpass9", "DPAD_DOWN");
        assertTrue(screen, screen.contains("focus: RelativeLayout setup_continue"));
        // A wrong password: popup 205; after its OK the fields take the focus and the right password again.
        steps("DPAD_CENTER");
        screen = StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        assertTrue(screen, screen.contains("\"Log in failed\" \"Wrong or invalid password. Check it and try again.\" \"OK\""));
        StoredSession.pressUntil(launcher, "DPAD_CENTER", () -> launcher.screen().startsWith("== com.obratia.bravialounge.LoginActivity"));
        screen = steps("DPAD_UP");
        assertTrue(screen, screen.contains("focus: AppCompatEditText setup_password \"wrongpass9\""));
        steps("DEL", "DEL", "DEL", "DEL", "DEL", "DEL", "DEL", "DEL", "DEL", "DEL", "type watching1", "DPAD_DOWN", "DPAD_CENTER");
        StoredSession.waitForHome(launcher);
    }

    /** The server stand-in that the launcher started. */
    private static String server() {
        return "http://127.0.0.1:" + System.getProperty("stub.server.port");
    }

    /** The response code of the server stand-in's log-in with the sample account's e-mail and this password. */
    private int logIn(String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + "/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("email", "viewer@example.com");
        body.addProperty("password", password);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }
}
