package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.FutureTask;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * The search screen (issue 9): SearchFragment inflates the search layout and hands its popular and
 * results lists, which it looks up inside popularList and portraitList, their adapters.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SearchFragmentTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void searchScreenGivesItsListsTheirAdapters() throws Exception {
        // The splash sets up the session stack and installs the page bridge the fragment reports to.
        launcher.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View popular = fragment.requireView().findViewById(R.id.popularList);
        View results = fragment.requireView().findViewById(R.id.portraitList);
        // A TV's large screen takes the grids.
        assertNotNull(((RecyclerView) popular.findViewById(R.id.listView)).getAdapter());
        assertNotNull(((RecyclerView) results.findViewById(R.id.resultsListView)).getAdapter());
    }

    /**
     * By remote from MainActivity's menu: the popular tiles bind (content_panel), a matching word finds its title, and
     * the result (which carries no metadata) opens its details below the search bar.
     */
    @Test
    public void aMatchShowsItsTitleAndOpensItsDetails() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_search");
        StoredSession.waitForScreen(launcher, "\"Storm over Kellan Ridge\"");
        launcher.step("type Paper");
        View results = MainActivity.getInstance().getCurrentFragment().requireView().findViewById(R.id.portraitList);
        // The popular list's tiles and the one result.
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"Paper Lanterns\"")
                && ((RecyclerView) results.findViewById(R.id.resultsListView)).getAdapter().getItemCount() == 1);
        assertTrue(launcher.screen(), launcher.screen().contains("\"Paper\""));

        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof MovieDetailsFragment
                && launcher.screen().contains("Two friends race across a city during its festival night."));
    }

    /** Issue 34: before typing, a title of the "Watch now" row (which carries no metadata) opens its full details. */
    @Test
    public void aWatchNowTitleOpensItsDetails() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_search");
        StoredSession.waitForScreen(launcher, "\"The Last Cartographer\"");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof MovieDetailsFragment
                && launcher.screen().contains("An old mapmaker sets out to chart one final island."));
    }

    /** Searching starts at two characters: one typed character sends nothing, and the popular tiles stay. */
    @Test
    public void oneCharacterSearchesNothing() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_search");
        StoredSession.waitForScreen(launcher, "\"Storm over Kellan Ridge\"");
        // A search for "P" would find Paper Lanterns and hide the popular tiles.
        launcher.step("type P");
        launcher.step("wait 3000");
        View results = MainActivity.getInstance().getCurrentFragment().requireView().findViewById(R.id.portraitList);
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.resultsListView)).getAdapter().getItemCount());
        assertTrue(launcher.screen(), launcher.screen().contains("\"Storm over Kellan Ridge\""));
    }

    /** A word that matches nothing shows the no-results line (the binding's hint text) with the word. */
    @Test
    public void aWordMatchingNothingShowsTheNoResultsLine() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_search");
        StoredSession.waitForScreen(launcher, "\"Storm over Kellan Ridge\"");
        launcher.step("type Zebra");
        StoredSession.waitForScreen(launcher, "\"Nothing matches \"Zebra\". Try another search.\"");
    }

    /** The system's search asks the suggestions provider (from a binder thread, as on a device): a matching word answers its title. */
    @Test
    public void theSuggestionsProviderAnswersAMatchingTitle() throws Exception {
        StoredSession.start(launcher);
        Uri uri = Uri.parse("content://com.obratia.bravialounge.provider/search_suggest_query");
        FutureTask<String> names = new FutureTask<>(() -> {
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(uri, null, null, new String[] {"Paper"}, null)) {
                StringBuilder rows = new StringBuilder();
                while (c.moveToNext()) {
                    rows.append(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                }
                return rows.toString();
            }
        });
        new Thread(names).start();
        StoredSession.waitFor(launcher, names::isDone);
        assertEquals("Paper Lanterns", names.get());
    }
}
