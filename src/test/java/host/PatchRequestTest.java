/*
 * Sends one notification-state request through the app's request library to a local JDK HttpServer
 * and checks what arrives. The server's handler, on its own thread, records the method, URI and
 * body into an AtomicReference, which the test reads after its latch. HostHttp.install,
 * setAppContext and setBaseUrls must all run before the request is built and enqueued.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obratia.networking.NetworkManager;
import com.obratia.networking.RequestCallback;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.NotificationStateRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A PATCH request of the app's request library, sent through NetworkManager on the host's HTTP
 * stack to a server on 127.0.0.1, reaches the server with its method and body.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchRequestTest {

    @Test
    public void notificationStateIsPatchedWithItsBody() throws Exception {
        HostHttp.install();
        AtomicReference<String> received = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The whole request is flattened into one "METHOD URI BODY" line so that a single
            // assertEquals checks all three.
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = "{\"responseCode\":10000}".getBytes(StandardCharsets.UTF_8);
            // The content length given here must equal the bytes written below.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            BaseRequest.setAppContext(RuntimeEnvironment.getApplication());
            BaseRequest.setBaseUrls("http://127.0.0.1:" + server.getAddress().getPort());
            NotificationStateRequest request = new NotificationStateRequest.NotificationStateRequestBuilder()
                    .setApiKey("key").setSession("s-1").setNotificationId(5).setInAppNotificationState(3).build();
            AtomicReference<String> outcome = new AtomicReference<>();
            // Each of the three callbacks counts down once. If none fires, await returns false
            // after 10 s and the assertTrue fails with its message.
            CountDownLatch done = new CountDownLatch(1);
            request.setCallback(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest request, BaseRequest.Response rx) {
                    outcome.set("response");
                    done.countDown();
                }

                @Override
                public void onErrorResponse(BaseRequest request, BaseRequest.Response rx) {
                    outcome.set("error");
                    done.countDown();
                }

                @Override
                public void onException(BaseRequest request, Exception ex) {
                    outcome.set("exception " + ex);
                    done.countDown();
                }
            });
            NetworkManager.getInstance().enqueue(request);

            assertTrue("no callback within 10 s", done.await(10, TimeUnit.SECONDS));
            assertEquals("response", outcome.get());
            // The builder's notification id 5 ends up in the query and the in-app state 3 in the
            // JSON body.
            assertEquals("PATCH /notification-state?notificationId=5 {\"state\":3}", received.get());
        } finally {
            // Runs even when an assertion fails, so the port is not left bound for later tests in
            // the same process.
            server.stop(0);
        }
    }
}
