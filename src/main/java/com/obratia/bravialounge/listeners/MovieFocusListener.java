package com.obratia.bravialounge.listeners;

import V4.OnItemFocusListener;

/**
 * Receives the focus of a title in a carousel: the row index, the title's movie id and its position.
 * It is the carousel adapters' {@link OnItemFocusListener} under its older name.
 */
public interface MovieFocusListener extends OnItemFocusListener {
    void onMovieFocus(int index, int movieId, int position);

    @Override
    default void onItemFocused(int section, int id, int position) {
        onMovieFocus(section, id, position);
    }
}
