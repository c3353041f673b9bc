package com.obratia.core_ui_page.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.core.data.PageItems.CarouselItem;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 5: the home page that MainActivity opens is built by PageFragment from the page's items
 * (the server stand-in's rows): each row shows its item's view model, and a focus move down from a
 * row's first item selects the next row's first item.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PageFragmentTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
    }

    @Test
    public void rowsShowTheirViewModelsAndDownSelectsTheNextRowsFirstItem() throws Exception {
        StoredSession.start(launcher);
        PageFragment page = (PageFragment) MainActivity.getInstance().getCurrentFragment();
        // Row 0 is the page's header (PageFragment.insertHeaderItem); the rows of items follow it.
        // The playlists' rows come in after the page itself (its banner row needs no playlist).
        StoredSession.waitFor(launcher, () -> page.contentLoaded && launcher.screen().contains("\"Unlimited Streaming\""));
        // Issue 46: the page's loading spinner (the root's ProgressBar) is gone once its rows are in.
        launcher.step("wait 500");
        ViewGroup root = (ViewGroup) page.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            assertTrue(launcher.screen(), !(root.getChildAt(i) instanceof ProgressBar) || !root.getChildAt(i).isShown());
        }

        RecyclerView rows = page.pageRecyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            PageItemViewModel row = page.pageAdapter.getItemAt(holder.getAdapterPosition());
            assertTrue(row.getDisplayTitle() + " not in " + texts(holder.itemView),
                    texts(holder.itemView).contains(row.getDisplayTitle()));
        }

        // By adapter position: the last banner row takes the focus as it loads, which may scroll the header away.
        View firstRowItem = firstItem(rows.findViewHolderForAdapterPosition(1).itemView);
        firstRowItem.requestFocus();
        launcher.step("DPAD_DOWN");

        View secondRowItem = firstItem(rows.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(launcher.screen(), secondRowItem.hasFocus());
        assertEquals(0, page.pageAdapter.getItemAt(2).getSelectedIndex());
    }

    /** Issue 81: a carousel row of the page gives its first packshot the focus view. */
    @Test
    public void aCarouselsFirstPackshotTakesTheFocusView() throws Exception {
        StoredSession.start(launcher);
        PageFragment page = (PageFragment) MainActivity.getInstance().getCurrentFragment();
        StoredSession.waitFor(launcher, () -> page.contentLoaded && launcher.screen().contains("\"Unlimited Streaming\""));
        boolean found = false;
        for (int i = 0; i < page.pageAdapter.getItemCount() && !found; i++) {
            if (page.pageAdapter.getItemAt(i) instanceof CarouselPlaylistViewModel row && row.getItems() != null && !row.getItems().isEmpty()) {
                CarouselPlaylistViewModel carousel = new CarouselPlaylistViewModel((CarouselItem) row.getItem(), row.getPage(), i);
                assertTrue(carousel.getCarouselItems(page.getContext(), new View(page.getContext()), "").get(0).requestFocusView());
                found = true;
            }
        }
        assertTrue(launcher.screen(), found);
    }

    /** The first item of a row's horizontal list. */
    private static View firstItem(View row) {
        RecyclerView list = find(row, RecyclerView.class);
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
