package com.obratia.bravialounge.listeners;

/**
 * Receives the banner index when a banner is clicked, not merely focused.
 */
public interface BannerClickListener {
    /**
     * Callback passes the current focus position
     * @param position The position of the banner focused
     */
    void onBannerClick(int position);
}
