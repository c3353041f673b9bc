/*
 * Presents one episode row: the item and its best subscription are pulled from a TransactionStore
 * in the constructor, and again in setSource. The status and availability texts branch on
 * needsPurchase and on the subscription's language and codec fields. An episode can be selected
 * only when a VOD exists, the episode is released, and the row came from a list. The watched state
 * stays false until updateFinished has run once.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.utils.TimeUtils;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.TrackSummary;
import com.obratia.core.data.TransactionStore;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.core_ui.utility.TimeFormatUtils;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.PageRegistry;

/**
 * View model for presenting a single episode.
 *
 */@Deprecated
public class EpisodeViewModel extends BindingAdapters {

    // Episode detail
    private TransactionStore source;

    private ContentDetails item;
    /**
     * The best subscription, whose language, codec, bitrate and frame rate decide the status
     * texts; it is refreshed together with item.
     */
    private TrackSummary availability;

    // Whether this episode is selected
    private boolean selected;
    private String label;
    // Whether the view is currently enabled
    private boolean enabled = true;
    // Whether the view has focus
    private boolean focused = false;
    // Whether the view is in the list
    private boolean fromList = false;

    // Progress of the episode
    private int progress = 0;
    /**
     * Overwritten with the parsed duration on every getProgressPercent call.
     */
    private int percent = 100;

    // Whether the episode has been finished
    private boolean finished = false;
    // Whether the finished state has not been updated yet
    private boolean initial = true;

    public EpisodeViewModel(TransactionStore source, boolean fromList) {
        this.source = source;

        item = source.getAccount();
        availability = source.getBestSubscription();

        this.fromList = fromList;
    }

    public boolean canSelect() {
        // All three conditions must hold; released here means source.needsPurchase() is true.
        return source.getBestVod() != null && isReleased() && fromList;
    }

    @Bindable
    public String getTitleWithStatus() {
        // The title and status text, separated by a line separator, go through the accessibility
        // builder as one string.
        return AccessibilityDescriptions.buildButtonDescription(item.getTitle()
                + BindingAdapters.LINE_SEPARATOR
                + getStatusText(),
            false,
            true);
    }

    /**
     * These three getters return "" for a missing item instead of throwing.
     */
    public String getSeriesTitle() {
        return item != null ? item.getCopyright() : "";
    }

    public String getOverview() {
        return item != null ? item.getSynopsis() : "";
    }

    public String getReleaseDate() {
        return item != null ? LoungeUtils.joinDirectorNames(item.getCrew()) : "";
    }

    @Bindable
    public int getProgressPercent() {
        // Recomputed from the item's duration on each call and cached in percent.
        percent = TimeUtils.parseDuration(item.getDuration());
        return percent;
    }

    @Bindable
    public int getVisibility() {
        // Visible only when an item is set and the episode is not released; otherwise INVISIBLE,
        // so it keeps its layout space.
        return item != null && !isReleased() ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getProgress() {
        return progress;
    }

    @Bindable
    public String getAvailabilityText() {
        // The order matters: no VOD gives "" before anything else is checked, and a released
        // episode shows the expire text before the availability fields are read.
        if (source.getBestVod() == null) {
            return "";
        } else if (isReleased()) {
            return StringManager.getText(StringManager.StringKey.discover_tv_series_episode_expire);
        } else {
            if (!LoungeUtils.isBlank(availability.getLanguage())) {
                if (LoungeUtils.isBlank(availability.getCodec())) {
                    return StringManager.format(StringManager.StringKey.discover_tv_series_episode_availability,
                            LoungeUtils.formatDate(availability.getLanguage()));
                } else {
                    // Combines bitrate times 60 with frame rate; for example, 2 and 15 give 135,
                    // which is passed to TimeUtils.formatDuration.
                    int remaining = (availability.getBitrate() * 60) + availability.getFrameRate();
                    return StringManager.format(StringManager.StringKey.discover_tv_series_episode_time_remaining,
                            TimeUtils.formatDuration(remaining));
                }
            } else {
                return StringManager.getText(StringManager.StringKey.discover_tv_series_episode_not_viewed);
            }
        }
    }

    public boolean isSelected() {
        return selected;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    @Bindable
    public boolean isFocused() {
        return focused;
    }

    public ContentDetails getItem() {
        return item;
    }

    public int getEpisodeNumber() {
        return item.getProductId();
    }

    public String getEpisodeCode() {
        // For season 1 and episode "3", this gives "S1:E3".
        return "S" + item.getSeason() + ":E" + item.getEpisode();
    }

    public boolean isFromList() {
        return fromList;
    }

    public String getEpisodeName() {
        return item != null ? item.getTitle() : "";
    }

    public String getStatusText() {
        // Same branching as getAvailabilityText, but without the VOD check, and with text taken
        // from PageRegistry string resources and TimeFormatUtils.
        if (isReleased()) {
            return PageRegistry.getCore().getStringResources().get(StringResources.StringKey.discover_tv_series_episode_expire);
        } else {
            if (Utility.isBlankOrNull(availability.getLanguage())) {
                return PageRegistry.getCore()
                        .getStringResources()
                        .get(StringResources.StringKey.discover_tv_series_episode_not_viewed);
            } else {
                if (Utility.isBlankOrNull(availability.getCodec())) {
                    return PageRegistry.getCore()
                            .getStringResources()
                            .format(StringResources.StringKey.discover_tv_series_episode_availability,
                                TimeFormatUtils.formatIsoDate(availability.getLanguage()));
                } else {
                    int remaining = (availability.getBitrate() * 60) + availability.getFrameRate();
                    return PageRegistry.getCore()
                            .getStringResources()
                            .format(StringResources.StringKey.discover_tv_series_episode_time_remaining,
                                TimeFormatUtils.formatMinutes(remaining));
                }
            }
        }
    }

    public String getFullTitle() {
        return getEpisodeCode() + " - " + getEpisodeName();
    }

    public void updateFinished(TransactionStore source) {
        // Takes the finished state from the given store, not from the held source, and marks it as
        // set so isWatched can return true.
        this.finished = source.needsPurchase();
        this.initial = false;
    }

    @Bindable
    public boolean isReleased() {
        return source.needsPurchase();
    }

    @Bindable
    public boolean isWatched() {
        // False until updateFinished has run at least once, whatever finished holds.
        return finished && !initial;
    }

    public void setSource(TransactionStore source) {
        // The item and availability are reloaded with the source so they stay consistent, then
        // every binding is refreshed.
        this.source = source;
        item = source.getAccount();
        availability = source.getBestSubscription();
        notifyChange();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyChange();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFocused(boolean focused) {
        // Ignored while disabled, and notifies only when the value actually changes.
        if (enabled && focused != this.focused) {
            this.focused = focused;
            notifyChange();
        }
    }
}
