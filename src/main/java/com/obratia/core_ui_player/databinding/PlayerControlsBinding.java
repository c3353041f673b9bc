/*
 * Abstract binding for the player_controls layout. It holds one final reference to each named
 * view, from the title and subtitle texts and the seek bar to the media3 PlayerView, the
 * ViewPager2 and the included stats overlay binding, plus two bindable variables. A subclass
 * passes the views to the constructor in a fixed order and implements the two abstract setters.
 * The getters return whatever value those fields hold. The static inflateLayout and bindView
 * methods create or attach a binding for player_controls, funnelling every overload into one call
 * with the default component filled in where none is given.
 */
package com.obratia.core_ui_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obratia.core_ui_player.PlaybackInfo;
import com.obratia.core_ui_player.PlayerOverlayViewModel;
import com.obratia.core_ui_player.R;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar bufferingIndicator;

  @NonNull
  public final View scrim;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * The binding of a nested layout rather than a view; its own fields reach the views inside that
   * part of the screen.
   */
  @NonNull
  public final SyncOverlayBinding statsAdapter;

  /**
   * media3 PlayerView that shows the video output.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout controlsLayer;

  @NonNull
  public final TextView subtitle;

  /**
   * Bindable variable that layout expressions read; null until a value is set.
   */
  @Bindable
  protected PlaybackInfo viewModel;

  /**
   * Second bindable variable, holding the overlay view state; null until a value is set.
   */
  @Bindable
  protected PlayerOverlayViewModel viewState;

  protected PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, CircularProgressIndicator loadingIndicator, LinearLayout controlsContainer,
      ImageView thumbnail, SeekBar seekBar, ViewPager2 pager, ImageView nextButton,
      RelativeLayout topBar, View divider, FrameLayout overlayContainer, FrameLayout contentFrame,
      ProgressBar bufferingIndicator, View scrim, ImageView closeButton, RelativeLayout bottomBar,
      Guideline startGuideline, Guideline endGuideline, SyncOverlayBinding statsAdapter,
      PlayerView playerView, RelativeLayout controlsLayer, TextView subtitle) {
    // _localFieldCount tells the base class how many observable fields this binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments follow the parameter order, and a subclass must pass its mapped views in
    // that same order.
    this.title = title;
    this.loadingIndicator = loadingIndicator;
    this.controlsContainer = controlsContainer;
    this.thumbnail = thumbnail;
    this.seekBar = seekBar;
    this.pager = pager;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.divider = divider;
    this.overlayContainer = overlayContainer;
    this.contentFrame = contentFrame;
    this.bufferingIndicator = bufferingIndicator;
    this.scrim = scrim;
    this.closeButton = closeButton;
    this.bottomBar = bottomBar;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.statsAdapter = statsAdapter;
    this.playerView = playerView;
    this.controlsLayer = controlsLayer;
    this.subtitle = subtitle;
  }

  /**
   * getViewModel reads the field directly, so it returns whatever an implementation of this setter
   * left there.
   */
  public abstract void setViewModel(@Nullable PlaybackInfo viewModel);

  @Nullable
  public PlaybackInfo getViewModel() {
    return viewModel;
  }

  public abstract void setViewState(@Nullable PlayerOverlayViewModel viewState);

  @Nullable
  public PlayerOverlayViewModel getViewState() {
    return viewState;
  }

  @NonNull
  public static PlayerControlsBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerControlsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerControlsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout params without adding the view.
    return ViewDataBinding.<PlayerControlsBinding>inflateInternal(inflater, R.layout.player_controls, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlayerControlsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null root and attachToRoot false.
    return ViewDataBinding.<PlayerControlsBinding>inflateInternal(inflater, R.layout.player_controls, null, false, component);
  }

  public static PlayerControlsBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControlsBinding bindView(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind returns for the view under the player_controls id.
    return (PlayerControlsBinding)bind(component, view, R.layout.player_controls);
  }
}
