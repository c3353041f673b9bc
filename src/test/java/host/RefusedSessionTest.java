package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obratia.bravialounge.managers.BraviaAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A stored session that the server refuses, from the launcher behind the Widevine check, as SignInTest begins
 * (a class of its own: the app's request settings live in statics for the class's process).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RefusedSessionTest {

    private final AppLauncher launcher = new AppLauncher();
    private Shown shown;

    @After
    public void stop() {
        launcher.stop();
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
        // The server refuses the session and its refresh: the user's data is cleared and popup 107 tells so.
        String popup = "== com.obratia.bravialounge.PopupActivity";
        StoredSession.waitForScreen(launcher, popup);
        assertEquals(107, shown.popupCode());
        assertTrue(BraviaAppManager.getSessionToken(RuntimeEnvironment.getApplication()).isEmpty());
        // Each refused request tells so (how many depends on the machine's pace); OK on each leads to the landing.
        String landing = "== com.obratia.bravialounge.sign_in.activities.GettingStartedActivity";
        while (launcher.screen().startsWith(popup)) {
            Activity answered = shown.activity;
            launcher.step("DPAD_DOWN");
            launcher.step("DPAD_CENTER");
            StoredSession.waitFor(launcher, () -> shown.activity != answered
                    && (launcher.screen().startsWith(popup) || launcher.screen().startsWith(landing)));
        }
        assertTrue(launcher.screen(), launcher.screen().startsWith(landing));
    }
}
