package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselEpisodeItemViewModel;

/** Holds the views that NewCarouselItemEpisodeBindingImpl, NewCarouselItemEpisodeBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class NewCarouselItemEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout seriesEpisodeButtonContainer;

  @NonNull
  public final ImageView seriesEpisodeButtonIcon;

  @NonNull
  public final TextView seriesEpisodeButtonSeasonEpisodeText;

  @NonNull
  public final TextView seriesEpisodeButtonTitle;

  @NonNull
  public final ConstraintLayout seriesEpisodeContainer;

  @NonNull
  public final TextView seriesEpisodeExpireDate;

  @NonNull
  public final ProgressBar seriesEpisodeProgress;

  @NonNull
  public final TextView seriesEpisodeTitle;

  @Bindable
  protected CarouselEpisodeItemViewModel mViewModel;

  protected NewCarouselItemEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout seriesEpisodeButtonContainer, ImageView seriesEpisodeButtonIcon, TextView seriesEpisodeButtonSeasonEpisodeText, TextView seriesEpisodeButtonTitle, ConstraintLayout seriesEpisodeContainer, TextView seriesEpisodeExpireDate, ProgressBar seriesEpisodeProgress, TextView seriesEpisodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesEpisodeButtonContainer = seriesEpisodeButtonContainer;
    this.seriesEpisodeButtonIcon = seriesEpisodeButtonIcon;
    this.seriesEpisodeButtonSeasonEpisodeText = seriesEpisodeButtonSeasonEpisodeText;
    this.seriesEpisodeButtonTitle = seriesEpisodeButtonTitle;
    this.seriesEpisodeContainer = seriesEpisodeContainer;
    this.seriesEpisodeExpireDate = seriesEpisodeExpireDate;
    this.seriesEpisodeProgress = seriesEpisodeProgress;
    this.seriesEpisodeTitle = seriesEpisodeTitle;
  }

  public abstract void setViewModel(@Nullable CarouselEpisodeItemViewModel viewModel);

  @Nullable
  public CarouselEpisodeItemViewModel getViewModel() {
    return mViewModel;
  }
}
