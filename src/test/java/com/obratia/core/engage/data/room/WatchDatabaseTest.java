/*
 * Inserts titles through the MovieDao of the app's WatchDatabase and reads the recently watched
 * list back, driving the suspend DAO calls from Java with BuildersKt.runBlocking. The second
 * insert reuses id 1 with a newer engagement time, so the expected list shows the row was
 * replaced, not duplicated.
 */
package com.obratia.core.engage.data.room;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import entity.MovieEntity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The continue-watching list the Engage cluster is built from: only titles marked currently
 * watching, most recently engaged first, and a re-inserted id replaces its row.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchDatabaseTest {

    /**
     * Only the id, the engagement time and the watching flag vary; the other constructor values
     * are fixed.
     */
    private static MovieEntity title(String id, long engagedAt, boolean watching) {
        MovieEntity movie = new MovieEntity(id, "Title " + id, "", "[]", 0L, 1, 60000L, "[]", "", "", "", "", "", false);
        movie.setCurrentlyWatching(watching);
        movie.setLastEngagementTimeMillis(engagedAt);
        return movie;
    }

    @Test
    public void recentlyWatchedHoldsOnlyWatchingTitlesNewestFirst() throws Exception {
        MovieDao dao = WatchDatabase.getDatabase(RuntimeEnvironment.getApplication()).movieDao();
        // Ids 1, 2 and 3 at times 100, 300 and 200; id 3 is not marked watching.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                dao.insertMovies(Arrays.asList(title("1", 100L, true), title("2", 300L, true), title("3", 200L, false)), done));
        // Id 1 again at 400 makes it the newest, so the expected list is [1, 2], with 3 left out
        // and 1 listed once.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                dao.insertMovies(Arrays.asList(title("1", 400L, true)), done));

        // runBlocking returns Object, hence the cast to a list.
        List<?> rows = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                dao.getRecentlyWatched(true, done));
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(((MovieEntity) row).getId());
        }
        assertEquals(Arrays.asList("1", "2"), ids);
    }
}
