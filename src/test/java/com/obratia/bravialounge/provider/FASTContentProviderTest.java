/*
 * Checks that the FAST content provider named in the app's manifest answers each query for
 * fast_support with one row that carries the server's answer. The test starts AppLauncher's server
 * and creates every manifest provider whose class name ends in ".FASTContentProvider". It then
 * queries twice from one background thread while the test thread pumps the main looper.
 */
package com.obratia.bravialounge.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import host.AppLauncher;

/** Issue 24: another app asks the manifest's FAST provider whether this TV plays FAST channels, more than once. */
@RunWith(RobolectricTestRunner.class)
public class FASTContentProviderTest {

    @Test
    public void eachQueryAnswersTheServersFastSupport() throws Exception {
        AppLauncher launcher = new AppLauncher();
        launcher.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // GET_PROVIDERS returns the providers that the manifest declares, and creating each
            // one with its ProviderInfo registers it under its authority, so the content resolver
            // can reach it.
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (info.name.endsWith(".FASTContentProvider")) {
                    Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
                }
            }
            // The URI uses the package name as the authority and fast_support as the path.
            Uri uri = Uri.parse("content://" + app.getPackageName() + "/fast_support");
            ExecutorService caller = Executors.newSingleThreadExecutor();
            // The query runs twice, so the second one shows that the provider answers again after
            // its first answer.
            for (int query = 1; query <= 2; query++) {
                // Another app's query arrives on a binder thread; the provider waits there for the server's answer.
                Future<String> answer = caller.submit(() -> {
                    try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
                        // An assertion failure inside the callable reaches the test as an
                        // ExecutionException from answer.get().
                        assertTrue("query " + Thread.currentThread(), cursor != null && cursor.moveToFirst());
                        // The value and the row count are joined into one string, "{
                        // \"fast_support\": 0 } rows 1", so a single assertEquals checks both.
                        return cursor.getString(cursor.getColumnIndexOrThrow("fast_support")) + " rows " + cursor.getCount();
                    }
                });
                // Each pass advances the main looper by 50 ms, running the tasks that are due,
                // then sleeps so the caller thread can move on, for at most 60 seconds.
                for (long end = System.currentTimeMillis() + 60_000; !answer.isDone() && System.currentTimeMillis() < end; ) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(20);
                }
                // The stand-in's device model (Robolectric's) is not FAST capable.
                assertEquals("query " + query, "{ \"fast_support\": 0 } rows 1", answer.get());
            }
            caller.shutdown();
        } finally {
            // The server is stopped even when an assertion fails.
            launcher.stop();
        }
    }
}
