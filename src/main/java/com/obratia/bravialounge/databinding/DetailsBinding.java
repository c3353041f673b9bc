/*
 * Holds typed references to the views of the details layout and to the settings view model bound
 * to it. It also gives static ways to build such a binding, either by inflating that layout or by
 * wrapping a view that is already inflated. Every bind and inflate overload ends in the library's
 * bind or inflateInternal with R.layout.details and casts the result, so the concrete subclass
 * registered for that layout builds the instance. The class is abstract: storing the view model is
 * left to that subclass through setDetailsViewModel, and getDetailsViewModel only reads back the
 * stored field.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public abstract class DetailsBinding extends ViewDataBinding {

    @Nullable
    public final TextView ratingText;

    @Nullable
    public final TextView descriptionText;

    @Nullable
    public final TextView labelText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView yearText;

    @Nullable
    public final ImageView coverImage;

    @Nullable
    public final RelativeLayout watchLayout;

    @NonNull
    public final RelativeLayout playLayout;

    @Nullable
    public final LinearLayout detailContainer;

    @Nullable
    public final ImageView posterImage;

    @NonNull
    public final TextView actionText;

    @Nullable
    public final TextView directorText;

    @NonNull
    public final RelativeLayout footerLayout;

    @Nullable
    public final RelativeLayout infoLayout;

    @Nullable
    public final RelativeLayout actionLayout;

    @NonNull
    public final TextView valueText;

    @Nullable
    public final TextView studioText;

    @Nullable
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout trailerLayout;

    @Nullable
    public final TextView titleText;

    @NonNull
    public final TextView genreText;

    @NonNull
    public final TextView castText;

    @Nullable
    public final TextView languageText;

    @Nullable
    public final TextView countryText;

    @Nullable
    public final TextView subtitleText;

    @NonNull
    public final TextView runtimeText;

    /**
     * Null until the subclass's setter stores a model; getDetailsViewModel returns it unchanged.
     */
    @Bindable
    protected SettingsViewModel mDetailsViewModel;

    /**
     * Subclasses pass the views in this parameter order, which differs from the field order above.
     * Each parameter is copied into the field of the same name, so swapping two arguments of the
     * same type still compiles but binds the wrong views. _localFieldCount goes straight to
     * ViewDataBinding as the number of observable fields the subclass registers.
     */
    protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionText
        , RelativeLayout actionLayout
        , TextView durationText
        , RelativeLayout trailerLayout
        , TextView yearText
        , TextView directorText
        , TextView actionText
        , LinearLayout detailContainer
        , TextView titleText
        , TextView labelText
        , RelativeLayout infoLayout
        , ImageView coverImage
        , TextView countryText
        , TextView subtitleText
        , RelativeLayout watchLayout
        , TextView runtimeText
        , RelativeLayout footerLayout
        , TextView studioText
        , ImageView posterImage
        , RelativeLayout headerLayout
        , TextView ratingText
        , RelativeLayout playLayout
        , TextView genreText
        , TextView castText
        , TextView languageText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.actionLayout = actionLayout;
        this.durationText = durationText;
        this.trailerLayout = trailerLayout;
        this.yearText = yearText;
        this.directorText = directorText;
        this.actionText = actionText;
        this.detailContainer = detailContainer;
        this.titleText = titleText;
        this.labelText = labelText;
        this.infoLayout = infoLayout;
        this.coverImage = coverImage;
        this.countryText = countryText;
        this.subtitleText = subtitleText;
        this.watchLayout = watchLayout;
        this.runtimeText = runtimeText;
        this.footerLayout = footerLayout;
        this.studioText = studioText;
        this.posterImage = posterImage;
        this.headerLayout = headerLayout;
        this.ratingText = ratingText;
        this.playLayout = playLayout;
        this.genreText = genreText;
        this.castText = castText;
        this.languageText = languageText;
        this.valueText = valueText;

    }
    /**
     * Wraps an already inflated details view using the default binding component held by
     * DataBindingUtil.
     */
    public static DetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which registered binding class the library builds for the view;
        // the cast relies on that class extending DetailsBinding.
        return ((DetailsBinding)bind(bindingComponent, view, R.layout.details));
    }
    /**
     * Left abstract. getDetailsViewModel returns only what the subclass has stored in
     * mDetailsViewModel, and null is accepted as an argument.
     */
    public abstract void setDetailsViewModel(@Nullable SettingsViewModel detailsViewModel);
    @Nullable
    public SettingsViewModel getDetailsViewModel() {
        return mDetailsViewModel;
    }
    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is created detached and its XML layout params
        // are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object dataBindingComponent) {
        return ((DetailsBinding)inflateInternal(inflater, R.layout.details, null, false, dataBindingComponent));
    }
    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout params and the view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return ((DetailsBinding)inflateInternal(inflater, R.layout.details, root, attachToRoot, dataBindingComponent));
    }
}
