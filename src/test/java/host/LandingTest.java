package host;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.obratia.bravialounge.databinding.SignInFormBinding2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The landing of a new install (from the launcher, behind the Widevine check), by the remote: its background
 * (the server's landing art), its endpoint text, create account, log in, the legal footer (the promotion terms; held, the device's info), and the
 * language button, whose form's Japanese and Japan Confirm takes to the landing; the device voucher's description; the legacy landing (SetupActivity, where a logout leads) by the remote, whose
 * buttons open the log-in and account screens, its footer held the device's info, its debug assist the developer form.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LandingTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    /** A new install behind the Widevine check: the phone state permission allowed, the language form's Default. */
    private void newInstallChoosesTheDefaultLanguage() throws Exception {
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.start();
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        launcher.step("click Default");
    }

    @Test
    public void theRemoteReachesEachButtonAndEachOpensItsScreen() throws Exception {
        newInstallChoosesTheDefaultLanguage();
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity"));
        assertTrue(launcher.screen(), launcher.screen().contains("\"EN-GB PROD\""));
        assertTrue(launcher.screen(), launcher.screen().contains("\"Enter your e-mail address. No voucher comes with this device.\""));

        // A TV's window is not in touch mode: the landing opens with the focus on its first button.
        assertTrue(launcher.screen(), launcher.screen().contains("focus: ConstraintLayout getting_started_create_account_button"));
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.sign_in.activities.SignInActivity"));
        launcher.step("BACK");

        launcher.step("DPAD_RIGHT");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: ConstraintLayout getting_started_login_button"));
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.sign_in.activities.SignInActivity"));
        launcher.step("BACK");

        // The legal footer: the promotion terms; held, the device's info (popup 1301).
        launcher.step("DPAD_DOWN");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: ConstraintLayout getting_started_legal_footer"));
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.TermsAndConditionsActivity"));
        assertTrue(launcher.screen(), launcher.screen().contains("\"Promotion terms and conditions\""));
        launcher.step("BACK");
        launcher.step("long DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        // It opens with the focus on its OK, which the first press acts on.
        assertTrue(launcher.screen(), launcher.screen().contains("focus: MaterialTextView popup_negative \"OK\""));
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity"));

        launcher.step("DPAD_UP");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: MaterialButton language_selection_holder"));
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.SelectLanguageTerritoryActivity"));
        // The form's quick buttons choose the lists' Japanese and Japan, which Confirm takes to the landing.
        launcher.step("click Japanese");
        launcher.step("click Japan");
        launcher.step("click Confirm");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.SplashActivity"));
        StoredSession.waitForScreen(launcher, "\"ja-JP PROD\"");
    }

    @Test
    public void theLandingShowsTheServersBackground() throws Exception {
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.startServer();
        Shown shown = Shown.track(RuntimeEnvironment.getApplication());
        launcher.startApp();
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        launcher.step("click Default");
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity"));
        // The landing background (image type bbg) that the server gives is drawn in the binding's icon.
        SignInFormBinding2 binding = DataBindingUtil.findBinding(((ViewGroup) shown.activity.findViewById(android.R.id.content)).getChildAt(0));
        StoredSession.waitFor(launcher, () -> binding.icon.getDrawable() != null);
    }

    @Test
    public void aTvWithItsOwnVoucherShowsItsCreditsOnTheLandings() throws Exception {
        System.setProperty(AppLauncher.DEVICE_ID, "voucher-tv-0001");
        newInstallChoosesTheDefaultLanguage();
        StoredSession.waitForScreen(launcher, "\"Enter your e-mail address to get your voucher: 3 credits and 0 months.\"");
        startSetupActivity();
        StoredSession.waitForScreen(launcher, "\"Welcome. This device comes with 3 credits and 0 months of streaming.\"");
    }

    private void startSetupActivity() throws Exception {
        // Where a logout leads (Utility.clearUserDataAndCreateReturnToSetupActivityIntent).
        System.setProperty("launch.activity", "com.obratia.bravialounge.SetupActivity");
        try {
            launcher.startApp();
        } finally {
            System.clearProperty("launch.activity");
        }
    }

    @Test
    public void theLegacyLandingsButtonsOpenTheirScreens() throws Exception {
        newInstallChoosesTheDefaultLanguage();
        StoredSession.waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity"));
        startSetupActivity();
        StoredSession.waitForView(launcher, "LOG IN");
        // By the remote: CREATE ACCOUNT, LOG IN and the debug assist in a row, the legal footer below.
        StoredSession.pressUntil(launcher, "DPAD_DOWN", () -> launcher.screen().contains("focus: RelativeLayout setup_create_account"));
        launcher.step("DPAD_CENTER");
        // CreateAccountActivity opens on its voucher page (a TV without a voucher of its own).
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.CreateAccountActivity"));
        assertTrue(launcher.screen(), launcher.screen().contains("focus: AppCompatEditText create_account_voucher_code_entry"));
        launcher.step("BACK");
        launcher.step("DPAD_RIGHT");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: RelativeLayout setup_sign_in"));
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.LoginActivity"));
        launcher.step("BACK");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.SetupActivity"));

        launcher.step("DPAD_DOWN");
        assertTrue(launcher.screen(), launcher.screen().contains("focus: RelativeLayout setup_legal_footer"));
        launcher.step("long DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "== com.obratia.bravialounge.PopupActivity");
        launcher.step("BACK");

        launcher.step("DPAD_UP");
        StoredSession.pressUntil(launcher, "DPAD_RIGHT", () -> launcher.screen().contains("focus: MaterialButton manual_select_button"));
        launcher.step("DPAD_CENTER");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== com.obratia.bravialounge.SelectLanguageTerritoryActivity"));
    }
}
