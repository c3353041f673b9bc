package com.obratia.bravialounge.managers;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.HostHttp;
import host.HostKeyStore;

/**
 * The start's remote-config request, with the native key stand-in loaded: it goes to the base URL
 * that the settings give, for the environment that LoungeUtils.resolveEnvironment sets.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("getRemoteConfigBaseUrl");
        System.clearProperty("stub.server.port");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The start asks the settings' URL for the forced environment's config, not production's; the
     * config it sent is held, so the next fetch asks for none and goes on at once. One test, as the
     * app's session stack lives in statics for the life of the process (and of this class).
     */
    @Test
    public void startAsksTheSettingsUrlForTheForcedEnvironmentsConfig() throws Exception {
        List<String> asked = serve("{\"settings\":{\"configPollingIntervalSeconds\":42}}");
        Application app = RuntimeEnvironment.getApplication();
        BraviaAppManager.initializeAppContext(app);
        BraviaAppManager.putEncryptedString(app, BraviaAppManager.FORCED_ENDPOINT_KEY, "UAT");
        BraviaAppManager.initialize(app);
        for (long end = System.currentTimeMillis() + 60_000; BraviaAppManager.getActiveProfile().getUsingDefaults()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(asked.toString(), asked.contains("/config/uat.json"));
        assertFalse(asked.toString(), asked.stream().anyMatch(path -> path.endsWith("production.json")));
        assertEquals(42, BraviaAppManager.getActiveProfile().getConfigPollingIntervalSeconds());
        boolean[] ran = {false};
        BraviaAppManager.fetchRemoteConfig(() -> ran[0] = true);
        assertTrue(ran[0]);
        assertEquals(asked.toString(), 1, Collections.frequency(asked, "/config/uat.json"));
    }

    private List<String> serve(String config) throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = (exchange.getRequestURI().getPath().endsWith("uat.json") ? config : "{}").getBytes(UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("getRemoteConfigBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/config/");
        System.setProperty("stub.server.port", String.valueOf(server.getAddress().getPort()));
        HostHttp.install();
        HostKeyStore.install();
        return asked;
    }
}
