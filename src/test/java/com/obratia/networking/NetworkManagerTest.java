/*
 * Each test starts a JDK HttpServer on a free loopback port. The server answers every path with
 * the test's status and body, and records the method, URI and request body it received. send sets
 * a callback and enqueues the request on the NetworkManager singleton, then waits on a latch.
 * finish records which callback fired and with what response. A test must set status and body
 * before sending, because the handler reads them when the request arrives.
 */
package com.obratia.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v8.FastCapabilityRequest;
import com.obratia.networking.requests.v8.LoginRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sends the library's fast-capability request through NetworkManager to an HTTP server on
 * 127.0.0.1 and checks what reaches the request's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    private HttpServer server;
    private int status;
    private String body;
    /**
     * Atomic holders, since the handler writes them on the server's thread and the test reads them
     * on its own.
     */
    private final AtomicReference<String> requestedUri = new AtomicReference<>();
    private final AtomicReference<String> requestBody = new AtomicReference<>();

    /**
     * Counts down once: the first callback releases send, and any later one would only overwrite
     * outcome and response.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private final AtomicReference<BaseRequest.Response> response = new AtomicReference<>();
    private final AtomicReference<String> outcome = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestedUri.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            requestBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // If body is still null here, getBytes throws on the server thread and no reply is
            // sent.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the exact UTF-8 byte count of the body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        BaseRequest.setAppContext(RuntimeEnvironment.getApplication());
        // The base URL uses the port the server actually bound.
        BaseRequest.setBaseUrls("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private FastCapabilityRequest fastCapability() throws Exception {
        return new FastCapabilityRequest.FastCapabilityRequestBuilder()
                .setApiKey("key")
                .setDeviceModel("KD-55")
                .build();
    }

    private void send(BaseRequest request) throws Exception {
        request.setCallback(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, BaseRequest.Response rx) {
                finish("response", rx);
            }

            @Override
            public void onErrorResponse(BaseRequest request, BaseRequest.Response rx) {
                finish("error", rx);
            }

            @Override
            public void onException(BaseRequest request, Exception ex) {
                // No response is kept for an exception, so response stays null on this path.
                finish("exception", null);
            }
        });
        NetworkManager.getInstance().enqueue(request);
        // If no callback arrives within 10 s, the test fails here instead of hanging.
        assertTrue("no callback within 10 s", done.await(10, TimeUnit.SECONDS));
    }

    private void finish(String kind, BaseRequest.Response rx) {
        outcome.set(kind);
        response.set(rx);
        done.countDown();
    }

    @Test
    public void responseIsParsedIntoTheRequestsResponseType() throws Exception {
        status = 200;
        body = "{\"responseCode\":10000,\"fastCapable\":true}";

        send(fastCapability());

        assertEquals("response", outcome.get());
        // The builder sends deviceModel as a query parameter of a GET.
        assertEquals("GET /fast-capability?deviceModel=KD-55", requestedUri.get());
        FastCapabilityRequest.FastCapabilityResponse rx =
                (FastCapabilityRequest.FastCapabilityResponse) response.get();
        assertEquals(10000, rx.getResponseCode());
        assertTrue(rx.isFastCapable());
    }

    @Test
    public void serverErrorReachesTheErrorCallback() throws Exception {
        // A 500 whose body is JSON: the error callback must still get the parsed code and message,
        // the HTTP status and no exception.
        status = 500;
        body = "{\"responseCode\":40001,\"ErrorMessage\":\"Invalid API key\"}";

        send(fastCapability());

        assertEquals("error", outcome.get());
        BaseRequest.Response rx = response.get();
        assertNotNull(rx);
        assertNull(rx.getException());
        assertEquals(500, rx.getHttpStatusCode());
        assertEquals(40001, rx.getResponseCode());
        assertEquals("Invalid API key", rx.getErrorMessage());
    }

    @Test
    public void aRequestIsSentOnceAPauseEnds() throws Exception {
        status = 200;
        body = "{\"responseCode\":10000,\"fastCapable\":true}";
        NetworkManager manager = NetworkManager.getInstance();
        // The pause is lifted in finally, so a failure cannot leave the shared singleton paused
        // for later tests.
        manager.setPaused(true);
        try {
            // The dispatcher this starts finds the manager paused and ends without sending.
            manager.enqueueFirst(fastCapability());
            // Gives the dispatcher started by enqueueFirst time to find the pause and end.
            Thread.sleep(500);
        } finally {
            manager.setPaused(false);
        }

        // This request must still be sent, proving a new dispatch happens once the pause is
        // lifted.
        send(fastCapability());

        assertEquals("response", outcome.get());
    }

    @Test
    public void loginPostsItsBodyAndReadsTheSession() throws Exception {
        status = 200;
        body = "{\"responseCode\":10000,\"session\":\"s-1\",\"consumerId\":7}";

        send(new LoginRequest.LoginRequestBuilder()
                .setApiKey("key")
                .setAppLanguage("en")
                .setDrmToken("token")
                .setDeviceIdentifier("uuid")
                .setDeviceModel("KD-55")
                .setSoftwareVersion("1.0")
                .setLoginMethod(NetworkConstants.LoginMethod.EMAIL)
                .setEmail("a@b.c")
                .setPassword("pw")
                .build());

        assertEquals("response", outcome.get());
        // Unlike the fast-capability GET, login is a POST whose credentials travel in a JSON body,
        // checked below.
        assertEquals("POST /login", requestedUri.get());
        JSONObject sent = new JSONObject(requestBody.get());
        assertEquals("a@b.c", sent.getString("email"));
        assertEquals("pw", sent.getString("password"));
        LoginRequest.LoginResponse rx = (LoginRequest.LoginResponse) response.get();
        assertEquals("s-1", rx.getSession());
        assertEquals(7, rx.getConsumerId());
    }
}
