package com.obratia.bravialounge.listeners;

import V4.OnItemClickListener;

/**
 * Receives a click on a title in a carousel: the row (carousel) index and the position in it.
 * It is the carousel adapters' {@link OnItemClickListener} under its older name.
 */
public interface MovieClickListener extends OnItemClickListener {
    void itemClicked(int index, int position);

    @Override
    default void onItemClick(int section, int position) {
        itemClicked(section, position);
    }
}
