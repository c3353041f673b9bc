/*
 * Checks, on a TV-qualified Robolectric app, that starting the app leaves one enqueued unique work
 * entry for the partner tab sync, and that running that worker inserts channel group data into a
 * provider under the partner tab's authority. The second test builds a package holding one
 * provider, installs it through the shadow package manager and creates the provider instance, so
 * resolver inserts for that authority reach TabPartnerProvider, whose static field keeps the
 * bytes. The worker comes from WorkManager's own configured factory and doWork is called directly.
 * The test then pumps the main looper until the provider has data or a minute has passed.
 */
package com.obratia.bravialounge.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.obratia.bravialounge.managers.BraviaAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 24: in the default build (the TV app, isBraviaTV) the splash schedules the partner tab's
 * sync, and the worker, run as WorkManager runs it, hands the server's channel group to the TV's
 * partner tab provider.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SonyTabWorkerTest {

    /** The TV's partner tab app (not on this machine): its provider keeps what it is sent and answers "0/OK". */
    public static class TabPartnerProvider extends ContentProvider {
        /**
         * Static because Robolectric, not the test, creates the provider instance; it stays null
         * until an insert arrives, and that is what the wait loop polls.
         */
        static byte[] received;

        @Override public boolean onCreate() { return true; }
        /**
         * Keeps only the byte array stored under the key it reads; a missing key or a value that
         * is not a byte array leaves received null, and the wait loop then runs its full minute.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            received = values.getAsByteArray("lib_sonytab_data");
            // Answers with a URI under the provider's own authority rather than echoing the
            // request URI.
            return Uri.parse("content://com.draratro.dtv.sonytab.PartnerProvider/0/OK");
        }
        /**
         * The other operations do nothing, because the test only exercises insert.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own launcher,
     * stopped afterwards in stop.
     */
    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        // Runs after every test, whether it passed or failed.
        launcher.stop();
    }

    @Test
    public void theTvBuildsSplashSchedulesTheSync() throws Exception {
        // The unique work is looked up only after the app has started.
        launcher.start();
        // Guards the configuration the check depends on: a TV, non-release build.
        assertTrue(BraviaAppManager.isBraviaTV());
        assertTrue(!BraviaAppManager.isReleaseBuild());
        // Unique work is looked up by the worker's simple class name, so whatever enqueues it must
        // use that same name; get blocks on the returned future.
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork(SonyTabWorker.class.getSimpleName()).get();
        // Exactly one entry, still ENQUEUED: the test proves the work was scheduled, not that it
        // ran.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void theWorkerSendsTheServersChannelGroupToThePartnerTab() throws Exception {
        // Signs in against the server the launcher starts, so the worker's request has a session
        // to be answered with.
        StoredSession.signIn(launcher.startServer());
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo provider = new ProviderInfo();
        // Authority, package and process name must be the ones the worker targets; name points at
        // the provider class in this file so an instance can be made.
        provider.authority = "com.draratro.dtv.sonytab.PartnerProvider";
        provider.processName = provider.packageName = "com.draratro.dtv.sonytab";
        provider.name = TabPartnerProvider.class.getName();
        PackageInfo tab = new PackageInfo();
        tab.packageName = provider.packageName;
        tab.applicationInfo = new ApplicationInfo();
        tab.applicationInfo.packageName = provider.packageName;
        tab.providers = new ProviderInfo[] {provider};
        // The installed package answers package manager lookups, while the instance created next
        // is what answers resolver calls under the authority.
        shadowOf(app.getPackageManager()).installPackage(tab);
        Robolectric.buildContentProvider(TabPartnerProvider.class).create(provider);

        // WorkManager's factory makes the worker and runs its doWork (its network constraint holds here).
        SonyTabWorker worker = (SonyTabWorker) ((androidx.work.impl.WorkManagerImpl) WorkManager.getInstance(app)).getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, SonyTabWorker.class.getName(), new WorkerParameters(UUID.randomUUID(),
                        Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
        // doWork runs on the test thread and must report success; the insert may still arrive
        // later, hence the wait below.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        // Polls for up to 60 s of real time: each round advances the main looper by 50 ms and
        // sleeps 20 ms for other threads, and the loop stops as soon as received is set.
        for (long end = System.currentTimeMillis() + 60_000; TabPartnerProvider.received == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The group in the protocol-buffer wire format: its texts stand in it as they are.
        String sent = new String(TabPartnerProvider.received, StandardCharsets.UTF_8);
        // Both strings only have to appear somewhere in the decoded bytes, with no parsing of the
        // message; the message argument prints the whole payload when the check fails.
        assertTrue(sent, sent.contains("New Releases") && sent.contains("braviacore://launch?movieId=101"));
    }
}
