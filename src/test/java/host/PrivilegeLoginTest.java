package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The privilege log-in, which nothing in the program opens, launched directly
 * (a class of its own: the app's request settings live in statics for the class's process).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PrivilegeLoginTest {

    private final AppLauncher launcher = new AppLauncher();
    private Shown shown;

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void privilegeLogInHandsBackTheServersToken() throws Exception {
        // The property is cleared in the finally block, so later launches in the same JVM open the
        // default activity.
        System.setProperty("launch.activity", "com.obratia.bravialounge.PrivilegeLoginActivity");
        try {
            launcher.startServer();
            shown = Shown.track(RuntimeEnvironment.getApplication());
            launcher.startApp();
        } finally {
            System.clearProperty("launch.activity");
        }
        // The last activity resumed after startApp is taken to be the log-in screen.
        Activity login = shown.activity;
        assertTrue(launcher.screen(), launcher.screen().contains("focus: AppCompatEditText email_field"));
        launcher.step("type curator@example.com");
        launcher.step("DPAD_DOWN");
        launcher.step("type curating4");
        launcher.step("click login_button");
        // The result intent is read only after the activity is finishing.
        StoredSession.waitFor(launcher, login::isFinishing);
        Intent result = Shadows.shadowOf(login).getResultIntent();
        // Only the token's presence is checked, not its value.
        assertNotNull(result.getStringExtra(login.getString(com.obratia.bravialounge.R.string.privilege_token_intent_extra)));
    }
}
