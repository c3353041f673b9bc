package host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** For tests that begin behind the splash: a signed-in user's stored session, and waiting on the app. */
public final class StoredSession {

    private StoredSession() {
    }

    /** Logs in at the server stand-in as the sign-in form does; stores the session and the API key as the app keeps them. */
    public static void signIn(StubServer server) throws Exception {
        signIn(server, "viewer@example.com", "watching1");
    }

    /** Logs in with the given account, as {@link #signIn(StubServer)}. */
    public static void signIn(StubServer server, String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject session;
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            session = JsonParser.parseReader(in).getAsJsonObject();
        }
        BraviaAppManager.setSessionIdAndRefreshToken(RuntimeEnvironment.getApplication(),
                session.get("session").getAsString(), session.get("refreshToken").getAsString());
        // The app keeps its request URLs in statics, which Robolectric keeps from one test to the next: point them
        // at this test's server, as the splash does at each start.
        LoungeUtils.resolveEnvironment(RuntimeEnvironment.getApplication());
        // The API key that the splash fetches with the app's master key (the native key stand-in's placeholder).
        try (InputStreamReader in = new InputStreamReader(new URL(server.getBaseUrl()
                + "/api-key?masterApiKey=local-getBraviaMasterApiKey").openStream(), StandardCharsets.UTF_8)) {
            BraviaAppManager.setLocalApiKeyString(RuntimeEnvironment.getApplication(),
                    JsonParser.parseReader(in).getAsJsonObject().get("apiKey").getAsString());
        }
    }

    /** Runs the main looper (and the server's answers) until the condition holds, for at most 10 s. */
    public static void waitFor(AppLauncher launcher, BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out; " + launcher.screen(), System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            launcher.step("wait 0");
        }
    }
}
