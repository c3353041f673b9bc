package com.obratia.bravialounge.listeners;

/**
 * Receives the focus of a title in a carousel: the row index, the title's movie id and its position.
 */
public interface MovieFocusListener {
    void onMovieFocus(int index, int movieId, int position);
}
