package com.obratia.bravialounge.listeners;

/**
 * Called on both focus gain and focus loss; check hasFocus before acting.
 */
public interface BannerFocusListener {
    /**
     * Callback passes the current focus position
     * @param position The position of the banner focused
     * @param hasFocus true if has focus. false if loses focus
     */
    void onBannerFocus(int position, boolean hasFocus);
}
