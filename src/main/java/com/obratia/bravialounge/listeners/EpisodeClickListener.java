package com.obratia.bravialounge.listeners;

/**
 * A title click listener that also receives the "see more" tile of an episode row.
 */
public interface EpisodeClickListener extends MovieClickListener {
    void seeMoreClicked(int index, int position);
}
