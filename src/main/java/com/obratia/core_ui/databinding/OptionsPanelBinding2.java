/*
 * Base binding for the options_panel layout, holding a non-null reference to each of seventeen
 * views plus a bindable ViewingOptionsViewModel. A concrete subclass finds the views in the
 * inflated root, passes them up through the protected constructor and implements setViewOptions.
 * Callers get an instance through the static inflate or bind methods. These always target
 * R.layout.options_panel and use DataBindingUtil's default component when none is given.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.SubtitleView;

import com.obratia.core_ui.R;
import com.obratia.core_ui.views.OptionButtonView;
import com.obratia.core_ui.view_options.ViewingOptionsViewModel;

public abstract class OptionsPanelBinding2 extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor, so it refers to the same view for
     * the binding's whole life.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final SubtitleView subtitlePreview;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final OptionButtonView audioButton;
    @NonNull
    public final OptionButtonView backgroundBorderButton;
    @NonNull
    public final ConstraintLayout fontContainer;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final OptionButtonView fontButton;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout subtitlesContainer;
    @NonNull
    public final ConstraintLayout settingsContainer;
    @NonNull
    public final OptionButtonView textButton;
    @NonNull
    public final ConstraintLayout bottomContainer;
    @NonNull
    public final OptionButtonView subtitlesButton;
    /**
     * Null until the subclass's setViewOptions stores a model; getViewOptions returns it as is.
     */
    @Bindable
    protected ViewingOptionsViewModel viewOptions;

    /**
     * Arguments are positional and several share a type: four Guidelines, five ConstraintLayouts
     * and five OptionButtonViews. Passing views in a different order still compiles but ties
     * fields to the wrong views. _localFieldCount tells the base class how many observable slots
     * the subclass will register.
     */
    protected OptionsPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout headerLayout, SubtitleView subtitlePreview, TextView titleText, OptionButtonView audioButton, OptionButtonView backgroundBorderButton, ConstraintLayout fontContainer, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop, Guideline guidelineBottom, OptionButtonView fontButton, FrameLayout frameContainer, ConstraintLayout subtitlesContainer, ConstraintLayout settingsContainer, OptionButtonView textButton, ConstraintLayout bottomContainer, OptionButtonView subtitlesButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.subtitlePreview = subtitlePreview;
        this.titleText = titleText;
        this.audioButton = audioButton;
        this.backgroundBorderButton = backgroundBorderButton;
        this.fontContainer = fontContainer;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.fontButton = fontButton;
        this.frameContainer = frameContainer;
        this.subtitlesContainer = subtitlesContainer;
        this.settingsContainer = settingsContainer;
        this.textButton = textButton;
        this.bottomContainer = bottomContainer;
        this.subtitlesButton = subtitlesButton;
    }

    /**
     * Inflates a detached panel with no parent, through the two-argument overload with a null
     * root.
     */
    @NonNull
    public static OptionsPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this form when the panel goes into a parent: root supplies layout params, and
     * attachToRoot decides whether the view is added to it.
     */
    @NonNull
    public static OptionsPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OptionsPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates R.layout.options_panel. The cast holds only if that layout's
        // binding class extends this type.
        return (OptionsPanelBinding2) inflateInternal(inflater, R.layout.options_panel, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static OptionsPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (OptionsPanelBinding2) inflateInternal(inflater, R.layout.options_panel, null, false, component);
    }

    /**
     * Binds an existing view tree inflated from options_panel rather than inflating a new one.
     */
    public static OptionsPanelBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionsPanelBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (OptionsPanelBinding2) bind(component, view, R.layout.options_panel);
    }

    @Nullable
    public ViewingOptionsViewModel getViewOptions() {
        return this.viewOptions;
    }

    public abstract void setViewOptions(@Nullable ViewingOptionsViewModel viewOptions);
}
