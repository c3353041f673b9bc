/*
 * Declares the typed view handles and the two bindable variables for the player_controls layout,
 * and leaves the variable setters to a concrete subclass. The static inflate and bind methods pass
 * the layout resource to ViewDataBinding, which builds the concrete binding; the result is cast to
 * this type. The overloads that take no component use DataBindingUtil's default component. A
 * subclass passes every view into the protected constructor, and the public final fields never
 * change after that. mItem and mPlayerState hold whatever the subclass setters last stored, and
 * the getters read them back.
 */
package com.obratia.core_ui_player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlsBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.RelativeLayout controlsLayout;
    @NonNull
    public final android.widget.FrameLayout bufferingFrame;
    @NonNull
    public final android.widget.FrameLayout overlayFrame;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final androidx.media3.ui.PlayerView playerView;

    @Bindable
    protected com.obratia.core_ui_player.PlaybackInfo mItem;
    @Bindable
    protected com.obratia.core_ui_player.PlayerOverlayViewModel mPlayerState;

    /**
     * Arguments come in a different order from the field declarations, and several are stored
     * under other names: divider becomes dividerView, progressBar2 becomes progressBar,
     * endGuideline becomes topGuideline and guideline becomes bottomGuideline. A subclass must
     * therefore pass views by position exactly as listed here.
     */
    protected PlayerControlsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView thumbnailView
        , android.widget.SeekBar seekBar
        , androidx.viewpager2.widget.ViewPager2 pager
        , android.widget.ImageView coverView
        , android.widget.RelativeLayout controlsLayout
        , android.widget.FrameLayout bufferingFrame
        , android.widget.FrameLayout overlayFrame
        , android.widget.ProgressBar progressBar2
        , android.view.View divider
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.constraintlayout.widget.Guideline guideline
        , com.obratia.core_ui_player.databinding.SyncOverlayBinding syncOverlay
        , androidx.media3.ui.PlayerView playerView
    ) {
        // _localFieldCount sizes the array of observable slots that the subclass later fills
        // through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.dividerView = divider;
        this.seekBar = seekBar;
        this.pager = pager;
        this.coverView = coverView;
        this.controlsLayout = controlsLayout;
        this.bufferingFrame = bufferingFrame;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar2;
        this.topGuideline = endGuideline;
        this.bottomGuideline = guideline;
        this.syncOverlay = syncOverlay;
        this.playerView = playerView;
    }
    /**
     * getItem only returns mItem, so it reflects a new value only if the subclass implementation
     * assigns that field.
     */
    public abstract void setItem(@Nullable com.obratia.core_ui_player.PlaybackInfo item);
    public abstract void setPlayerState(@Nullable com.obratia.core_ui_player.PlayerOverlayViewModel playerState);
    @Nullable
    public com.obratia.core_ui_player.PlaybackInfo getItem() {
        return mItem;
    }
    @Nullable
    public com.obratia.core_ui_player.PlayerOverlayViewModel getPlayerState() {
        return mPlayerState;
    }
    /**
     * Holds the nested SyncOverlayBinding passed in by the subclass. It is final like the view
     * fields above, even though it is declared after the getters.
     */
    @NonNull
    public final com.obratia.core_ui_player.databinding.SyncOverlayBinding syncOverlay;

    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        // Goes through the overload below with a null parent and attachToRoot false, so the root
        // view is not added to any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates player_controls and returns the binding mapped to that layout;
        // the cast throws ClassCastException if the layout maps to a binding of another type.
        return (PlayerControlsBinding2)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_player.R.layout.player_controls, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PlayerControlsBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (PlayerControlsBinding2)ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_player.R.layout.player_controls, null, false, component);
    }

    public static PlayerControlsBinding2 bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerControlsBinding2 bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds a view that is already inflated instead of inflating one; the view must come from
        // player_controls for the cast to hold.
        return (PlayerControlsBinding2)bind(component, view, com.obratia.core_ui_player.R.layout.player_controls);
    }
}
