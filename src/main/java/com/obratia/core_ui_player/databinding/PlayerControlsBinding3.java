/*
 * Holds references to the views of the player_zoom_controls layout (buttons, top, bottom and time
 * bars, guidelines, panels and text views) so that callers reach them as typed fields instead of
 * looking them up by id. A concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one exactly once. Every static inflate and bind overload ends in
 * a ViewDataBinding call with the player_zoom_controls layout id. Overloads given no binding
 * component use DataBindingUtil's default component.
 */
package com.obratia.core_ui_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Every view field is final and public, so the references cannot be swapped after construction.
 * Changes must go through the views themselves.
 */
public abstract class PlayerControlsBinding3 extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView fullscreenButton;
    @NonNull
    public final android.widget.ImageView lockButton;
    @NonNull
    public final android.widget.ImageView playButton;
    @NonNull
    public final android.widget.ImageView rewindButton;
    @NonNull
    public final android.widget.ImageView forwardButton;
    @NonNull
    public final android.widget.ImageView nextButton;
    @NonNull
    public final android.widget.RelativeLayout topBar;
    @NonNull
    public final android.widget.ImageView zoomButton;
    @NonNull
    public final android.widget.ImageView speedButton;
    @NonNull
    public final android.widget.ImageView muteButton;
    @NonNull
    public final android.widget.ImageView captionButton;
    @NonNull
    public final android.widget.RelativeLayout bottomBar;
    @NonNull
    public final android.widget.LinearLayout timeBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.widget.RelativeLayout centerPanel;
    @NonNull
    public final android.widget.LinearLayout infoPanel;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView durationText;

    /**
     * Arguments are matched to fields purely by position, and several share a type. The four
     * Guideline parameters (start, end, top, bottom) and the many ImageView buttons can be passed
     * in the wrong order without a compile error. A subclass must therefore keep exactly this
     * order.
     */
    protected PlayerControlsBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView fullscreenButton, android.widget.ImageView lockButton, android.widget.ImageView playButton
        , android.widget.ImageView rewindButton, android.widget.ImageView forwardButton
        , android.widget.ImageView nextButton, android.widget.RelativeLayout topBar, android.widget.ImageView zoomButton, android.widget.ImageView speedButton
        , android.widget.ImageView muteButton, android.widget.ImageView captionButton, android.widget.RelativeLayout bottomBar
        , android.widget.LinearLayout timeBar, android.widget.TextView titleText, androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline, androidx.constraintlayout.widget.Guideline topGuideline, androidx.constraintlayout.widget.Guideline bottomGuideline
        , android.widget.RelativeLayout centerPanel, android.widget.LinearLayout infoPanel, android.widget.TextView timeText
        , android.widget.TextView durationText
        ) {
        // The local field count tells ViewDataBinding how many observable objects the subclass
        // tracks by slot. PlayerZoomBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.fullscreenButton = fullscreenButton;
        this.lockButton = lockButton;
        this.playButton = playButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.nextButton = nextButton;
        this.topBar = topBar;
        this.zoomButton = zoomButton;
        this.speedButton = speedButton;
        this.muteButton = muteButton;
        this.captionButton = captionButton;
        this.bottomBar = bottomBar;
        this.timeBar = timeBar;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.centerPanel = centerPanel;
        this.infoPanel = infoPanel;
        this.timeText = timeText;
        this.durationText = durationText;
    }

    /**
     * Delegates through the two-argument overload to the four-argument one. The result has no
     * parent and is not attached, so the caller must add the root view somewhere.
     */
    @NonNull
    public static PlayerControlsBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
    @Deprecated
    @NonNull
    public static PlayerControlsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
}

    /**
     * When parent is given, it supplies the layout params for the inflated root. With
     * attachToParent true the root is also added to it. A null parent with true has nothing to
     * attach to.
     */
    @NonNull
    public static PlayerControlsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayerControlsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only because inflating player_zoom_controls through data binding yields a
        // subclass of this type. Pairing another layout id with this cast would throw
        // ClassCastException.
        return ((PlayerControlsBinding3)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_player.R.layout.player_zoom_controls, parent, attachToParent, bindingComponent));
}
    /**
     * Wraps a view that was already inflated from player_zoom_controls, instead of inflating a new
     * one.
     */
    public static PlayerControlsBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayerControlsBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls the protected static ViewDataBinding.bind with the layout id, which finds the
        // concrete binding for that layout.
        return (PlayerControlsBinding3)bind(bindingComponent, view, com.obratia.core_ui_player.R.layout.player_zoom_controls);
}
}
