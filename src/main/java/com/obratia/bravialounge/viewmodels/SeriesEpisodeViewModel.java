package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core_ui.utility.TimeUtility;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PlaybackWindow;

/**
 * ViewModel for a given {@link Episode} series episode.
 **/

@Deprecated
public class SeriesEpisodeViewModel extends BaseViewModel {
    private Episode mEpisode;
    private Metadata mMetadata;
    private String mMetadataDescription;
    private PlaybackWindow mPlaybackWindow;
    private boolean mIsEpisodeClickable = true;
    private boolean mIsPlayButtonVisible = false;
    private boolean mIsTextAndButtonVisible = false;
    private int mProgressWatched = 0;
    private int mProgressEpisodeLength = 100;
    private boolean mIsFocused;

    private boolean mIsExpired = false;
    private boolean mIsWaitingForData = true;

    /**
     * The episode must be non-null. Metadata and playback window are read once here. Text and
     * button visibility is fixed for the object's lifetime.
     */
    public SeriesEpisodeViewModel(Episode episode, boolean isTextAndButtonVisible) {
        mEpisode = episode;
        mMetadata = episode.getMetadata();
        mPlaybackWindow = episode.getPlaybackWindow();
        mIsTextAndButtonVisible = isTextAndButtonVisible;
    }

    /**
     * Replaces the episode, metadata and playback window together. Text and button visibility is
     * kept.
     */
    public void setEpisode(Episode episode) {
        mEpisode = episode;
        mMetadata = episode.getMetadata();
        mPlaybackWindow = episode.getPlaybackWindow();
        notifyChange();
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public String getTitle() {
        return mMetadata != null ? mMetadata.getTitle() : "";
    }

    /**
     * Unlike getTitle, this dereferences metadata without a null check. Season 2, episode 5 gives
     * "S2:E5".
     */
    public String getSeasonEpisode() {
        return "S" + mMetadata.getSeason() + ":E" + mMetadata.getEpisode();
    }

    /**
     * For example "S2:E5 - Pilot".
     */
    public String getXperiaTitle() { return getSeasonEpisode() + " - " + getTitle(); }

    public String getDescription() {
        return mMetadata != null ? mMetadata.getSynopsis() : "";
    }

    public String getCopyright() {
        return mMetadata != null ? mMetadata.getCopyright() : "";
    }

    public String getDirector() {
        return mMetadata != null ? Utility.getCrewMembers(mMetadata.getCrewMembers()) : "";
    }

    public String getMetadataDescription() {
        return mMetadataDescription;
    }

    /**
     * Gets the series parent product id.
     *
     * @return The parent product id.
     */
    public int getParentProductsId() {
        // Throws if metadata is null.
        return mMetadata.getParentProductId();
    }

    /**
     * Returns a String describing whether the Episode ownership is expired,
     * when it expires, how much time remains, or that it has not been viewed.
     *
     * @return The expiry description, or an empty String if the Episode has no ownership.
     */
    @Bindable
    public String getExpireText() {
        // Checks run in this order: no ownership gives ""; then expired; then an expiry date with
        // no first play gives the local expiry time; a first play gives the time remaining; no
        // expiry date gives the not-viewed text. The playback window must be non-null whenever
        // ownership exists.
        String returnString = "";
        String expiryFormattedDateTime;
        String timeRemaining;
        if (mEpisode.getOwnership() == null) {
            return returnString;
        }
        if (isExpired()) {
            return StringManager.getText(StringManager.StringKey.discover_tv_series_episode_expire);
        } else if (!Utility.isEmptyOrNull(mPlaybackWindow.getUtcExpiryDate())) {
            if (Utility.isEmptyOrNull(mPlaybackWindow.getFirstPlayed())) {
                expiryFormattedDateTime = Utility.getLocalTimeFromUTC(mPlaybackWindow.getUtcExpiryDate());
                return StringManager.format(StringManager.StringKey.discover_tv_series_episode_availability, expiryFormattedDateTime);
            } else {
                // 2 hours and 15 minutes remaining gives 135 minutes.
                int minutesRemaining = mPlaybackWindow.getOwnershipExpiryHoursRemaining() * 60 + mPlaybackWindow.getOwnershipExpiryMinutesRemaining();
                timeRemaining = TimeUtility.formatTimeString(minutesRemaining);
                return StringManager.format(StringManager.StringKey.discover_tv_series_episode_time_remaining, timeRemaining);
            }
        } else {
            return StringManager.getText(StringManager.StringKey.discover_tv_series_episode_not_viewed);
        }
    }

    public void setIsPlayButtonVisible(boolean isPlayButtonVisible) {
        // Ignored while the episode is not clickable. Unchanged values return early so no full
        // rebind is triggered.
        if (!mIsEpisodeClickable || isPlayButtonVisible == mIsPlayButtonVisible) {
            return;
        }
        mIsPlayButtonVisible = isPlayButtonVisible;
        notifyChange();
    }

    @Bindable
    public boolean getIsPlayButtonVisible() {
        return mIsPlayButtonVisible;
    }

    @Bindable
    public boolean getIsEpisodeClickable() {
        return mIsEpisodeClickable;
    }

    @Bindable
    public boolean isExpired() {
        return mEpisode.isExpired();
    }

    public boolean getBackground() {
        // True only when ownership exists, the episode is expired, and text and button are shown.
        if (mEpisode.getOwnership() != null && isExpired() && mIsTextAndButtonVisible) {
            return true;
        } else {
            return false;
        }
    }

    @Bindable
    public int getEpisodeProgressBarWatched() {
        return mProgressWatched;
    }

    public void setEpisodeProgressBarWatched(int progressWatched) {
        mProgressWatched = progressWatched;
        notifyChange();
    }

    @Bindable
    public int getEpisodeProgressBarEpisodeLength() {
        // Recomputed from metadata on every read, replacing the default of 100. Keeps the current
        // value if metadata is null.
        if (mMetadata != null) {
            mProgressEpisodeLength = TimeUtility.durationToSeconds(mMetadata.getDuration());
        }
        return mProgressEpisodeLength;
    }

    @Bindable
    public int getEpisodeProgressBarVisibility() {
        if (mMetadata != null && !isExpired()) {
            return View.VISIBLE;
        } else {
            // INVISIBLE keeps the bar's space so the row layout does not shift.
            return View.INVISIBLE;
        }
    }

    public boolean getIsEpisodeButtonFocused() {
        return mIsFocused;
    }

    /**
     * No change notification is sent, so bound views do not react to this flag.
     */
    public void setIsEpisodeButtonFocused(boolean isFocused) {
        mIsFocused = isFocused;
    }

    public boolean getTextAndButtonVisibility() {
        return mIsTextAndButtonVisible;
    }

    /**
     * Initialize the series episode with the episode's expired boolean
     * and mark the data as no longer being waited for.
     *
     * @param episode Episode to initialize.
     */
    public void initializeEpisode(Episode episode) {
        // Takes a snapshot of the expired flag. isExpired reads the episode live instead.
        mIsExpired = episode.isExpired();
        mIsWaitingForData = false;
    }

    /**
     * Returns true if the expired flag is set and the episode data
     * is no longer being waited for.
     *
     * @return The expired background flag.
     */
    @Bindable
    public boolean isExpiredBackground() {
        // Stays false until initializeEpisode has been called.
        return mIsExpired && !mIsWaitingForData;
    }
}
