/*
 * Runs a purchase through the transaction manager that BraviaAppManager creates, against
 * StubServer with the host HTTP and keystore hooks installed. The test logs in directly over HTTP
 * and hands the session and refresh token to the manager. It then purchases the same product twice
 * and pumps the main looper until a callback arrives. Each attempt must end in exactly one
 * TransactionError, and the second must equal the first.
 */
package com.obratia.transactionlibrary.GooglePlayTransactionManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.data.ProductItem;
import com.obratia.core.eet.eetswitchermanagers.OfflineSwitcherManager;
import com.obratia.transactionlibrary.EET.EetTransactionValidator;
import com.obratia.transactionlibrary.TransactionManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.HostHttp;
import host.HostKeyStore;
import stubs.server.StubServer;

/**
 * A purchase as the details screen starts it, through the transaction manager that the app's start
 * creates: no store and no payment answer here, so it ends in the error that the flow reports, and
 * the manager is ready for the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchaseTest {

    private StubServer server;

    @After
    public void stop() {
        // Runs even when the test fails. server is null when startup failed before it was
        // assigned.
        System.clearProperty("stub.server.port");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void purchaseFromTheDetailsScreenEndsUnpaid() throws Exception {
        HostHttp.install();
        HostKeyStore.install();
        server = StubServer.start();
        // The port is published as a system property, and the app's networking reads it from
        // there.
        System.setProperty("stub.server.port", String.valueOf(server.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        BraviaAppManager.simulateMemoryCleared();
        BraviaAppManager.initializeAppContext(app);
        // The login goes straight to the server, before initialize(app); its session and refresh
        // token are then handed to the manager.
        JsonObject session = logIn("viewer@example.com", "watching1");
        BraviaAppManager.initialize(app);
        BraviaAppManager.setSessionIdAndRefreshToken(app, session.get("session").getAsString(),
                session.get("refreshToken").getAsString());

        TransactionManager manager = BraviaAppManager.getTransactionManager();
        assertTrue(manager instanceof GooglePlayTransactionManager);
        // The activity is only created, not started or resumed, before it is attached.
        manager.attachActivity(Robolectric.buildActivity(AppCompatActivity.class).create().get());

        List<Object> first = null;
        for (int attempt = 0; attempt < 2; attempt++) {
            // A new item and validator each attempt, so only the manager carries over between the
            // two purchases.
            ProductItem item = new ProductItem("buy-hd-1001", 1001, ProductItem.ProductType.PARENT_PRODUCT);
            EetTransactionValidator validator = new EetTransactionValidator(
                    ((OfflineSwitcherManager) BraviaAppManager.getSessionManager()).asBaseManager(), item);
            List<Object> results = new ArrayList<>();
            manager.purchase(item, validator, new TransactionManager.ResultCallback<TransactionManager.PurchaseInfo>() {
                @Override
                public void onError(TransactionManager.TransactionError error) {
                    results.add(error);
                }

                @Override
                public void onSuccess(TransactionManager.PurchaseInfo purchase, TransactionManager.PurchaseStatus status) {
                    results.add(status);
                }
            }, 0, null, null);
            // Polls for up to 60 s, idling the main looper so callbacks posted there can run. It
            // stops as soon as any result arrives.
            for (long end = System.currentTimeMillis() + 60_000; results.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }

            // It ends in one error, never paid; the second attempt gets the same answer, as the
            // failed one left the manager ready (not NOT_READY).
            assertEquals(1, results.size());
            assertTrue(results.toString(), results.get(0) instanceof TransactionManager.TransactionError);
            // The first attempt compares with itself; the second must equal the first, which
            // relies on TransactionError's equals.
            assertEquals(first == null ? results : first, results);
            first = results;
        }
    }

    /** The server's log-in, as the sign-in form sends it. */
    private JsonObject logIn(String email, String password) throws Exception {
        // Uses a plain HttpURLConnection, outside the app's request classes. For a 4xx or 5xx
        // status, getInputStream throws IOException, failing the test.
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
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
