/*
 * Callbacks reporting focus on, or a click of, a see-more item by position.
 */
package com.obratia.bravialounge.listeners;

public interface SeeMoreListener {
    void onSeeMoreFocus(int position);
    void onSeeMoreClicked(int position);
}
