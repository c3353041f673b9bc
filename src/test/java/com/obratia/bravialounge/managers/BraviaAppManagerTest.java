package com.obratia.bravialounge.managers;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.networking.requests.BaseRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.HostKeyStore;

/** The app's stored session and its forced endpoint, as BraviaAppManager keeps them. */
@RunWith(RobolectricTestRunner.class)
public class BraviaAppManagerTest {

    private Application app;

    @Before
    public void startProcess() throws Exception {
        HostKeyStore.install();
        newProcess();
        BraviaAppManager.simulateMemoryCleared();
        app = RuntimeEnvironment.getApplication();
        BraviaAppManager.initializeAppContext(app);
    }

    /** What a new process of the app starts with: no cached token and no key loaded yet. */
    private static void newProcess() throws Exception {
        for (String name : new String[] {"mSessionToken", "masterKey"}) {
            Field field = BraviaAppManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void sessionTokenIsStoredEncryptedAndReadBackByTheNextStart() throws Exception {
        BraviaAppManager.initSessionManager(app);
        BraviaAppManager.setSessionIdAndRefreshToken(app, "session-4711", "refresh-0815");

        byte[] stored = Files.readAllBytes(new File(app.getFilesDir(),
                BraviaAppManager.BC_SESSION_TOKEN_PREFERENCE_KEY).toPath());
        assertFalse(new String(stored, ISO_8859_1).contains("session-4711"));
        newProcess();
        assertEquals("session-4711", BraviaAppManager.getSessionToken(app));

        // Signing out stores no token, and the next start reads none.
        BraviaAppManager.setSessionIdAndRefreshToken(app, null, null);
        newProcess();
        assertEquals("", BraviaAppManager.getSessionToken(app));
    }

    @Test
    public void forcedEndpointChoosesTheEnvironmentOnlyWhereABuildStoredOne() {
        // The default build is a development build, so the debug menu's choice is stored and followed.
        BraviaAppManager.setForcedEnvironment(BaseRequest.Environment.STAGING);
        assertEquals(BaseRequest.Environment.STAGING, LoungeUtils.resolveEnvironment(app));
        assertEquals(BaseRequest.Environment.STAGING, BaseRequest.getEnvironment());

        // An endpoint stored by a test build is followed.
        BraviaAppManager.putEncryptedString(app, BraviaAppManager.FORCED_ENDPOINT_KEY, "UAT");
        assertEquals(BaseRequest.Environment.UAT, LoungeUtils.resolveEnvironment(app));
        assertEquals(BaseRequest.Environment.UAT, BaseRequest.getEnvironment());
        assertEquals(BaseRequest.Environment.UAT, LoungeUtils.getEnvironment());
    }
}
