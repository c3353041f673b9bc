/*
 * Keeps player screen UI flags for data binding and turns them into View visibility values, GONE
 * when off. Each visibility setter calls notifyChange, while togglePlaybackZoomed only flips its
 * flag. updateSubtitlePadding reads the control and zoom flags, so it must be called after they
 * change for the subtitle padding to match. The dp constants give the four possible paddings.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import androidx.media3.ui.PlayerView;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;

public class PlayerActivityViewModel extends BaseObservable {
    boolean mDebugInfoVisible = false;
    boolean mPlayerLoadingVisible = false;
    boolean mPlayerControlVisible = false;
    boolean mPlayerBrightnessSeekBarVisible = false;
    boolean mPlaybackZoomed = false;
    boolean mDebugInfoCloseButtonVisible = false;
    /**
     * Bottom subtitle paddings in dp, converted to pixels per device: DEFAULT with controls
     * hidden, EXPANDED with controls shown, and ZOOMED variants when playback is zoomed.
     */
    public static final int EXPANDED_BOTTOM_PADDING_DP = 140;
    public static final int EXPANDED_ZOOMED_BOTTOM_PADDING_DP = 192;
    public static final int DEFAULT_BOTTOM_PADDING_DP = 3;
    public static final int DEFAULT_ZOOMED_BOTTOM_PADDING_DP = 73;


    public void setDebugInfoVisible(boolean visible) {
        mDebugInfoVisible = visible;
        notifyChange();
    }

    @Bindable
    public int getDebugInfoVisible() {
        return mDebugInfoVisible ? View.VISIBLE : View.GONE;
    }

    public void setPlayerLoadingVisible(boolean visible) {
        mPlayerLoadingVisible = visible;
        notifyChange();
    }

    @Bindable
    public int getPlayerLoadingVisible() {
        return mPlayerLoadingVisible ? View.VISIBLE : View.GONE;
    }


    public boolean getPlaybackZoomed(){
        return mPlaybackZoomed;
    }

    public void setDebugStatsCloseButtonVisible(boolean visible) {
        mDebugInfoCloseButtonVisible = visible;
        notifyChange();
    }

    @Bindable
    public int getDebugInfoCloseButtonVisible() {
        return mDebugInfoCloseButtonVisible ? View.VISIBLE : View.GONE;
    }

    public void togglePlaybackZoomed(){
        // Does not notify; call updateSubtitlePadding afterwards for the padding to follow the new
        // zoom state.
        mPlaybackZoomed = !mPlaybackZoomed;
    }

    public void setPlayerControlVisible(boolean visible) {
        mPlayerControlVisible = visible;
        notifyChange();
    }

    public int getPlayerBrightnessSeekBarVisibility() {
        // Not @Bindable. The bar shows only when it is requested, controls are up, and neither
        // debug info nor the loading indicator is visible.
        return (mPlayerBrightnessSeekBarVisible && mPlayerControlVisible && !mDebugInfoVisible && !mPlayerLoadingVisible) ? View.VISIBLE : View.GONE;
    }

    public void setPlayerBrightnessSeekBarVisible(boolean visible) {
        mPlayerBrightnessSeekBarVisible = visible;
        notifyChange();
    }

    public void updateSubtitlePadding(Context context, PlayerView playerView) {
        int bottomPadding = 0;
        // The four branches cover every combination of the two flags, so the initial 0 is always
        // replaced.
        if (!mPlayerControlVisible && !mPlaybackZoomed) {
            bottomPadding = Utility.convertDpToPx(context, DEFAULT_BOTTOM_PADDING_DP);
        } else if(mPlayerControlVisible && !mPlaybackZoomed) {
            bottomPadding = Utility.convertDpToPx(context, EXPANDED_BOTTOM_PADDING_DP);
            // When the flavor string resource equals the literal, the expanded padding drops back
            // to the default one; with controls up and no zoom that gives 3 dp here instead of 140
            // dp.
            if(context.getString(R.string.product_flavor_xperia).equals("Bravia")){
                bottomPadding = Utility.convertDpToPx(context, DEFAULT_BOTTOM_PADDING_DP);
            }

        } else if (!mPlayerControlVisible && mPlaybackZoomed){
            bottomPadding = Utility.convertDpToPx(context, DEFAULT_ZOOMED_BOTTOM_PADDING_DP);
        } else if(mPlayerControlVisible && mPlaybackZoomed) {
            bottomPadding = Utility.convertDpToPx(context, EXPANDED_ZOOMED_BOTTOM_PADDING_DP);
            if(context.getString(R.string.product_flavor_xperia).equals("Bravia")){
                bottomPadding = Utility.convertDpToPx(context, DEFAULT_ZOOMED_BOTTOM_PADDING_DP);
            }
        }
        // Only the bottom is padded; left, top and right are set to 0.
        playerView.getSubtitleView().setPadding(0, 0, 0, bottomPadding);
    }
}
