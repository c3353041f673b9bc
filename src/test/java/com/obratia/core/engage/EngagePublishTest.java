package com.obratia.core.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.engage.service.AppEngagePublishClient;
import com.obratia.bravialounge.fragments.DetailsScreenTest;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.engage.data.room.WatchDatabase;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.core_ui_player.PlayerHolder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import entity.MovieEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 24: a title left part-way (past Watch Next's two minutes) goes to Watch Next, and the
 * Engage worker that the player's end queues publishes it as the continuation cluster (the Engage
 * stand-in keeps it in publishedCluster).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class EngagePublishTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    private static VideoPlayerController player() {
        PlayerActivity activity = PlayerHolder.getActivePlayer() == null ? null : PlayerHolder.getActivePlayer().getActivity();
        return activity == null ? null : activity.getVideoPlayer();
    }

    private static List<?> watchNext() throws Exception {
        return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                WatchDatabase.getDatabase(RuntimeEnvironment.getApplication()).movieDao().getRecentlyWatched(true, done));
    }

    private static List<?> publishedEntities() throws Exception {
        Field cluster = AppEngagePublishClient.class.getDeclaredField("publishedCluster");
        cluster.setAccessible(true);
        Object published = cluster.get(null);
        if (published == null) {
            return null;
        }
        Field entities = published.getClass().getDeclaredField("entities");
        entities.setAccessible(true);
        return (List<?>) entities.get(published);
    }

    @Test
    public void aTitleLeftPartWayIsInWatchNextAndPublishedToEngage() throws Exception {
        StoredSession.start(launcher);
        assertTrue(BraviaAppManager.getSessionManager().isDownloadAvailable());
        ServiceLocator.getInstance().enqueueDownload(null, 101, "Home", null);
        StoredSession.waitFor(launcher, DetailsScreenTest::loaded);
        launcher.step("click play_purchase_star_button");
        // Paused by the remote, moved to past two minutes of the four, and left.
        StoredSession.waitFor(launcher, () -> player() != null && player().getExoPlayer() != null
                && player().getExoPlayer().getPlaybackState() >= 3);
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        // (right seeks forward past two minutes; left comes back from past 3:40)
        for (long end = System.currentTimeMillis() + 60_000; (player().getPosition() < 130_000 || player().getPosition() >= 220_000)
                && System.currentTimeMillis() < end; ) {
            launcher.step(player().getPosition() < 130_000 ? "DPAD_RIGHT" : "DPAD_LEFT");
            launcher.step("wait 300");
        }
        assertTrue(player().getPlayerState() + " " + player().getPosition(), player().getPosition() >= 130_000 && player().getPosition() < 220_000);
        // A start's first Watch Next write is slow (its database opens): here it waits on a transaction
        // that ends once the worker has run, or after 5 s.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(1);
        new Thread(() -> WatchDatabase.getDatabase(RuntimeEnvironment.getApplication()).runInTransaction(() -> {
            held.countDown();
            return ran.await(5, TimeUnit.SECONDS);
        })).start();
        held.await();
        launcher.step("BACK");

        // The player's end queued the Engage publish; it runs as WorkManager runs it (its scheduler
        // does not start work on this host), with the input it was queued with.
        WorkManagerImpl workManager = (WorkManagerImpl) WorkManager.getInstance(RuntimeEnvironment.getApplication());
        List<WorkInfo> queued = workManager.getWorkInfosForUniqueWork(EngageConstants.UPLOAD_NAME).get();
        assertEquals(1, queued.size());
        UUID id = queued.get(0).getId();
        Data input = CompletableFuture.supplyAsync(() ->
                workManager.getWorkDatabase().workSpecDao().getWorkSpec(id.toString()).input).get();
        ListenableWorker worker = workManager.getConfiguration().getWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), EngageServiceWorker.class.getName(),
                new WorkerParameters(id, input, List.of(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                        workManager.getWorkTaskExecutor(), null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
        ran.countDown();
        assertEquals(1, publishedEntities() == null ? 0 : publishedEntities().size());
        assertEquals("101", ((MovieEntity) watchNext().get(0)).getId());
    }
}
