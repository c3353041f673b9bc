/*
 * Holds typed references to the views of the R.layout.playback_info layout and a SettingsViewModel
 * variable, which a concrete subclass binds. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so the data binding
 * library builds the concrete subclass. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor stores the views it is handed once the
 * superclass has recorded the root and local field count. The model reaches mViewModel through the
 * subclass's setViewModel and is read back with getViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

/**
 * Abstract because setViewModel, and so how the model reaches the views, is left to a subclass;
 * every view field is final and assigned exactly once in the constructor.
 */
public abstract class PlaybackInfoBinding extends ViewDataBinding {

    // views
    @Nullable
    public final android.widget.RelativeLayout primaryPanel;
    /**
     * Like primaryPanel above and every view field below, this may hold null, so code reading it
     * must check first; its value never changes after construction.
     */
    @Nullable
    public final android.widget.RelativeLayout secondaryPanel;
    @Nullable
    public final android.widget.TextView titleText;
    @Nullable
    public final android.widget.TextView subtitleText;
    @Nullable
    public final android.widget.TextView descriptionText;
    @Nullable
    public final android.widget.LinearLayout actionBar;
    @Nullable
    public final android.widget.TextView labelText;
    @Nullable
    public final android.widget.TextView valueText;
    @Nullable
    public final android.widget.LinearLayout detailsPanel;
    @Nullable
    public final android.widget.TextView statusText;
    @Nullable
    public final android.widget.TextView hintText;
    @Nullable
    public final android.widget.RelativeLayout footerPanel;
    @Nullable
    public final android.widget.TextView captionText;
    @Nullable
    public final android.widget.RelativeLayout overlayPanel;
    @Nullable
    public final android.widget.TextView timeText;
    @Nullable
    public final android.widget.TextView durationText;
    @Nullable
    public final android.widget.TextView channelText;
    @Nullable
    public final android.widget.TextView ratingText;
    @Nullable
    public final android.widget.TextView genreText;
    @Nullable
    public final android.widget.RelativeLayout infoPanel;
    @Nullable
    public final android.widget.TextView yearText;
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @Nullable
    public final android.widget.TextView headerText;
    @Nullable
    public final android.widget.TextView footerText;
    @Nullable
    public final android.widget.TextView emptyText;
    @Nullable
    public final android.widget.RelativeLayout thumbnailPanel;
    @Nullable
    public final android.widget.ImageView thumbnailImage;
    @Nullable
    public final android.widget.TextView badgeText;
    @Nullable
    public final android.widget.RelativeLayout chipPanel;
    @Nullable
    public final android.widget.TextView chipText;
    @Nullable
    public final android.widget.RelativeLayout menuPanel;
    @Nullable
    public final android.widget.TextView menuText;
    @Nullable
    public final android.widget.RelativeLayout toggleRow;
    @Nullable
    public final android.widget.TextView toggleText;
    @Nullable
    public final android.widget.RelativeLayout extraPanel;
    @Nullable
    public final android.widget.TextView extraText;
    @Nullable
    public final android.widget.RelativeLayout bottomPanel;
    @Nullable
    public final android.widget.TextView bottomText;
    @Nullable
    public final android.widget.ImageView iconImage;
    // variables
    @Bindable
    protected com.obratia.bravialounge.viewmodels.SettingsViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed objects from it;
     * the views arrive already resolved and each argument is stored unchanged, null included.
     */
    protected PlaybackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout primaryPanel
        , android.widget.RelativeLayout secondaryPanel
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView descriptionText
        , android.widget.LinearLayout actionBar
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.LinearLayout detailsPanel
        , android.widget.TextView statusText
        , android.widget.TextView hintText
        , android.widget.RelativeLayout footerPanel
        , android.widget.TextView captionText
        , android.widget.RelativeLayout overlayPanel
        , android.widget.TextView timeText
        , android.widget.TextView durationText
        , android.widget.TextView channelText
        , android.widget.TextView ratingText
        , android.widget.TextView genreText
        , android.widget.RelativeLayout infoPanel
        , android.widget.TextView yearText
        , androidx.recyclerview.widget.RecyclerView itemList
        , android.widget.TextView headerText
        , android.widget.TextView footerText
        , android.widget.TextView emptyText
        , android.widget.RelativeLayout thumbnailPanel
        , android.widget.ImageView thumbnailImage
        , android.widget.TextView badgeText
        , android.widget.RelativeLayout chipPanel
        , android.widget.TextView chipText
        , android.widget.RelativeLayout menuPanel
        , android.widget.TextView menuText
        , android.widget.RelativeLayout toggleRow
        , android.widget.TextView toggleText
        , android.widget.RelativeLayout extraPanel
        , android.widget.TextView extraText
        , android.widget.RelativeLayout bottomPanel
        , android.widget.TextView bottomText
        , android.widget.ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the argument of the same name; many parameters share a type, so
        // reordering the list would compile yet attach the wrong view.
        this.primaryPanel = primaryPanel;
        this.secondaryPanel = secondaryPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.actionBar = actionBar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailsPanel = detailsPanel;
        this.statusText = statusText;
        this.hintText = hintText;
        this.footerPanel = footerPanel;
        this.captionText = captionText;
        this.overlayPanel = overlayPanel;
        this.timeText = timeText;
        this.durationText = durationText;
        this.channelText = channelText;
        this.ratingText = ratingText;
        this.genreText = genreText;
        this.infoPanel = infoPanel;
        this.yearText = yearText;
        this.itemList = itemList;
        this.headerText = headerText;
        this.footerText = footerText;
        this.emptyText = emptyText;
        this.thumbnailPanel = thumbnailPanel;
        this.thumbnailImage = thumbnailImage;
        this.badgeText = badgeText;
        this.chipPanel = chipPanel;
        this.chipText = chipText;
        this.menuPanel = menuPanel;
        this.menuText = menuText;
        this.toggleRow = toggleRow;
        this.toggleText = toggleText;
        this.extraPanel = extraPanel;
        this.extraText = extraText;
        this.bottomPanel = bottomPanel;
        this.bottomText = bottomText;
        this.iconImage = iconImage;
    }
    /**
     * Left to the concrete subclass and null is accepted; getViewModel only reports mViewModel, so
     * it shows a new model only once the subclass has assigned that field.
     */
    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel);
    @Nullable
    public com.obratia.bravialounge.viewmodels.SettingsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PlaybackInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root, as LayoutInflater does; the
        // default component saves callers from passing one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlaybackInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the deprecated overload below, so
        // no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PlaybackInfoBinding bindView(@NonNull View view) {
        // Expects a view already inflated from R.layout.playback_info; despite its name it
        // forwards to the deprecated bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlaybackInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.playback_info and returns the binding the library
        // builds for it, typed by the explicit generic argument.
        return ViewDataBinding.<PlaybackInfoBinding>inflateInternal(inflater, R.layout.playback_info, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static PlaybackInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with a null parent and attachToRoot false.
        return ViewDataBinding.<PlaybackInfoBinding>inflateInternal(inflater, R.layout.playback_info, null, false, component);
    }
    @Deprecated
    public static PlaybackInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is cast; the cast holds only
        // for a view inflated from R.layout.playback_info.
        return (PlaybackInfoBinding)bind(component, view, R.layout.playback_info);
    }
}
