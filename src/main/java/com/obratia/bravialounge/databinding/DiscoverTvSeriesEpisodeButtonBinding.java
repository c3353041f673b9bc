/*
 * Gives callers typed access to the episode button's views and its SeriesEpisodeViewModel. A
 * concrete binding finds the views, hands them to the protected constructor and implements
 * setViewModel. The fields are final, so the set of views is fixed once the binding exists.
 * inflate is the entry point: it inflates layout discover_tv_series_episode_button through
 * ViewDataBinding.inflateInternal, and the mapper for the default binding component decides which
 * concrete class comes back.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds a series episode button's views as public final fields and its episode view model; each layout variant's binding fills them. */
public abstract class DiscoverTvSeriesEpisodeButtonBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline discoverTvSeriesEpisodeButtonGuideline;

    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final android.view.View seriesEpisodeButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout seriesEpisodeButtonContainer;

    @NonNull
    public final android.widget.ImageView seriesEpisodeButtonIcon;

    @NonNull
    public final android.widget.TextView seriesEpisodeButtonSeasonEpisodeText;

    @NonNull
    public final android.widget.TextView seriesEpisodeButtonTitle;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout seriesEpisodeContainer;

    @NonNull
    public final android.widget.TextView seriesEpisodeExpireDate;

    @NonNull
    public final android.widget.ProgressBar seriesEpisodeProgress;

    @NonNull
    public final android.widget.Button seriesEpisodeSeeMore;

    @Bindable
    protected com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields with
     * it; each view argument is stored as given.
     */
    protected DiscoverTvSeriesEpisodeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline discoverTvSeriesEpisodeButtonGuideline, android.view.View seriesEpisodeButton, androidx.constraintlayout.widget.ConstraintLayout seriesEpisodeButtonContainer, android.widget.ImageView seriesEpisodeButtonIcon, android.widget.TextView seriesEpisodeButtonSeasonEpisodeText, android.widget.TextView seriesEpisodeButtonTitle, androidx.constraintlayout.widget.ConstraintLayout seriesEpisodeContainer, android.widget.TextView seriesEpisodeExpireDate, android.widget.ProgressBar seriesEpisodeProgress, android.widget.Button seriesEpisodeSeeMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discoverTvSeriesEpisodeButtonGuideline = discoverTvSeriesEpisodeButtonGuideline;
        this.seriesEpisodeButton = seriesEpisodeButton;
        this.seriesEpisodeButtonContainer = seriesEpisodeButtonContainer;
        this.seriesEpisodeButtonIcon = seriesEpisodeButtonIcon;
        this.seriesEpisodeButtonSeasonEpisodeText = seriesEpisodeButtonSeasonEpisodeText;
        this.seriesEpisodeButtonTitle = seriesEpisodeButtonTitle;
        this.seriesEpisodeContainer = seriesEpisodeContainer;
        this.seriesEpisodeExpireDate = seriesEpisodeExpireDate;
        this.seriesEpisodeProgress = seriesEpisodeProgress;
        this.seriesEpisodeSeeMore = seriesEpisodeSeeMore;
    }

    @NonNull
    public static DiscoverTvSeriesEpisodeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, and the returned
        // binding's root is not added to it.
        return ViewDataBinding.inflateInternal(inflater, com.obratia.bravialounge.R.layout.discover_tv_series_episode_button, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so each concrete binding decides how a new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel viewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel getViewModel() {
        // Returns null until a concrete binding assigns mViewModel.
        return mViewModel;
    }
}
