/*
 * Runs under XperiaTestRunner and follows a push from token to notification. After sign-in against
 * the launcher's server it gives SonyMessagingService a new token and opts the device in through
 * setNotificationStatus. It then delivers a data message and runs the notification worker, built
 * through WorkManager's configured factory, on the test thread. The test checks the posted
 * notification's channel, its title and the intent it fires on a tap. idleUntil is the polling
 * helper that every wait shares.
 */
package com.obratia.bravialounge.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obratia.bravialounge.DeepLinkActivity;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.workers.FirebaseNotificationWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import host.AppLauncher;
import host.StoredSession;
import host.XperiaTestRunner;

/**
 * Issue 24, in the Xperia variant (which receives push): the token reaches the server as the user
 * opts in, and a push for a title shows a notification on the app's channel that opens the title's link.
 */
@RunWith(XperiaTestRunner.class)
public class PushNotificationTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    /**
     * Pumps the main looper in 50 ms steps with 20 ms sleeps until the condition holds or 60
     * seconds pass, and returns quietly on a timeout, so the callers assert afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aPushForATitleShowsANotificationThatOpensIt() throws Exception {
        StoredSession.signIn(launcher.startServer());
        Application app = RuntimeEnvironment.getApplication();
        BraviaAppManager.initializeAppContext(app);
        BraviaAppManager.initialize(app);
        // The steps that follow assume the Xperia variant, so this checks that the runner gave it.
        assertTrue(BraviaAppManager.isXperia());

        FirebaseMessagingService service = Robolectric.buildService(SonyMessagingService.class).create().get();
        // A new token goes to the server with the device's notification status (not yet opted in).
        service.onNewToken("fcm-token-1");
        // Nothing reports when the token request is done, so the test idles for a fixed 3 seconds
        // of wall time before opting in.
        long settled = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > settled);
        // The settings' push toggle opts the device in with its token.
        boolean[] optedIn = {false};
        BraviaAppManager.setNotificationStatus(app, true, new com.obratia.core.BaseSession.Callback<String>() {
            @Override public void onSuccess(String value, com.obratia.core.BaseSession.RequestKind kind) { optedIn[0] = true; }
            // Errors are ignored here: a refused opt-in leaves optedIn false, and the assertion
            // after the wait then fails.
            @Override public void onError(com.obratia.core.BaseSession.ErrorType t, String m, int c, Exception e,
                    com.obratia.core.BaseSession.RequestKind k) { }
        });
        idleUntil(() -> optedIn[0]);
        assertTrue("opt-in", optedIn[0]);

        Bundle data = new Bundle();
        data.putString("title", "Now showing");
        data.putString("body", "The Quiet Harbour is here");
        data.putString("messageId", "7");
        data.putString("type", "3");
        data.putString("deeplink", "101");
        service.onMessageReceived(new RemoteMessage(data));
        // The message queued the notification work; WorkManager's factory makes the worker and runs it.
        FirebaseNotificationWorker worker = (FirebaseNotificationWorker) ((WorkManagerImpl) WorkManager.getInstance(app))
                .getConfiguration().getWorkerFactory().createWorkerWithDefaultFallback(app, FirebaseNotificationWorker.class.getName(),
                        new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(), 0,
                                Runnable::run, null, null, null, null));
        // doWork runs synchronously on the test thread; the worker's parameters use Runnable::run
        // as their executor.
        worker.doWork();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until at least one notification has been posted, since the first one is read next.
        idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("SonyCoreNotificationChannel", shown.getChannelId());
        assertEquals("Now showing", shown.extras.getString(Notification.EXTRA_TITLE));
        // The shadow of the content PendingIntent gives back the Intent it wraps, which is the one
        // a tap would fire.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("braviacore://launch?movieId=101", tap.getStringExtra(DeepLinkActivity.deeplinkUriExtra));
    }

}
