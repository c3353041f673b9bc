/*
 * Declares every view of the series details page that code can reach, together with the
 * SeriesDetailsFragmentViewModel that feeds them. The views run from the title and packshot rows
 * through the synopsis, cast and director texts to the episode carousel. The constructor copies
 * each argument once into a final non-null field, so these references last as long as the binding.
 * The view model is the only state that changes: the subclass's setViewModel stores it and
 * getViewModel reads it back. Types are written fully qualified instead of imported, so each
 * field's declaration shows its exact widget class.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the series details page's views as public final fields and its view model; each layout variant's binding fills them. */
public abstract class SeriesDetailsFragmentBinding extends ViewDataBinding {
    /**
     * Declared as a plain View, so only View methods such as setVisibility are available on it
     * without a cast.
     */
    @NonNull
    public final android.view.View detailsContentArea;

    @NonNull
    public final android.widget.TextView detailsDirector;

    /**
     * One of two NestedScrollView fields, the other being detailsSynopsis; each scrolls its
     * content vertically.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView detailsScrollview;

    /**
     * The see-less and see-more controls are separate RelativeLayouts, each with its own TextView
     * field further down, so the two can be shown, hidden or given listeners independently.
     */
    @NonNull
    public final android.widget.RelativeLayout detailsSeeLess;

    @NonNull
    public final android.widget.RelativeLayout detailsSeeMore;

    @NonNull
    public final androidx.core.widget.NestedScrollView detailsSynopsis;

    @NonNull
    public final android.widget.TextView episodeInfoTitle;

    @NonNull
    public final android.widget.TextView seriesDetailsAudioAvailable;

    @NonNull
    public final android.widget.ImageView seriesDetailsBackground;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsBackgroundLayout;

    @NonNull
    public final android.widget.TextView seriesDetailsCast;

    @NonNull
    public final android.widget.TextView seriesDetailsCastTitle;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsContentAreaLayout;

    @NonNull
    public final android.widget.TextView seriesDetailsCopyright;

    /**
     * A CardView rather than a plain layout, so it can carry CardView corner radius and elevation.
     */
    @NonNull
    public final androidx.cardview.widget.CardView seriesDetailsDeeplinkBackground;

    @NonNull
    public final android.widget.TextView seriesDetailsDirectorTitle;

    /**
     * Three extra-text TextViews exist: this one, seriesDetailsExtraTextNoDeeplink and
     * seriesDetailsTitleExtraText. Each has its own field, so setting one leaves the others
     * untouched.
     */
    @NonNull
    public final android.widget.TextView seriesDetailsExtraText;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsExtraTextContainer;

    @NonNull
    public final android.widget.TextView seriesDetailsExtraTextNoDeeplink;

    @NonNull
    public final android.widget.TextView seriesDetailsGenre;

    /**
     * Like seriesDetailsBackground, seriesDetailsPackshot and seriesDetailsProviderImage, this is
     * an ImageView whose content this class never sets; the class only exposes the reference.
     */
    @NonNull
    public final android.widget.ImageView seriesDetailsImaxDts;

    @NonNull
    public final android.widget.TextView seriesDetailsInfo;

    @NonNull
    public final android.widget.LinearLayout seriesDetailsInfoLayout;

    @NonNull
    public final android.widget.ImageView seriesDetailsPackshot;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsPackshotLayout;

    @NonNull
    public final android.widget.ImageView seriesDetailsProviderImage;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsProviderLayout;

    @NonNull
    public final android.widget.TextView seriesDetailsSeeLessTextview;

    @NonNull
    public final android.widget.TextView seriesDetailsSeeMoreTextview;

    @NonNull
    public final android.widget.TextView seriesDetailsSubtitleAvailable;

    /**
     * This body text and seriesDetailsSynopsisSmall are distinct TextViews, so text set on one
     * does not appear in the other.
     */
    @NonNull
    public final android.widget.TextView seriesDetailsSynopsisBody;

    /**
     * seriesDetailsSynopsisLarge is a RelativeLayout and seriesDetailsSynopsisSmall is a TextView,
     * so only the latter can take text directly.
     */
    @NonNull
    public final android.widget.RelativeLayout seriesDetailsSynopsisLarge;

    @NonNull
    public final android.widget.TextView seriesDetailsSynopsisSmall;

    @NonNull
    public final android.widget.LinearLayout seriesDetailsSynopsisWrapper;

    @NonNull
    public final android.widget.TextView seriesDetailsTitleExtraText;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsTitleExtraTextContainer;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsTitleLayout;

    @NonNull
    public final android.widget.TextView seriesDetailsTitleText;

    @NonNull
    public final android.widget.RelativeLayout seriesDetailsTitles;

    /**
     * A plain RecyclerView, so it needs an adapter and a layout manager attached before it shows
     * any items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView seriesEpisodeCarousel;

    @Bindable
    protected com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel mViewModel;

    /**
     * Takes the root, the count of observed local fields and then all forty views in field
     * declaration order. Most neighbouring parameters share the TextView or RelativeLayout type,
     * so a swapped pair compiles and silently binds the wrong widget.
     */
    protected SeriesDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View detailsContentArea, android.widget.TextView detailsDirector, androidx.core.widget.NestedScrollView detailsScrollview, android.widget.RelativeLayout detailsSeeLess, android.widget.RelativeLayout detailsSeeMore, androidx.core.widget.NestedScrollView detailsSynopsis, android.widget.TextView episodeInfoTitle, android.widget.TextView seriesDetailsAudioAvailable, android.widget.ImageView seriesDetailsBackground, android.widget.RelativeLayout seriesDetailsBackgroundLayout, android.widget.TextView seriesDetailsCast, android.widget.TextView seriesDetailsCastTitle, android.widget.RelativeLayout seriesDetailsContentAreaLayout, android.widget.TextView seriesDetailsCopyright, androidx.cardview.widget.CardView seriesDetailsDeeplinkBackground, android.widget.TextView seriesDetailsDirectorTitle, android.widget.TextView seriesDetailsExtraText, android.widget.RelativeLayout seriesDetailsExtraTextContainer, android.widget.TextView seriesDetailsExtraTextNoDeeplink, android.widget.TextView seriesDetailsGenre, android.widget.ImageView seriesDetailsImaxDts, android.widget.TextView seriesDetailsInfo, android.widget.LinearLayout seriesDetailsInfoLayout, android.widget.ImageView seriesDetailsPackshot, android.widget.RelativeLayout seriesDetailsPackshotLayout, android.widget.ImageView seriesDetailsProviderImage, android.widget.RelativeLayout seriesDetailsProviderLayout, android.widget.TextView seriesDetailsSeeLessTextview, android.widget.TextView seriesDetailsSeeMoreTextview, android.widget.TextView seriesDetailsSubtitleAvailable, android.widget.TextView seriesDetailsSynopsisBody, android.widget.RelativeLayout seriesDetailsSynopsisLarge, android.widget.TextView seriesDetailsSynopsisSmall, android.widget.LinearLayout seriesDetailsSynopsisWrapper, android.widget.TextView seriesDetailsTitleExtraText, android.widget.RelativeLayout seriesDetailsTitleExtraTextContainer, android.widget.RelativeLayout seriesDetailsTitleLayout, android.widget.TextView seriesDetailsTitleText, android.widget.RelativeLayout seriesDetailsTitles, androidx.recyclerview.widget.RecyclerView seriesEpisodeCarousel) {
        // Runs before the assignments below, so these final fields are still null while the
        // superclass constructor executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsContentArea = detailsContentArea;
        this.detailsDirector = detailsDirector;
        this.detailsScrollview = detailsScrollview;
        this.detailsSeeLess = detailsSeeLess;
        this.detailsSeeMore = detailsSeeMore;
        this.detailsSynopsis = detailsSynopsis;
        this.episodeInfoTitle = episodeInfoTitle;
        this.seriesDetailsAudioAvailable = seriesDetailsAudioAvailable;
        this.seriesDetailsBackground = seriesDetailsBackground;
        this.seriesDetailsBackgroundLayout = seriesDetailsBackgroundLayout;
        this.seriesDetailsCast = seriesDetailsCast;
        this.seriesDetailsCastTitle = seriesDetailsCastTitle;
        this.seriesDetailsContentAreaLayout = seriesDetailsContentAreaLayout;
        this.seriesDetailsCopyright = seriesDetailsCopyright;
        this.seriesDetailsDeeplinkBackground = seriesDetailsDeeplinkBackground;
        this.seriesDetailsDirectorTitle = seriesDetailsDirectorTitle;
        this.seriesDetailsExtraText = seriesDetailsExtraText;
        this.seriesDetailsExtraTextContainer = seriesDetailsExtraTextContainer;
        this.seriesDetailsExtraTextNoDeeplink = seriesDetailsExtraTextNoDeeplink;
        this.seriesDetailsGenre = seriesDetailsGenre;
        this.seriesDetailsImaxDts = seriesDetailsImaxDts;
        this.seriesDetailsInfo = seriesDetailsInfo;
        this.seriesDetailsInfoLayout = seriesDetailsInfoLayout;
        this.seriesDetailsPackshot = seriesDetailsPackshot;
        this.seriesDetailsPackshotLayout = seriesDetailsPackshotLayout;
        this.seriesDetailsProviderImage = seriesDetailsProviderImage;
        this.seriesDetailsProviderLayout = seriesDetailsProviderLayout;
        this.seriesDetailsSeeLessTextview = seriesDetailsSeeLessTextview;
        this.seriesDetailsSeeMoreTextview = seriesDetailsSeeMoreTextview;
        this.seriesDetailsSubtitleAvailable = seriesDetailsSubtitleAvailable;
        this.seriesDetailsSynopsisBody = seriesDetailsSynopsisBody;
        this.seriesDetailsSynopsisLarge = seriesDetailsSynopsisLarge;
        this.seriesDetailsSynopsisSmall = seriesDetailsSynopsisSmall;
        this.seriesDetailsSynopsisWrapper = seriesDetailsSynopsisWrapper;
        this.seriesDetailsTitleExtraText = seriesDetailsTitleExtraText;
        this.seriesDetailsTitleExtraTextContainer = seriesDetailsTitleExtraTextContainer;
        this.seriesDetailsTitleLayout = seriesDetailsTitleLayout;
        this.seriesDetailsTitleText = seriesDetailsTitleText;
        this.seriesDetailsTitles = seriesDetailsTitles;
        this.seriesEpisodeCarousel = seriesEpisodeCarousel;
    }

    /**
     * Each layout variant's subclass decides how the new view model reaches the views; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel viewModel);

    /**
     * Returns the stored view model, or null before one is set.
     */
    @Nullable
    public com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
