/*
 * Callback pair for moving between offline and online operation.
 */
package com.obratia.core.listeners;

public interface ConnectionTransitionListener {
    void transitionToOfflineMode();
    void transitionToOnlineMode();
}
