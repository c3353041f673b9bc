package host;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;
import java.io.InputStreamReader;
import java.net.URL;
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
 * The sign-in landing's other path (issue 8): "Create account", an e-mail, then a password, against
 * the server stand-in. Begins behind the splash's Widevine check, as AppStartTest does.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CreateAccountTest {

    private final AppLauncher launcher = new AppLauncher();

    @Before
    public void startAtTheLanding() throws Exception {
        StubServer server = launcher.startServer();
        launcher.startApp();
        // What the splash stores behind its Widevine check: the environment and the API key.
        LoungeUtils.resolveEnvironment(RuntimeEnvironment.getApplication());
        try (InputStreamReader in = new InputStreamReader(new URL(server.getBaseUrl()
                + "/api-key?masterApiKey=local-getBraviaMasterApiKey").openStream(), StandardCharsets.UTF_8)) {
            BraviaAppManager.setLocalApiKeyString(RuntimeEnvironment.getApplication(),
                    JsonParser.parseReader(in).getAsJsonObject().get("apiKey").getAsString());
        }
        System.setProperty("launch.activity", "com.obratia.bravialounge.sign_in.activities.GettingStartedActivity");
        launcher.startApp();
        launcher.step("wait 3000");
        launcher.step("click getting_started_create_account_button");
        launcher.step("wait 2000");
    }

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("launch.activity");
    }

    @Test
    public void newEmailAndPasswordReachTheNextStep() throws Exception {
        submitEmail("someone.new@example.com");
        // The stand-in has no account for it: on to the data choices, then back to the password step.
        String data = launcher.screen();
        assertTrue(data, data.startsWith("== com.obratia.bravialounge.DataManagementActivity"));
        launcher.step("BACK");
        launcher.step("type watching9");
        launcher.step("click btnContinue");
        launcher.step("wait 3000");
        String next = launcher.screen();
        assertTrue(next, next.startsWith("== com.obratia.bravialounge.CreateAccountActivity")
                || next.startsWith("== com.obratia.bravialounge.WelcomeActivity"));
    }

    @Test
    public void anEmailTheServerHasIsRefusedOnTheForm() throws Exception {
        submitEmail("viewer@example.com");
        String popup = launcher.screen();
        assertTrue(popup, popup.startsWith("== com.obratia.bravialounge.PopupActivity"));
    }

    private void submitEmail(String email) throws Exception {
        launcher.step("click etEmail");
        launcher.step("type " + email);
        launcher.step("click btnEmailEntry");
        launcher.step("wait 3000");
    }
}
