/*
 * Checks that StringManager gives a key's text from the bundled translations, with English used
 * for a language code that has none, and that wording fetched from the server then replaces those
 * texts. StringManager keeps its translations in static state, so each test starts from an empty
 * map set in noTextsYet. The server test starts a local StubServer, points the app at its port,
 * starts BraviaAppManager and asks its content manager for the app wording. It then pumps the main
 * looper until the callback has handed the wording to StringManager.
 */
package com.obratia.bravialounge.managers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obratia.core.BaseSession;
import com.obratia.core.data.LocaleConfig;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.HostHttp;
import host.HostKeyStore;
import stubs.server.StubServer;

/** The app's texts: looked up by key in the shipped translations and after the server's wording. */
@RunWith(RobolectricTestRunner.class)
public class StringManagerTest {

    private Application app;

    @Before
    public void noTextsYet() {
        app = RuntimeEnvironment.getApplication();
        // An empty map here means no text loaded by one test can answer a lookup in the other.
        StringManager.setTranslations(new HashMap<>());
    }

    @Test
    public void shippedJsonGivesTheKeysTextAndEnglishStandsInForALanguageWithoutOne() {
        StringManager.loadTranslations(app, "EN");
        assertEquals("Log in", StringManager.getText(StringManager.StringKey.landing_log_in));

        // Clearing again before loading "XX" means the English text found next can only come from
        // the English fallback, not from the EN map loaded just above.
        StringManager.setTranslations(new HashMap<>());
        StringManager.loadTranslations(app, "XX");
        assertEquals("Invalid e-mail format", StringManager.getText(StringManager.StringKey.error_invalid_email_format));
    }

    @Test
    public void serverWordingAsTheScreensRequestItGivesTheTexts() throws Exception {
        HostHttp.install();
        HostKeyStore.install();
        StubServer server = StubServer.start();
        // The property is cleared in the finally block so later tests in the same JVM do not reach
        // a stopped server.
        System.setProperty("stub.server.port", String.valueOf(server.getPort()));
        try {
            // The app manager is cleared and initialized again so the wording request runs against
            // this server with a fresh start.
            BraviaAppManager.simulateMemoryCleared();
            BraviaAppManager.initializeAppContext(app);
            BraviaAppManager.initialize(app);
            BraviaAppManager.setLocalApiKeyString(app, "local-api-key");

            // As BaseActivity.requestAppWording hands the answer on.
            LocaleConfig[] wording = new LocaleConfig[1];
            BraviaAppManager.getContentManager().fetchAppWording(new BaseSession.Callback<LocaleConfig>() {
                @Override
                public void onSuccess(LocaleConfig content, BaseSession.RequestKind kind) {
                    // The data source is set before wording[0] is filled, so once the wait loop
                    // sees a value, StringManager already holds the server's wording.
                    StringManager.setDataSource(content);
                    wording[0] = content;
                }

                @Override
                public void onProgress(LocaleConfig content, BaseSession.RequestKind kind) {
                }

                @Override
                public void onError(BaseSession.ErrorType type, String message, int code, Exception e,
                        BaseSession.RequestKind kind) {
                    throw new AssertionError("app wording refused: " + type + " " + message, e);
                }
            });
            // Polls for up to 60 seconds: each pass sleeps 20 ms and then runs the tasks queued on
            // Robolectric's main looper, where the request's callback is delivered.
            for (long end = System.currentTimeMillis() + 60_000; wording[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }

            // On a timeout wording[0] is still null, and this fails with a clear message instead
            // of a null dereference further down.
            assertNotNull("no app wording arrived", wording[0]);
            // The server's wording reports "EN", which shows it has replaced the empty
            // translations set before the test.
            assertEquals("EN", StringManager.getDataSource().getLanguageCode());
            assertEquals("Log in", StringManager.getText(StringManager.StringKey.landing_log_in));
            // The server's own wording, not the shipped one ("Welcome %s %s").
            assertEquals("Welcome. This device comes with %1$s credits and %2$s months of streaming.",
                    StringManager.getText(StringManager.StringKey.registration_welcome));
        } finally {
            System.clearProperty("stub.server.port");
            server.stop();
        }
    }
}
