/*
 * Drives the ad-break overlay on the player screen: a circular progress indicator plus a text line
 * of the form "• N of M • time". beginAdBreak resets the durations, derives adPosition, adCount,
 * totalDuration and periodOffset from the ad group, and starts a self-reposting runnable on the
 * main looper. That runnable redraws the indicator and text every 500 ms while the player is
 * showing an ad. The hide and reset methods remove the runnable and change view visibility through
 * the activity's UI thread. All views are injected through setters and must be set before any show
 * or hide call, since the getters are used without null checks.
 */
package com.obratia.core_ui_player;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obratia.core.videoplayer.VideoPlayerController;
import com.obratia.core.videoplayer.AdManager;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;

public class PlaybackOverlayController {

    private int adPosition;
    private int adCount;
    private CircularProgressIndicator progressIndicator;
    private RelativeLayout focusLayout;
    private TextView infoText;
    private PlayerControlView playerControls;
    private LinearLayout overlayLayout;

    StringResources stringProvider = ServiceLocator.getInstance().getStringResources();
    /**
     * Both durations use the units of the ad durations divided by 1000. Zero in totalDuration
     * marks it as not yet computed by updateAdInfo.
     */
    private long totalDuration = 0;
    private long periodOffset = 0;

    private boolean enabled;
    private static final long UPDATE_INTERVAL_MS = 500;
    private VideoPlayerController player;
    private PlayerActivity activity;

    /**
     * Main-thread handler that runs the progress polling chain.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself while player is non-null, even when no ad is playing, so the chain stops only
     * through handler.removeCallbacks.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                if (player.isPlayingAd()) {
                    // Progress counts ads already finished in this break (periodOffset) plus the
                    // player position, over the whole break length.
                    long remainingMs = totalDuration - player.getPosition() - periodOffset;
                    float progress = (float) (periodOffset + player.getPosition()) / totalDuration;
                    progressIndicator.setProgress((int) (progress * 100));

                    // Round the remaining time up to a whole second
                    long displayMs = ((remainingMs + 999) / 1000) * 1000;
                    infoText.setText(
                            "• " + adPosition + " " + stringProvider.get(StringResources.StringKey.ad_pill_of) + " " +
                                    adCount + " • " + activity.formatTime(displayMs).substring(1));
                }
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public PlaybackOverlayController(VideoPlayerController player, PlayerActivity activity) {
        this.player = player;
        this.activity = activity;
    }

    private void hideAllViews() {
        getOverlayLayout().setVisibility(View.GONE);
        getFocusLayout().setVisibility(View.GONE);

    }

    private void hideOverlayKeepingSpace() {
        // INVISIBLE keeps the overlay's measured size in the layout, unlike GONE in hideAllViews.
        getOverlayLayout().setVisibility(View.INVISIBLE); // <-- allow it to take space
        getFocusLayout().setVisibility(View.GONE);

    }

    private void showOverlay() {
        getOverlayLayout().setVisibility(View.VISIBLE);
    }

    private void showFocusLayout() {
        getFocusLayout().setVisibility(View.VISIBLE);
        // Showing the focus layout also removes the player controls from the layout.
        getPlayerControls().setVisibility(View.GONE);
    }

    /**
     * Stop the progress polling chain and hide the overlay controller views.
     * Does <b>not</b> clear state — for that use
     * {@link #resetAndHide(int, AdManager.AdGroup)}.
     */
    public void hideAndStopUpdates() {
        handler.removeCallbacks(progressUpdater);
        activity.runOnUiThread(()->hideAllViews());
    }

    /**
     * Stop the progress polling chain, reset totalDuration and periodOffset,
     * and hide the overlay while keeping its space.
     */
    public void resetAndHide(int playerState, AdManager.AdGroup adGroup) {
        handler.removeCallbacks(progressUpdater);
        setTotalDuration(0);
        setPeriodOffset(0);
        // prevent layout collapse by keeping it INVISIBLE
        activity.runOnUiThread(() -> hideOverlayKeepingSpace());
    }

    /**
     * Prepare the controller for a new ad break: reset state, compute the new
     * duration, restart polling, and reveal the overlay UI.
     */
    public void beginAdBreak(int adGroupIndex, int adIndex,
            AdManager.AdGroup adGroup, AdManager.AdInfo currentAd) {
        // totalDuration must be 0 before updateAdInfo, or its sum over the group's ads is skipped
        // and the previous break's length is kept.
        setTotalDuration(0);
        setPeriodOffset(0);
        updateAdInfo(adGroupIndex, adIndex, adGroup, currentAd);
        // Posting starts the polling chain right away, before the overlay is made visible on the
        // UI thread.
        handler.post(progressUpdater);
        activity.runOnUiThread(() -> showOverlay());
    }

    public void hideAndReset() {
        // The direct GONE is followed by resetAndHide's own posted call, so the overlay ends
        // INVISIBLE and the focus layout GONE.
        getOverlayLayout().setVisibility(View.GONE);
        getFocusLayout().setVisibility(View.GONE);
        resetAndHide(0, null);
    }

    public void hideFocusLayout() {
        getFocusLayout().setVisibility(View.GONE);
    }

    public void showFocusLayoutWhenPaused() {
        // Focus is requested straight after posting the show call, not from inside it.
        if (!player.isPlaying()) {
            activity.runOnUiThread(() -> showFocusLayout());
            activity.requestFocus(getFocusLayout());
        }
    }

    /**
     * adIndex is zero-based, so adIndex 1 shows as ad 2. A null adGroup throws here, and a group
     * with null ads keeps the previous adCount and totalDuration.
     */
    public void updateAdInfo(int adGroupIndex, int adIndex, AdManager.AdGroup adGroup,
            AdManager.AdInfo currentAd) {

        setAdPosition(adIndex + 1);

        if (adGroup.getAds() != null) {
            setAdCount(adGroup.getAds().size());
            if (totalDuration == 0) {

                for (int i = 0; i < adGroup.getAds().size(); i++) {
                    setTotalDuration(totalDuration + adGroup.getAds().get(i).getDuration());
                }
                // The sum is divided once: durations 1500 and 2500 give 4000, then 4.
                setTotalDuration(totalDuration / 1000);
            }
        }

        periodOffset = 0;
        if (player.getAdManager().getAdGroups() != null) {
            for (int i = 0; i < adIndex; i++) {

                // Each ad is divided separately before adding, so for those same ads adIndex 2
                // gives 1 + 2 = 3. The loop reads from the player's ad manager at adGroupIndex,
                // not from the adGroup argument.
                periodOffset += (player.getAdManager().getAdGroups().get(adGroupIndex).getAds().get(i).getDuration()) / 1000;
            }
        }

    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setProgressIndicator(CircularProgressIndicator progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void setFocusLayout(RelativeLayout focusLayout) {
        this.focusLayout = focusLayout;
    }

    public void setInfoText(TextView infoText) {
        this.infoText = infoText;
    }

    public void setPeriodOffset(long periodOffset) {
        this.periodOffset = periodOffset;
    }

    public void setPlayerControls(PlayerControlView playerControls) {
        this.playerControls = playerControls;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOverlayLayout(LinearLayout overlayLayout) {
        this.overlayLayout = overlayLayout;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public int getAdCount() {
        return adCount;
    }

    public CircularProgressIndicator getProgressIndicator() {
        return progressIndicator;
    }

    public RelativeLayout getFocusLayout() {
        return focusLayout;
    }

    public TextView getInfoText() {
        return infoText;
    }

    public long getPeriodOffset() {
        return periodOffset;
    }

    public PlayerControlView getPlayerControls() {
        return playerControls;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LinearLayout getOverlayLayout() {
        return overlayLayout;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

}
