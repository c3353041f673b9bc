/*
 * Signs a stored session in against the local server, initialises the app manager, and gives the
 * messaging service a new token. It then stores the notifications preference as enabled,
 * broadcasts a locale change, and asks the session whether the feature is registered, expecting
 * true. Each wait goes through idleUntil, which advances Robolectric's main looper in 50 ms slices
 * with short real sleeps until a condition holds or a minute passes.
 */
package com.obratia.bravialounge.broadcastReceivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.services.SonyMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import host.AppLauncher;
import host.StoredSession;
import host.XperiaTestRunner;

/** Issue 24, in the Xperia variant: the manifest's locale receiver sends the user's stored push choice with the device's token again. */
@RunWith(XperiaTestRunner.class)
public class FirebaseNotificationReceiverTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    /**
     * Returns quietly when the minute runs out, so a condition that is never met shows up only as
     * the later assertion failing.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aLocaleChangeSendsTheStoredChoiceWithTheToken() throws Exception {
        StoredSession.signIn(launcher.startServer());
        Application app = RuntimeEnvironment.getApplication();
        BraviaAppManager.initializeAppContext(app);
        BraviaAppManager.initialize(app);
        Robolectric.buildService(SonyMessagingService.class).create().get().onNewToken("fcm-token-2");
        // Lets three seconds of wall time pass with the looper running before the preference is
        // stored.
        long settled = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > settled);
        // The user's earlier choice, as the settings' toggle stored it.
        BraviaAppManager.putBooleanPreference(app, BraviaAppManager.NOTIFICATIONS_ENABLED_KEY, true);

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // A one-element array lets the anonymous callback store its answer; it stays null until
        // onSuccess or onError runs, and onError stores the error type so the assertion fails
        // showing it.
        Object[] registered = {null};
        long sent = System.currentTimeMillis() + 3000;
        // Gives the broadcast three seconds of looper time before the feature is checked.
        idleUntil(() -> System.currentTimeMillis() > sent);
        BraviaAppManager.getSessionManager().checkFeature(new com.obratia.core.BaseSession.Callback<Boolean>() {
            @Override public void onSuccess(Boolean value, com.obratia.core.BaseSession.RequestKind kind) { registered[0] = value; }
            @Override public void onError(com.obratia.core.BaseSession.ErrorType t, String m, int c, Exception e,
                    com.obratia.core.BaseSession.RequestKind k) { registered[0] = t; }
        });
        idleUntil(() -> registered[0] != null);
        assertEquals(true, registered[0]);
    }
}
