/*
 * A concrete binding supplies five views (the title, info, cast and description text views plus
 * the image) through the protected constructor and implements setViewModel for a
 * TopDetailsViewModel. Callers then read the views from the final fields and the model through
 * getViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that DiscoveryTopDetailsBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class DiscoveryTopDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView topDetailsCast;

  @NonNull
  public final android.widget.TextView topDetailsDescription;

  @NonNull
  public final android.widget.ImageView topDetailsImage;

  @NonNull
  public final android.widget.TextView topDetailsInfo;

  @NonNull
  public final android.widget.TextView topDetailsTitle;

  /**
   * Protected so the concrete binding can assign it; getViewModel returns it directly and gives
   * null until then.
   */
  @Bindable
  protected com.obratia.bravialounge.viewmodels.TopDetailsViewModel mViewModel;

  /**
   * Each view argument goes into its final field unchanged; _localFieldCount goes to
   * ViewDataBinding.
   */
  protected DiscoveryTopDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView topDetailsCast, android.widget.TextView topDetailsDescription, android.widget.ImageView topDetailsImage, android.widget.TextView topDetailsInfo, android.widget.TextView topDetailsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDetailsCast = topDetailsCast;
    this.topDetailsDescription = topDetailsDescription;
    this.topDetailsImage = topDetailsImage;
    this.topDetailsInfo = topDetailsInfo;
    this.topDetailsTitle = topDetailsTitle;
  }

  /**
   * Abstract, leaving how a new model reaches the views to each concrete binding.
   */
  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.TopDetailsViewModel getViewModel() {
    return mViewModel;
  }
}
