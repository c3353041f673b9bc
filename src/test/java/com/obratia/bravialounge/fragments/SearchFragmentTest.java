package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.FutureTask;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.adapters.CarouselAdapter;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;

import org.junit.After;
import org.xmlpull.v1.XmlPullParser;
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

    /** Find 96: a tablet held in portrait, as the screen's onResume turns it, takes the grids too. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-large-port-xhdpi")
    public void aTabletInPortraitGivesItsGridsTheirAdapters() throws Exception {
        searchScreenGivesItsListsTheirAdapters();
    }

    /** A stored session's home, then the menu's search, until the popular row shows the title. */
    private void openSearch(String popularTitle) throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click menu_search");
        StoredSession.waitForScreen(launcher, "\"" + popularTitle + "\"");
    }

    /**
     * By remote from MainActivity's menu: the popular tiles bind (content_panel), a matching word finds its title, and
     * the result (which carries no metadata) opens its details below the search bar.
     */
    @Test
    public void aMatchShowsItsTitleAndOpensItsDetails() throws Exception {
        openSearch("Storm over Kellan Ridge");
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

    /**
     * Issue 77: a result tile whose view is bound again to the next search's title reports focus for that title
     * alone; the earlier title, no longer shown, is not highlighted by it.
     */
    @Test
    public void aTileBoundAgainHighlightsOnlyItsNewTitle() throws Exception {
        openSearch("Storm over Kellan Ridge");
        launcher.step("type Paper");
        RecyclerView results = MainActivity.getInstance().getCurrentFragment().requireView().findViewById(R.id.portraitList)
                .findViewById(R.id.resultsListView);
        CarouselAdapter adapter = (CarouselAdapter) results.getAdapter();
        StoredSession.waitFor(launcher, () -> adapter.getItemCount() == 1 && launcher.screen().contains("\"Paper Lanterns\""));
        PackshotViewModel paper = adapter.getItem(0);
        StoredSession.pressUntil(launcher, "DEL", () -> launcher.screen().contains("focus: CustomEditText inputText \"\""));
        launcher.step("type quiet harbour");
        StoredSession.waitFor(launcher, () -> adapter.getItemCount() == 1 && adapter.getItem(0) != paper
                && launcher.screen().contains("\"The Quiet Harbour\""));

        launcher.step("DPAD_DOWN");
        StoredSession.waitFor(launcher, () -> adapter.getItem(0).getActionViewModel().getHighlighted());
        assertFalse(paper.getActionViewModel().getHighlighted());
    }

    /** Issue 34: before typing, a title of the "Watch now" row (which carries no metadata) opens its full details. */
    @Test
    public void aWatchNowTitleOpensItsDetails() throws Exception {
        openSearch("The Last Cartographer");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof MovieDetailsFragment
                && launcher.screen().contains("An old mapmaker sets out to chart one final island."));
    }

    /** Searching starts at two characters: one typed character sends nothing, and the popular tiles stay. */
    @Test
    public void oneCharacterSearchesNothing() throws Exception {
        openSearch("Storm over Kellan Ridge");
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
        openSearch("Storm over Kellan Ridge");
        launcher.step("type Zebra");
        StoredSession.waitForScreen(launcher, "\"Nothing matches \"Zebra\". Try another search.\"");
    }

    /**
     * After a new install's sign-in by the remote, the system search's part (a host example): it finds the app's
     * searchable metadata, whose authority names the suggestions provider, and asks the provider (from a binder
     * thread, as on a device) with the typed words as the selection's argument: "Harbour" answers its title.
     */
    @Test
    public void afterANewInstallsSignInTheSystemSearchGetsItsSuggestions() throws Exception {
        System.setProperty(AppLauncher.BEHIND_CHECK, "true");
        launcher.startServer();
        launcher.startApp();
        launcher.step("allow");
        StoredSession.waitForView(launcher, "Default");
        launcher.step("click Default");
        StoredSession.waitForView(launcher, "Log in");
        launcher.step("click Log in");
        StoredSession.waitForScreen(launcher, "focus: AppCompatEditText etEmail");
        launcher.step("type viewer@example.com");
        launcher.step("click btnEmailEntry");
        StoredSession.waitForView(launcher, "login_button");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_DOWN");
        launcher.step("type watching1");
        launcher.step("click login_button");
        StoredSession.waitForScreen(launcher, "== " + MainActivity.class.getName());

        Context app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        ActivityInfo searchable = packages.queryIntentActivities(new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0).activityInfo;
        String authority = attribute(app, searchable, android.R.attr.searchSuggestAuthority);
        String selection = attribute(app, searchable, android.R.attr.searchSuggestSelection);
        Uri uri = Uri.parse("content://" + authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        FutureTask<String> names = new FutureTask<>(() -> {
            try (Cursor c = app.getContentResolver().query(uri, null, selection, new String[] {"Harbour"}, null)) {
                StringBuilder rows = new StringBuilder();
                while (c.moveToNext()) {
                    rows.append(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                }
                return rows.toString();
            }
        });
        new Thread(names).start();
        StoredSession.waitFor(launcher, names::isDone);
        assertEquals("The Quiet Harbour", names.get());
    }

    /** An attribute of the activity's searchable metadata (android.app.searchable), as the system search reads it. */
    private static String attribute(Context app, ActivityInfo searchable, int attr) throws Exception {
        XmlResourceParser xml = searchable.loadXmlMetaData(app.getPackageManager(), "android.app.searchable");
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        TypedArray values = app.getResources().obtainAttributes(xml, new int[] {attr});
        try {
            return values.getString(0);
        } finally {
            values.recycle();
        }
    }
}
