package host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratia.bravialounge.managers.BraviaAppManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** For tests that begin with a signed-in user's stored session, and waiting on the app. */
public final class StoredSession {

    private static final long WAIT_LIMIT_MS = 120_000;

    private StoredSession() {
    }

    /**
     * An install that has been through its first launch and whose user signed in: from the launcher,
     * behind the Widevine check, the splash's session flow opens MainActivity.
     */
    public static void start(AppLauncher launcher) throws Exception {
        start(launcher, "viewer@example.com", "watching1");
    }

    /** As {@link #start(AppLauncher)}, with the given account. */
    public static void start(AppLauncher launcher, String email, String password) throws Exception {
        launch(launcher, email, password);
        waitFor(launcher, () -> launcher.screen().startsWith("== com.obratia.bravialounge.MainActivity\n"));
    }

    /** As {@link #start(AppLauncher, String, String)} without its wait for home, over which a popup may already stand. */
    public static void launch(AppLauncher launcher, String email, String password) throws Exception {
        signIn(launcher.startServer(), email, password);
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.startApp();
        launcher.step("allow");
    }

    /** Logs in at the server stand-in as the sign-in form does; stores the session as the app keeps it. */
    public static void signIn(StubServer server) throws Exception {
        signIn(server, "viewer@example.com", "watching1");
    }

    /** Sends the server at baseUrl a log-in of the account; the answer is the connection's. */
    static HttpURLConnection logIn(String baseUrl, String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /** Logs in with the given account, as {@link #signIn(StubServer)}. */
    public static void signIn(StubServer server, String email, String password) throws Exception {
        HttpURLConnection connection = logIn(server.getBaseUrl(), email, password);
        JsonObject session;
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            session = JsonParser.parseReader(in).getAsJsonObject();
        }
        BraviaAppManager.setSessionIdAndRefreshToken(RuntimeEnvironment.getApplication(),
                session.get("session").getAsString(), session.get("refreshToken").getAsString());
        BraviaAppManager.putBooleanPreference(RuntimeEnvironment.getApplication(), BraviaAppManager.IS_FIRST_LAUNCH, false);
    }

    /**
     * Runs the main looper (and the server's answers) until the condition holds, for at most 120 s: a start on a
     * loaded CI machine takes several times as long as here, so a test waits on what it looks for, not a time.
     */
    public static void waitFor(AppLauncher launcher, BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + WAIT_LIMIT_MS; !condition.getAsBoolean(); ) {
            assertTrue("timed out; " + launcher.screen(), System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            launcher.step("wait 0");
        }
    }

    /**
     * Waits (as waitFor) until MainActivity's home page shows its rows, as a person waits before going to the menu: the
     * two that show below the top details (the last, Partners, is further down).
     */
    public static void waitForHome(AppLauncher launcher) throws Exception {
        waitFor(launcher, () -> launcher.screen().contains("\"New Releases\"") && launcher.screen().contains("\"Unlimited Streaming\""));
    }

    /** Waits (as waitFor) until the screen holds the part (an activity's "== NAME" line, a text, a focus); returns the screen. */
    public static String waitForScreen(AppLauncher launcher, String part) throws Exception {
        waitFor(launcher, () -> launcher.screen().contains(part));
        return launcher.screen();
    }

    /** Waits (as waitFor) until a view with the id name or text shows, for a step that clicks it. */
    public static void waitForView(AppLauncher launcher, String idOrText) throws Exception {
        waitFor(launcher, () -> launcher.shows(idOrText));
    }

    /** Presses the key, as a person does while the screen fills in, until the condition holds (for at most as long as waitFor). */
    public static void pressUntil(AppLauncher launcher, String key, BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + WAIT_LIMIT_MS; !condition.getAsBoolean(); ) {
            assertTrue("timed out; " + launcher.screen(), System.currentTimeMillis() < end);
            launcher.step(key);
            launcher.step("wait 100");
        }
    }

    /** The future's result, running the main looper (where the data layer answers) until it is in, for at most 120 s. */
    public static <T> T await(Future<T> future) throws Exception {
        for (long end = System.currentTimeMillis() + WAIT_LIMIT_MS; !future.isDone() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return future.get(0, TimeUnit.SECONDS);
    }
}
