/*
 * Supplies the two pages of a player debug pager, the stats and bitrate graph fragments taken from
 * the VideoPlayer. The option the caller selected comes first, and getPageNumberFor maps an option
 * value back to its page index.
 */
package com.obratia.bravialounge;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obratia.bravialounge.feature.playerdebug.DebugPageEntry;
import com.obratia.bravialounge.feature.playerdebug.DebugOption;
import com.obratia.core.videoplayer.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class DebugFragmentAdapter extends FragmentStateAdapter {

    /**
     * Filled only in the constructor; the list order is the page order.
     */
    private final List<DebugPageEntry> debugOptions = new ArrayList<>();

    public DebugFragmentAdapter(FragmentActivity fragmentActivity, VideoPlayer videoPlayer, int selectedDebugOption) {
        super(fragmentActivity);
        // Any other value, including an unknown one, puts the bitrate graph first.
        if(selectedDebugOption == DebugOption.STATS_FOR_NERDS.value) { //Add the default page at position 0
            debugOptions.add(new DebugPageEntry(videoPlayer.getDebugStatsFragment(), DebugOption.STATS_FOR_NERDS));
            debugOptions.add(new DebugPageEntry(videoPlayer.getDebugBitrateGraphFragment(), DebugOption.BITRATE));
        } else {
            debugOptions.add(new DebugPageEntry(videoPlayer.getDebugBitrateGraphFragment(), DebugOption.BITRATE));
            debugOptions.add(new DebugPageEntry(videoPlayer.getDebugStatsFragment(), DebugOption.STATS_FOR_NERDS));
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment fetched from the player at construction, not a new instance.
        return debugOptions.get(position).fragment;
    }

    public int getPageNumberFor(int value) {
        // Stays 0 when no entry matches, so an unknown value selects the first page.
        int pageNumber = 0;
        for(int i = 0; i < debugOptions.size(); i++) {
            if(debugOptions.get(i).option.value == value) {
                pageNumber = i;
                break;
            }
        }
        return pageNumber;
    }

    @Override
    public int getItemCount() {
        return debugOptions.size();
    }
}
