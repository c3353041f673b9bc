package com.obratia.bravialounge.listeners;

/**
 * Told when the user takes a banner's action.
 */
public interface ActionListener {
    void onAction();
}
