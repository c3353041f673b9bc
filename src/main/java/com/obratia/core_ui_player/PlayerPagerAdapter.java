/*
 * Feeds a ViewPager2 two fragments taken from the video controller, the debug fragment and the
 * graph fragment. The one named by the requested page type is placed first. Callers pass and look
 * up pages by PageType.value integers, and indexOfType maps such a value back to a position.
 */
package com.obratia.core_ui_player;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obratia.core.videoplayer.VideoPlayerController;

import java.util.ArrayList;
import java.util.List;

public class PlayerPagerAdapter extends FragmentStateAdapter {
    /**
     * Pairs a fragment instance with the page type it shows.
     */
    public static class PageEntry {
        public final Fragment fragment;
        public final PageType type;

        public PageEntry(Fragment fragment, PageType type) {
            this.fragment = fragment;
            this.type = type;
        }
    }

    public enum PageType {
        BITRATE(1),
        STATS_FOR_NERDS(2),
        CLOSE(3);

        /**
         * Integer code used by the constructor and indexOfType to pick a page.
         */
        public final int value;

        PageType(int value) {
            this.value = value;
        }
    }


    private final List<PageEntry> pages = new ArrayList<>();

    public PlayerPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                              @NonNull VideoPlayerController controller,
                              int pageType) {
        super(fragmentActivity);
        // Example: pageType 2 gives [STATS_FOR_NERDS, BITRATE]; 1, 3 or any other value gives
        // [BITRATE, STATS_FOR_NERDS].
        if (pageType == PageType.STATS_FOR_NERDS.value) {
            pages.add(new PageEntry(controller.getDebugFragment(), PageType.STATS_FOR_NERDS));
            pages.add(new PageEntry(controller.getGraphFragment(), PageType.BITRATE));
        } else {
            pages.add(new PageEntry(controller.getGraphFragment(), PageType.BITRATE));
            pages.add(new PageEntry(controller.getDebugFragment(), PageType.STATS_FOR_NERDS));
        }
    }

    public boolean containsFragment(Fragment fragment) {
        for (PageEntry page : pages) {
            // Fragment's equals is identity, so only the exact instance held here matches.
            if (page.fragment.equals(fragment)) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the held instance rather than a new fragment, so each position refers to the
        // controller's own fragment.
        return pages.get(position).fragment;
    }

    public int indexOfType(int pageType) {
        for (int i = 0; i < pages.size(); i++) {
            // Example: with order [BITRATE, STATS_FOR_NERDS], indexOfType(2) returns 1, and a type
            // not in the list, such as 3, falls through to 0.
            if (pages.get(i).type.value == pageType) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // Matches the two entries that both constructor paths add.
        return 2;
    }

}
