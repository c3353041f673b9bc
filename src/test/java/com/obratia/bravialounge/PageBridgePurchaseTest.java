package com.obratia.bravialounge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.data.ProductItem;
import com.obratia.core_ui.ServiceLocator;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.HostPlayStore;
import stubs.server.StubServer;

/**
 * A bundle bought from a page, as a hero panel's action hands it to MainActivity's page bridge (its
 * store SKU as a v9 feature gives it): the integrity check answers unavailable here, so the purchase
 * starts from its onFailure; the server pre-verifies it, the store is asked to buy it and can't charge,
 * so it ends unpaid, in the purchase error popup.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PageBridgePurchaseTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty("stub.server.port");
    }

    @Test
    public void aBundleBoughtFromAPageEndsUnpaidInTheErrorPopup() throws Exception {
        signIn(launcher.startServer());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ServiceLocator.getInstance().onDownloadStatusChanged(activity,
                new ProductItem("bundle_7", 7, ProductItem.ProductType.BUNDLE));

        assertEquals(922, purchasePopup());
        assertEquals(List.of("bundle_7"), HostPlayStore.purchasesAsked);
    }

    /** The purchase's outcome popup that the app opens (921 paid, 922 error), or -1 after 60 s. */
    private static int purchasePopup() throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                int code = next.getIntExtra("POPUP_EXTRA_REQUEST_CODE", -1);
                if (code == 921 || code == 922) {
                    return code;
                }
            }
        }
        return -1;
    }

    /** The server's log-in, as the sign-in form sends it, kept as the app keeps a session. */
    private static void signIn(StubServer server) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        body.addProperty("email", "viewer@example.com");
        body.addProperty("password", "watching1");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject session = JsonParser.parseReader(in).getAsJsonObject();
            BraviaAppManager.setSessionIdAndRefreshToken(RuntimeEnvironment.getApplication(),
                    session.get("session").getAsString(), session.get("refreshToken").getAsString());
        }
    }
}
