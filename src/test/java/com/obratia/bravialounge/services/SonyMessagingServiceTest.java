/*
 * Checks that the service this package registers for com.google.firebase.MESSAGING_EVENT keeps a
 * new FCM token both as the session manager's auth token and as an encrypted stored value. The
 * service class comes from the package manager's resolution, not from a fixed name, so the test
 * follows whatever the manifest declares. The app manager is started against a local StubServer
 * first.
 */
package com.obratia.bravialounge.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obratia.bravialounge.managers.BraviaAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.HostHttp;
import host.HostKeyStore;
import stubs.server.StubServer;

/** The FCM service that the manifest names: a new token becomes the session's push device id and the app's stored token. */
@RunWith(RobolectricTestRunner.class)
public class SonyMessagingServiceTest {

    private StubServer server;

    @After
    public void stop() {
        // The port property is cleared so that later tests in the same JVM do not point at this
        // stopped server.
        System.clearProperty("stub.server.port");
        server.stop();
    }

    @Test
    public void theManifestsMessagingServiceKeepsANewToken() throws Exception {
        HostHttp.install();
        HostKeyStore.install();
        server = StubServer.start();
        System.setProperty("stub.server.port", String.valueOf(server.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        BraviaAppManager.simulateMemoryCleared();
        BraviaAppManager.initializeAppContext(app);
        BraviaAppManager.initialize(app);

        // Limiting the intent to this package keeps the resolution to the app's own services.
        ResolveInfo named = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        FirebaseMessagingService service = Robolectric.buildService(
                Class.forName(named.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();
        // The token is handed to the created service directly, without any message from Firebase.
        service.onNewToken("fcm-token-1");

        assertEquals("fcm-token-1", BraviaAppManager.getSessionManager().getAuthToken());
        // The stored copy is read back through the encrypted-string accessor under the FCM token
        // key.
        assertEquals("fcm-token-1", BraviaAppManager.getEncryptedString(app, BraviaAppManager.BC_FCM_TOKEN_PREFERENCE_KEY));
    }
}
