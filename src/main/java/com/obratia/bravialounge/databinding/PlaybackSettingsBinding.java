/*
 * Holds typed references to the views of the playback_settings layout and the SideMenuViewModel
 * bound to them. The static inflate and bind methods hand the layout resource to ViewDataBinding,
 * which builds the concrete subclass. That subclass passes every view to the protected
 * constructor, which stores each one in a final field. Overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads that take one. The view model
 * is kept in the protected viewModel field, read back by getViewModel, while writing it is left to
 * the subclass's setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.views.CustomScrollingTextView;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;

public abstract class PlaybackSettingsBinding extends ViewDataBinding {
  @Nullable
  public final FrameLayout contentFrame;

  @Nullable
  public final View contentOverlay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View divider;

  /**
   * Typed as SettingsItemBinding rather than as a view, so its content is reached through that
   * binding's own members.
   */
  @Nullable
  public final SettingsItemBinding toolbarInclude;

  /**
   * Volume, brightness, input, time, source, extra, playback, subtitle, audio, network and picture
   * each get a row, an icon and a label field, while soundRow has no icon or label field here.
   */
  @Nullable
  public final LinearLayout volumeRow;

  @Nullable
  public final android.widget.ImageView volumeIcon;

  @Nullable
  public final android.widget.TextView volumeLabel;

  @Nullable
  public final LinearLayout brightnessRow;

  @Nullable
  public final android.widget.ImageView brightnessIcon;

  @Nullable
  public final android.widget.TextView brightnessLabel;

  @Nullable
  public final LinearLayout inputRow;

  @Nullable
  public final android.widget.ImageView inputIcon;

  @Nullable
  public final android.widget.TextView inputLabel;

  @Nullable
  public final LinearLayout timeRow;

  @Nullable
  public final android.widget.ImageView timeIcon;

  @Nullable
  public final android.widget.TextView timeLabel;

  @Nullable
  public final LinearLayout sourceRow;

  @Nullable
  public final android.widget.ImageView sourceIcon;

  @Nullable
  public final android.widget.TextView sourceLabel;

  @Nullable
  public final RelativeLayout sourceContainer;

  @Nullable
  public final android.widget.ImageView marqueeIconOne;

  @Nullable
  public final android.widget.ImageView marqueeIconTwo;

  @Nullable
  public final android.widget.ImageView marqueeIconThree;

  /**
   * The only field typed as the app's own CustomScrollingTextView; every other view field is a
   * platform or ConstraintLayout type.
   */
  @Nullable
  public final CustomScrollingTextView scrollingTitle;

  @Nullable
  public final ConstraintLayout infoLayout;

  @Nullable
  public final android.widget.ImageView infoIcon;

  @Nullable
  public final LinearLayout extraRow;

  @Nullable
  public final android.widget.TextView extraLabel;

  @Nullable
  public final android.widget.ImageView extraIcon;

  @Nullable
  public final LinearLayout playbackRow;

  @Nullable
  public final android.widget.ImageView playbackIcon;

  @Nullable
  public final android.widget.TextView playbackLabel;

  @Nullable
  public final LinearLayout subtitleRow;

  @Nullable
  public final android.widget.ImageView subtitleIcon;

  @Nullable
  public final android.widget.TextView subtitleLabel;

  @Nullable
  public final LinearLayout audioRow;

  @Nullable
  public final android.widget.ImageView audioIcon;

  @Nullable
  public final android.widget.TextView audioLabel;

  @Nullable
  public final LinearLayout networkRow;

  @Nullable
  public final android.widget.ImageView networkIcon;

  @Nullable
  public final android.widget.TextView networkLabel;

  @Nullable
  public final LinearLayout pictureRow;

  @Nullable
  public final android.widget.ImageView pictureIcon;

  @Nullable
  public final android.widget.TextView pictureLabel;

  @Nullable
  public final LinearLayout soundRow;

  @Nullable
  public final LinearLayout rootLayout;

  @Nullable
  public final RelativeLayout leftPanel;

  @Nullable
  public final RelativeLayout rightPanel;

  @Bindable
  protected SideMenuViewModel viewModel;

  /**
   * Parameter order must match the order in which the concrete subclass passes views. Many
   * neighbouring parameters share a type (LinearLayout, ImageView, TextView), so a swapped pair
   * still compiles and silently stores the wrong view in a field.
   */
  protected PlaybackSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFrame, View contentOverlay,
      FrameLayout frameContainer, View divider, SettingsItemBinding toolbarInclude,
      LinearLayout volumeRow, android.widget.ImageView volumeIcon,
      android.widget.TextView volumeLabel, LinearLayout brightnessRow,
      android.widget.ImageView brightnessIcon, android.widget.TextView brightnessLabel,
      LinearLayout inputRow, android.widget.ImageView inputIcon, android.widget.TextView inputLabel,
      LinearLayout timeRow, android.widget.ImageView timeIcon, android.widget.TextView timeLabel,
      LinearLayout sourceRow, android.widget.ImageView sourceIcon,
      android.widget.TextView sourceLabel, RelativeLayout sourceContainer,
      android.widget.ImageView marqueeIconOne, android.widget.ImageView marqueeIconTwo,
      android.widget.ImageView marqueeIconThree, CustomScrollingTextView scrollingTitle,
      ConstraintLayout infoLayout, android.widget.ImageView infoIcon, LinearLayout extraRow,
      android.widget.TextView extraLabel, android.widget.ImageView extraIcon,
      LinearLayout playbackRow, android.widget.ImageView playbackIcon,
      android.widget.TextView playbackLabel, LinearLayout subtitleRow,
      android.widget.ImageView subtitleIcon, android.widget.TextView subtitleLabel,
      LinearLayout audioRow, android.widget.ImageView audioIcon, android.widget.TextView audioLabel,
      LinearLayout networkRow, android.widget.ImageView networkIcon,
      android.widget.TextView networkLabel, LinearLayout pictureRow,
      android.widget.ImageView pictureIcon, android.widget.TextView pictureLabel,
      LinearLayout soundRow, LinearLayout rootLayout, RelativeLayout leftPanel,
      RelativeLayout rightPanel) {
    // The base class receives the root and the number of observable slots the subclass will
    // register, while the view fields are only stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.contentOverlay = contentOverlay;
    this.frameContainer = frameContainer;
    this.divider = divider;
    this.toolbarInclude = toolbarInclude;
    this.volumeRow = volumeRow;
    this.volumeIcon = volumeIcon;
    this.volumeLabel = volumeLabel;
    this.brightnessRow = brightnessRow;
    this.brightnessIcon = brightnessIcon;
    this.brightnessLabel = brightnessLabel;
    this.inputRow = inputRow;
    this.inputIcon = inputIcon;
    this.inputLabel = inputLabel;
    this.timeRow = timeRow;
    this.timeIcon = timeIcon;
    this.timeLabel = timeLabel;
    this.sourceRow = sourceRow;
    this.sourceIcon = sourceIcon;
    this.sourceLabel = sourceLabel;
    this.sourceContainer = sourceContainer;
    this.marqueeIconOne = marqueeIconOne;
    this.marqueeIconTwo = marqueeIconTwo;
    this.marqueeIconThree = marqueeIconThree;
    this.scrollingTitle = scrollingTitle;
    this.infoLayout = infoLayout;
    this.infoIcon = infoIcon;
    this.extraRow = extraRow;
    this.extraLabel = extraLabel;
    this.extraIcon = extraIcon;
    this.playbackRow = playbackRow;
    this.playbackIcon = playbackIcon;
    this.playbackLabel = playbackLabel;
    this.subtitleRow = subtitleRow;
    this.subtitleIcon = subtitleIcon;
    this.subtitleLabel = subtitleLabel;
    this.audioRow = audioRow;
    this.audioIcon = audioIcon;
    this.audioLabel = audioLabel;
    this.networkRow = networkRow;
    this.networkIcon = networkIcon;
    this.networkLabel = networkLabel;
    this.pictureRow = pictureRow;
    this.pictureIcon = pictureIcon;
    this.pictureLabel = pictureLabel;
    this.soundRow = soundRow;
    this.rootLayout = rootLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  /**
   * Creates a fresh view tree with no parent and not attached, using DataBindingUtil's default
   * component. The caller adds the root wherever it belongs.
   */
  @NonNull
  public static PlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent lets the inflater size the root with that parent's layout params, and
   * attachToParent true also adds the root to parent at once.
   */
  @NonNull
  public static PlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument deprecated one. Both name
   * R.layout.playback_settings, so a change of layout id must be made in both.
   */
  @NonNull
  @Deprecated
  public static PlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PlaybackSettingsBinding>inflateInternal(inflater,
        R.layout.playback_settings, parent, attachToParent, component);
  }

  /**
   * Same as the overload with a parent, but with parent null and attachToParent false.
   */
  @NonNull
  @Deprecated
  public static PlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaybackSettingsBinding>inflateInternal(inflater, R.layout.playback_settings,
      null, false, component);
  }

  /**
   * Binds a view tree already inflated from playback_settings without creating new views.
   */
  public static PlaybackSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build, and the cast narrows the base
    // ViewDataBinding result to this type.
    return (PlaybackSettingsBinding)bind(component, view, R.layout.playback_settings);
  }

  /**
   * Returns the last value stored in viewModel, or null if none has been stored.
   */
  @Nullable
  public SideMenuViewModel getViewModel() {
    return viewModel;
  }

  /**
   * getViewModel only reflects what the implementation of this method stores in viewModel.
   */
  public abstract void setViewModel(@Nullable SideMenuViewModel viewModel);
}
