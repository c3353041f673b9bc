package com.obratia.bravialounge.listeners;

/**
 * Receives a click on a title in a carousel: the row (carousel) index and the position in it.
 */
public interface MovieClickListener {
    void itemClicked(int index, int position);
}
