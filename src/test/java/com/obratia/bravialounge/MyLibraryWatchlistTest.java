package com.obratia.bravialounge;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.MediaTitle;
import com.obratia.core_ui_page.adapters.PageAdapter2;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 19: the watchlist button of a title's details, pressed by the remote, puts the title in My
 * Library's My List, and on a later visit takes it off (a class of its own: the details keep state in statics for the
 * process).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyLibraryWatchlistTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty(AppLauncher.BEHIND_CHECK);
    }

    @Test
    public void aTitleAddedToTheWatchlistFromItsDetailsShowsInMyLibrary() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);
        launcher.step("click unlimitedStreamingContent");
        StoredSession.waitFor(launcher, () -> "unlimited-streaming".equals(MainActivityTest.currentPageLink()) && MainActivityTest.tiles() > 0);
        // By the remote: the row's second title, Paper Lanterns; its details open on the watchlist button.
        launcher.step("DPAD_LEFT");
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_CENTER");
        // Once the title's watchlist state is in, the button shows its star.
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"Paper Lanterns\"")
                && launcher.screen().contains("focus: AppCompatImageView watchlist_button")
                && ((ImageView) MainActivity.getInstance().getWindow().getDecorView().findFocus()).getDrawable() != null);
        launcher.step("DPAD_CENTER");

        // My library's rows: what the viewer owns, then My List, which holds it.
        launcher.step("click menu_library");
        StoredSession.waitFor(launcher, () -> "my-library".equals(MainActivityTest.currentPageLink())
                && rowTitles().equals(Arrays.asList(Arrays.asList("The Quiet Harbour"), Arrays.asList("Paper Lanterns"))));
        // By the remote from the page's header: down to the owned title, down into My List's title, which the row's
        // invisible filler tiles don't take the focus from, and it opens.
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_DOWN");
        launcher.step("DPAD_RIGHT");
        launcher.step("DPAD_CENTER");
        StoredSession.waitForScreen(launcher, "\"Paper Lanterns |");

        // Issue 34: on this later visit the button shows the title's state (in the list), and a press takes it off My List.
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("focus: AppCompatImageView watchlist_button")
                && starOf((ImageView) MainActivity.getInstance().getWindow().getDecorView().findFocus())
                        == R.drawable.placeholder_watchlist_star_selected);
        launcher.step("DPAD_CENTER");
        launcher.step("click menu_library");
        StoredSession.waitFor(launcher, () -> "my-library".equals(MainActivityTest.currentPageLink())
                && rowTitles().contains(Arrays.asList("The Quiet Harbour"))
                && rowTitles().stream().noneMatch(row -> row.contains("Paper Lanterns")));
    }

    /** The drawable the watchlist button shows, 0 before it shows one. */
    private static int starOf(ImageView button) {
        return button.getDrawable() == null ? 0 : shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** The titles of each row of the page shown. */
    private static List<List<String>> rowTitles() {
        RecyclerView page = MainActivity.getInstance().findViewById(R.id.page_recycler_view);
        List<List<String>> rows = new ArrayList<>();
        if (page == null || page.getAdapter() == null) {
            return rows;
        }
        for (PageItemViewModel row : ((PageAdapter2) page.getAdapter()).getItems()) {
            if (row instanceof PlaylistItemsViewModel) {
                rows.add(((PlaylistItemsViewModel) row).getItems().stream().map(MediaTitle::getName).collect(Collectors.toList()));
            }
        }
        return rows;
    }

}
