package com.obratia.bravialounge;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import com.obratia.bravialounge.fragments.DetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.AppLauncher;
import host.StoredSession;

/**
 * Issue 19: with a stored session, a title of MainActivity's home page opens its details by the
 * remote. The window's first focusable view takes the focus as the page lays out (its header, or
 * the first row's first tile), so the remote goes down from there onto a tile, whose title the
 * page's top details show.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeTileByRemoteTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void stop() {
        launcher.stop();
        System.clearProperty(AppLauncher.BEHIND_CHECK);
    }

    /** Down from home's start onto a row's tile. */
    private void toATile() throws Exception {
        StoredSession.start(launcher);
        StoredSession.waitForHome(launcher);

        // A press moves the focus once the row has laid out: the next press waits for it, or it would skip a row.
        for (int i = 0; i < 2 && !onATile(); i++) {
            launcher.step("DPAD_DOWN");
            for (int w = 0; w < 20 && !onATile(); w++) {
                launcher.step("wait 500");
            }
        }
        assertTrue(launcher.screen(), onATile());
    }

    @Test
    public void aTitleOfTheHomePageOpensItsDetails() throws Exception {
        toATile();
        // The page's top details show the focused title (New Releases' first), its rating, year and
        // running time, and follow the focus to the next tile.
        // Where New Releases laid out after Unlimited Streaming, the page put the focus on the later row's first tile.
        StoredSession.waitFor(launcher, () -> launcher.screen().contains("\"The Last Cartographer\" \"PG")
                || launcher.screen().contains("\"The Quiet Harbour\" \"PG"));
        if (launcher.screen().contains("\"The Quiet Harbour\" \"PG")) {
            launcher.step("DPAD_UP");
        }
        StoredSession.waitForScreen(launcher, "\"The Last Cartographer\" \"PG | 2023 | 1h 49m\"");
        launcher.step("DPAD_RIGHT");
        StoredSession.waitForScreen(launcher, "\"Storm over Kellan Ridge\" \"12 | 2022 | 1h 58m\"");
        launcher.step("DPAD_CENTER");
        StoredSession.waitFor(launcher, () -> MainActivity.getInstance().getCurrentFragment() instanceof DetailsFragment);
        launcher.step("wait 1000");
        assertTrue(launcher.screen(), launcher.screen().startsWith("== " + MainActivity.class.getName() + "\n"));
    }

    /** The focused tile looks unlike the others of its row: their packshots' foregrounds differ in colour. */
    @Test
    public void theFocusedTileIsToldApart() throws Exception {
        toATile();
        View focus = MainActivity.getInstance().getWindow().getDecorView().findFocus();
        ViewGroup row = (ViewGroup) focus.getParent().getParent();
        int others = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View tile = row.getChildAt(i).findViewById(R.id.item_container);
            if (tile != null && tile != focus && tile.isShown()) {
                assertNotEquals(foreground(focus), foreground(tile));
                others++;
            }
        }
        assertTrue(launcher.screen(), others > 0);
    }

    private static int foreground(View tile) {
        return ((GradientDrawable) tile.getForeground().getCurrent()).getColor().getDefaultColor();
    }

    private static boolean onATile() {
        View focus = MainActivity.getInstance().getWindow().getDecorView().findFocus();
        // A packshot tile's focus is its item_container, inside the row's item.
        return focus != null && (focus.getParent() instanceof HorizontalGridView || focus.getParent().getParent() instanceof HorizontalGridView);
    }
}
