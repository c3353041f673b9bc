/*
 * Backs one episode tile in a series carousel. The constructor copies ids, metadata and the
 * playback window out of the item and episode, then derives the season/episode label and the
 * progress-bar values from them. Focusing the tile builds a TopDetailsConfig from the metadata and
 * hands it back through the focus callback, while a click asks the host bridge to play the stored
 * playlist. The watch-time label is recomputed on each read from the expiry flag, the waiting flag
 * and the playback window, and the setters that change those inputs notify the matching bindable
 * properties. The nested holder attaches this model to its generated layout binding.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import androidx.databinding.Bindable;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Episode;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.Pages.Page;
import com.obratia.core.data.PlaybackWindow;
import com.obratia.core_ui.ModuleManager;
import com.obratia.core_ui.utility.StringManager;
import com.obratia.core_ui.utility.TimeUtility;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.ModuleManagerPageUI;
import com.obratia.core_ui_page.data.OnFocusCompleteResponse;
import com.obratia.core_ui_page.data.TopDetailsConfig;
import com.obratia.core_ui_page.databinding.NewCarouselItemEpisodeBinding;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SeriesBannerPageItemViewModel;

import java.util.ArrayList;

public class CarouselEpisodeItemViewModel extends CarouselItemViewModel
{
    protected BaseItem mBaseItem;
    protected Episode mEpisode;
    protected Metadata mMetadata;
    protected PlaybackWindow mPlaybackWindow;
    /**
     * Playlist handed to the player on click; it is only filled through setMetadataPlaylist, not
     * by the constructor.
     */
    protected ArrayList<Metadata> mMetadataPlaylist;
    protected int mSeasonParentProductId;
    protected String mTitle;
    protected String mEpisodeTitle;
    protected String mSeasonEpisodeText;
    protected int mParentProductId;
    protected int mEpisodeWatched;
    protected int mEpisodeLength;
    protected boolean mIsProgressBarVisible;
    protected boolean mIsFocused;
    protected boolean mIsExpired;
    protected boolean mIsWaitingForData;

    /**
     * Words spoken before the season and episode numbers in the accessibility announcement.
     */
    protected static String SEASON = "Season ";
    protected static String EPISODE = "Episode ";

    /**
     * initializeBaseItem has to run before initializeEpisode, because the expiry setup reads
     * mParentProductId for stored progress and mMetadata for the duration, and initializeBaseItem
     * fills both.
     */
    public CarouselEpisodeItemViewModel(SeriesBannerPageItemViewModel seriesBannerPageItemViewModel, Page page, BaseItem baseItem, Episode episode, int position)
    {
        super(CarouselItemType.EPISODE, page, position);
        initializeBaseItem(baseItem);
        initializeEpisode(episode);
        // The season parent id comes from the banner rather than the item; onClick and the
        // top-details config both use it.
        mSeasonParentProductId = seriesBannerPageItemViewModel.getSeriesParentProductId();
        mIsFocused = false;
    }

    public void onClick()
    {
        ModuleManagerPageUI.getHostBridge().playEpisode(mSeasonParentProductId, mMetadataPlaylist, getParentPageName(), false, true);
    }

    public void onFocus(boolean isFocused, boolean isPositionOverriden, PageItemViewModel.OnFocusComplete onFocusComplete)
    {
        // Only a gain of focus updates the top details and fires the callback; losing focus just
        // clears the flag below.
        if(isFocused)
        {
            // The announcement reads many metadata fields, so it is skipped when there is no
            // metadata.
            if(mMetadata != null)
            {
                makeAccessibilityAnnouncement();
            }

            TopDetailsConfig topDetailsConfig = new TopDetailsConfig();

            topDetailsConfig.setTopDetailsAction(TopDetailsConfig.TopDetailsAction.UPDATE_WITH_METADATA);
            topDetailsConfig.setSeasonParentProductId(mSeasonParentProductId);
            topDetailsConfig.setSolidBackground(true);
            topDetailsConfig.setMetadata(mMetadata);
            topDetailsConfig.setBreadCrumbText(mCategoryTitle);

            OnFocusCompleteResponse onFocusCompleteResponse = new OnFocusCompleteResponse();

            onFocusCompleteResponse.setTopDetailsConfig(topDetailsConfig);
            onFocusCompleteResponse.setPositionFocused(getPosition());
            onFocusCompleteResponse.setPositionOverridden(isPositionOverriden);

            // The response carries this tile's position and whether the caller overrode it, so the
            // listener can tell which tile took focus.
            onFocusComplete.onComplete(onFocusCompleteResponse);
        }

        // Runs for both gain and loss of focus, and the notifyChange inside refreshes every
        // binding of the tile.
        setFocused(isFocused);
    }

    public void initializeBaseItem(BaseItem baseItem)
    {
        mBaseItem = baseItem;
        mParentProductId = baseItem.getParentProductId();
        mMetadata = mBaseItem.getMetadata();
        mEpisodeTitle = mMetadata.getTitle();
        // Must follow the metadata assignment, since the label is built from mMetadata's season
        // and episode.
        mSeasonEpisodeText = constructSeasonEpisodeText();

        notifyChange();
    }

    public BaseItem getBaseItem()
    {
        return mBaseItem;
    }

    public void setBaseItem(BaseItem baseItem)
    {
        // Only replaces the stored item; the metadata, titles and ids derived in
        // initializeBaseItem keep their earlier values.
        mBaseItem = baseItem;
        notifyChange();
    }

    public void initializeEpisode(Episode episode)
    {
        mEpisode = episode;
        mPlaybackWindow = mEpisode.getPlaybackWindow();
        initializeIsExpired(mEpisode.isExpired());
    }

    public Episode getEpisode()
    {
        return mEpisode;
    }

    public void setEpisode(Episode episode)
    {
        mEpisode = episode;
    }

    public Metadata getMetadata()
    {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata)
    {
        mMetadata = metadata;
        notifyChange();
    }

    public PlaybackWindow getPlaybackWindow()
    {
        return mPlaybackWindow;
    }

    public void setPlaybackWindow(PlaybackWindow playbackWindow)
    {
        mPlaybackWindow = playbackWindow;
    }

    public ArrayList<Metadata> getMetadataPlaylist()
    {
        return mMetadataPlaylist;
    }

    public void setMetadataPlaylist(ArrayList<Metadata> metadataPlaylist)
    {
        mMetadataPlaylist = metadataPlaylist;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getEpisodeTitlePortrait()
    {
        // Joins the label and the title, e.g. "S2:E5" and "Pilot" give "S2:E5 - Pilot".
        return mSeasonEpisodeText + " - " + mEpisodeTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
        notifyChange();
    }

    public String getEpisodeTitle()
    {
        return mEpisodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle)
    {
        mEpisodeTitle = episodeTitle;
    }

    private String constructSeasonEpisodeText()
    {
        String returnStr = "";

        // Concatenates whatever getSeason and getEpisode return, so season 2 episode 5 gives
        // "S2:E5".
        returnStr += "S" + mMetadata.getSeason();
        returnStr += ":E" + mMetadata.getEpisode();

        return returnStr;
    }

    public String getSeasonEpisodeText()
    {
        return mSeasonEpisodeText;
    }

    public void setSeasonEpisodeText(String seasonEpisodeText)
    {
        mSeasonEpisodeText = seasonEpisodeText;
    }

    /**
     * The checks run in priority order. While waiting for data the label is empty. Otherwise
     * expiry wins, then an episode with no expiry date is reported as not viewed, then one with an
     * expiry date but no first play shows when it is available until. In all other cases the time
     * left is shown.
     */
    @Bindable
    public String getWatchTimeText()
    {
        if(isWaitingForData()) return "";

        if(isExpired())
        {
            return ModuleManagerPageUI.getHostBridge().getStringManager().getString(StringManager.ID.discover_tv_series_episode_expire);
        }

        // No expiry date yet means the episode has not been viewed
        if(Utility.isBlankOrNull(mPlaybackWindow.getUtcExpiryDate()))
        {
            return ModuleManagerPageUI.getHostBridge().getStringManager().getString(StringManager.ID.discover_tv_series_episode_not_viewed);
        }

        if(Utility.isBlankOrNull(mPlaybackWindow.getFirstPlayed()))
        {
            // The expiry date is stored as UTC and is converted to local time before it is placed
            // in the availability string.
            String formattedTime = TimeUtility.getLocalTimeFromUTC(mPlaybackWindow.getUtcExpiryDate());
            return ModuleManagerPageUI.getHostBridge().getStringManager().formatString(StringManager.ID.discover_tv_series_episode_availability, formattedTime);
        }

        // Combines hours and minutes into minutes, e.g. 2 hours and 15 minutes remaining give 2 *
        // 60 + 15 = 135.
        int totalMinutesRemaining = mPlaybackWindow.getOwnershipExpiryHoursRemaining() * 60 + mPlaybackWindow.getOwnershipExpiryMinutesRemaining();
        String formattedTime = TimeUtility.formatTimeString(totalMinutesRemaining);
        return ModuleManagerPageUI.getHostBridge().getStringManager().formatString(StringManager.ID.discover_tv_series_episode_time_remaining, formattedTime);
    }

    public int getParentProductId()
    {
        return mParentProductId;
    }

    public void setParentProductId(int parentProductId)
    {
        mParentProductId = parentProductId;
    }

    @Bindable
    public int getEpisodeWatched()
    {
        return mEpisodeWatched;
    }

    public void setEpisodeWatched(int episodeWatched)
    {
        mEpisodeWatched = episodeWatched;
        // Notifies only this property, so the progress bar redraws without refreshing the whole
        // tile.
        notifyPropertyChanged(BR.episodeWatched);
    }

    @Bindable
    public int getEpisodeLength()
    {
        return mEpisodeLength;
    }

    public void setEpisodeLength(int episodeLength)
    {
        mEpisodeLength = episodeLength;
        notifyPropertyChanged(BR.episodeLength);
    }

    @Bindable
    public boolean isProgressBarVisible()
    {
        return mIsProgressBarVisible;
    }

    public void setProgressBarVisible(boolean progressBarVisible)
    {
        mIsProgressBarVisible = progressBarVisible;
        notifyPropertyChanged(BR.progressBarVisible);
    }

    public boolean isFocused()
    {
        return mIsFocused;
    }

    public void setFocused(boolean focused)
    {
        mIsFocused = focused;
        notifyChange();
    }

    /**
     * Sets the progress state from the expiry flag. An expired episode gets zero progress and zero
     * length, with the bar hidden. Otherwise progress comes from the locally stored position for
     * mParentProductId, converted from milliseconds to seconds, and length comes from the metadata
     * duration, also in seconds.
     */
    private void initializeIsExpired(boolean isExpired)
    {
        mIsExpired = isExpired;

        if(mIsExpired)
        {
            mEpisodeWatched = 0;
            mEpisodeLength = 0;
            mIsProgressBarVisible = false;
        }
        else
        {
            mEpisodeWatched = TimeUtility.millisecondsToSeconds(ModuleManagerPageUI.getHostBridge().getUserDataManager().getLocalContentProgress(mParentProductId));
            mEpisodeLength = TimeUtility.durationToSeconds(mMetadata.getDuration());
            mIsProgressBarVisible = true;
        }

        notifyChange();
    }

    @Bindable
    public boolean isExpiredBackground()
    {
        // The expired background is held back while data is loading, matching the empty watch-time
        // label in that state.
        return mIsExpired && !mIsWaitingForData;
    }

    public boolean isExpired()
    {
        return mIsExpired;
    }

    public void setExpired(boolean isExpired)
    {
        mIsExpired = isExpired;
    }

    public boolean isWaitingForData()
    {
        return mIsWaitingForData;
    }

    public void setWaitingForData(boolean isWaitingForData)
    {
        mIsWaitingForData = isWaitingForData;
        // Both bindable values read mIsWaitingForData, so both are refreshed when it changes.
        notifyPropertyChanged(BR.watchTimeText);
        notifyPropertyChanged(BR.expiredBackground);
    }

    @Override
    public void makeAccessibilityAnnouncement()
    {
        // The base announcement runs first; this one is then built and sent through the host
        // bridge.
        super.makeAccessibilityAnnouncement();
        StringBuilder builder = new StringBuilder();

        // Each field is followed by a space, so the spoken text ends with one; for season 2
        // episode 5 the middle reads "Season 2 Episode 5 ".
        builder.append(mMetadata.getSeriesTitle()).append(" ");
        builder.append(mMetadata.getTitle()).append(" ");
        builder.append(SEASON).append(mMetadata.getSeason()).append(" ");
        builder.append(EPISODE).append(mMetadata.getEpisode()).append(" ");
        builder.append(mMetadata.getReleaseYear()).append(" ");
        builder.append(mMetadata.getDuration()).append(" ");
        builder.append(mMetadata.getSynopsis()).append(" ");

        // Each cast member's name is appended in list order.
        for(Metadata.CastMember member : mMetadata.getCastMembers())
        {
            builder.append(member.getName()).append(" ");
        }

        ModuleManager.getHostBridge().makeAccessibilityAnnouncement(builder.toString());
    }

    /**
     * Holder for one episode tile; it keeps the generated binding so that bind can swap view
     * models when the view is reused.
     */
    public static class CarouselEpisodeItemViewHolder extends PageItemViewModel.BaseItemViewHolder
    {
        NewCarouselItemEpisodeBinding mBinding;

        public CarouselEpisodeItemViewHolder(NewCarouselItemEpisodeBinding binding)
        {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void bind(BaseViewModel baseViewModel)
        {
            // Only this model type fits the layout; any other is reported through failedBinding
            // with both class names.
            if(baseViewModel instanceof CarouselEpisodeItemViewModel)
            {
                mBinding.setViewModel((CarouselEpisodeItemViewModel) baseViewModel);
                // Applies the new model at once instead of on the next frame, so a recycled view
                // does not show the previous tile's data.
                mBinding.executePendingBindings();
            }
            else
            {
                failedBinding(CarouselEpisodeItemViewHolder.class.getSimpleName(), baseViewModel.getClass().getSimpleName());
            }
        }
    }
}
