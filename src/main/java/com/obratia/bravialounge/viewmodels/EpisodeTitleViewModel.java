/*
 * Exposes one episode's title pieces for data binding, reading a ContentDetails from a
 * TransactionStore's getAccount when the object is built.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.TransactionStore;

public class EpisodeTitleViewModel extends BindingAdapters {

    private TransactionStore source;
    private ContentDetails item;
    /**
     * Each %Ns sets a minimum width, so single-character values get no padding. For example,
     * season 2, episode " 5" and name "Pilot" give "S2.E5 - Pilot".
     */
    private final String titleFormat = "S%1s.E%2s - %3s";

    private boolean expanded = false;
    private int visibility;

    public EpisodeTitleViewModel(TransactionStore source) {
        this.source = source;
        // The item is cached here; setSource replaces only source, so every getter except getItem
        // keeps reading this cached item.
        this.item = source.getAccount();
    }

    @Bindable
    public String getSeasonText() {
        return LoungeUtils.formatDuration(item.getDuration());
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    public ContentDetails getItem() {
        return source.getAccount();
    }

    @Bindable
    public String getProviderName() {
        return item.getMainPackshot().getUrl();
    }

    @Bindable
    public String getTitle() {
        return item.getSynopsis();
    }

    @Bindable
    public String getEpisodeName() {
        return item.getTitle();
    }

    @Bindable
    public String getFormattedTitle() {
        // All spaces are removed from the episode value before formatting; a null episode throws
        // here.
        String episode = item.getEpisode().replaceAll(" ", "");
        return String.format(titleFormat, item.getSeason(), episode, getEpisodeName());
    }

    public void setSource(TransactionStore source) {
        this.source = source;
    }

    @Bindable
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(303);
    }

    public void setVisibility(boolean visible) {
        // Stores a View constant so the layout can bind it directly, then notifies one property
        // id.
        this.visibility = visible ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(357);
    }
}
