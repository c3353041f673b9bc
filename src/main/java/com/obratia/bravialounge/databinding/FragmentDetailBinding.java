/*
 * Declares a typed holder for the views of the fragment_detail layout. The constructor stores one
 * final reference per view. The static inflate and bind overloads obtain an instance from
 * R.layout.fragment_detail through ViewDataBinding and cast it to this type. The class is
 * abstract, so the object returned must be a subclass that implements setViewModel. getViewModel
 * reads the protected viewModel field, which only subclasses can assign, so it stays null until a
 * subclass sets it.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DetailsViewModel;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final ImageView iconImage;

  @NonNull
  public final NestedScrollView scrollView;

  @Nullable
  public final RelativeLayout topPanel;

  @Nullable
  public final RelativeLayout bottomPanel;

  @Nullable
  public final NestedScrollView detailScroll;

  @Nullable
  public final ImageView thumbnail;

  @Nullable
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @Nullable
  public final ImageView badgeImage;

  @Nullable
  public final RelativeLayout actionPanel;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView genreText;

  @Nullable
  public final RelativeLayout contentPanel;

  @Nullable
  public final TextView ratingText;

  @NonNull
  public final TextView castText;

  @NonNull
  public final CardView infoCard;

  @Nullable
  public final TextView yearText;

  @NonNull
  public final TextView directorText;

  @NonNull
  public final TextView releaseText;

  @NonNull
  public final RelativeLayout headerPanel;

  @Nullable
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout buttonRow;

  @Nullable
  public final ImageView overlayImage;

  @Nullable
  public final RelativeLayout overlayPanel;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout controlsPanel;

  @Nullable
  public final TextView controlsTitle;

  @Nullable
  public final Button confirmButton;

  @Nullable
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  @Nullable
  public final LinearLayout optionsRow;

  @NonNull
  public final TextView optionLabel;

  @Nullable
  public final RelativeLayout optionPanel;

  @Nullable
  public final TextView optionValue;

  @Nullable
  public final LinearLayout extraRow;

  @Nullable
  public final TextView extraText;

  @Nullable
  public final RelativeLayout extraPanel;

  @Nullable
  public final RelativeLayout listPanel;

  @Nullable
  public final TextView listTitle;

  @Nullable
  public final RelativeLayout listHeader;

  @NonNull
  public final RecyclerView itemList;

  @Bindable
  protected DetailsViewModel viewModel;

  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, ImageView iconImage, NestedScrollView scrollView,
      RelativeLayout topPanel, RelativeLayout bottomPanel, NestedScrollView detailScroll,
      ImageView thumbnail, TextView subtitleText, TextView summaryText, ImageView badgeImage,
      RelativeLayout actionPanel, TextView durationText, TextView genreText,
      RelativeLayout contentPanel, TextView ratingText, TextView castText, CardView infoCard,
      TextView yearText, TextView directorText, TextView releaseText, RelativeLayout headerPanel,
      TextView headerTitle, TextView headerSubtitle, ImageView headerIcon, TextView footerText,
      LinearLayout buttonRow, ImageView overlayImage, RelativeLayout overlayPanel,
      ImageView playIcon, RelativeLayout controlsPanel, TextView controlsTitle,
      Button confirmButton, TextView messageText, TextView hintText, LinearLayout optionsRow,
      TextView optionLabel, RelativeLayout optionPanel, TextView optionValue,
      LinearLayout extraRow, TextView extraText, RelativeLayout extraPanel,
      RelativeLayout listPanel, TextView listTitle, RelativeLayout listHeader,
      RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.scrollView = scrollView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.detailScroll = detailScroll;
    this.thumbnail = thumbnail;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.badgeImage = badgeImage;
    this.actionPanel = actionPanel;
    this.durationText = durationText;
    this.genreText = genreText;
    this.contentPanel = contentPanel;
    this.ratingText = ratingText;
    this.castText = castText;
    this.infoCard = infoCard;
    this.yearText = yearText;
    this.directorText = directorText;
    this.releaseText = releaseText;
    this.headerPanel = headerPanel;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.headerIcon = headerIcon;
    this.footerText = footerText;
    this.buttonRow = buttonRow;
    this.overlayImage = overlayImage;
    this.overlayPanel = overlayPanel;
    this.playIcon = playIcon;
    this.controlsPanel = controlsPanel;
    this.controlsTitle = controlsTitle;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.hintText = hintText;
    this.optionsRow = optionsRow;
    this.optionLabel = optionLabel;
    this.optionPanel = optionPanel;
    this.optionValue = optionValue;
    this.extraRow = extraRow;
    this.extraText = extraText;
    this.extraPanel = extraPanel;
    this.listPanel = listPanel;
    this.listTitle = listTitle;
    this.listHeader = listHeader;
    this.itemList = itemList;
  }

  /**
   * Left to the concrete subclass; the annotation permits a null model.
   */
  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

  /**
   * Returns whatever a subclass last stored, or null if none has been stored yet.
   */
  @Nullable
  public DetailsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the new root is not added to any container;
   * the default binding component is used.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument form with the default component; when attachToRoot is true,
   * LayoutInflater needs a non-null root to attach the new view to.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout R.layout.fragment_detail through ViewDataBinding.inflateInternal and
   * casts the result; the three-argument inflate ends here.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  /**
   * Where the one-argument inflate ends up: passes a null parent and attachToRoot false along with
   * the given component.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component, instead of inflating a new
   * tree.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for view and R.layout.fragment_detail to this
   * type.
   */
  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_detail);
  }
}
