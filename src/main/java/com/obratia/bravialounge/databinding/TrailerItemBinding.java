/*
 * Base for the trailer_item binding: the image and title views arrive through the constructor as
 * final fields, and inflate builds the binding by inflating R.layout.trailer_item through
 * DataBindingUtil. Only setViewModel writes mViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Stand-in for the generated binding of layout trailer_item, which TrailerAdapter inflates for each
 * trailer of the coming-soon row: the trailer's image and title, bound from TrailerItemViewModel.
 */
public abstract class TrailerItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView trailerImage;

  @NonNull
  public final android.widget.TextView trailerTitle;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.TrailerItemViewModel mViewModel;

  protected TrailerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView trailerImage, android.widget.TextView trailerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trailerImage = trailerImage;
    this.trailerTitle = trailerTitle;
  }

  @NonNull
  public static TrailerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the
    // returned root itself. The binding's type depends on which binding DataBindingUtil has
    // registered for this layout.
    return DataBindingUtil.inflate(inflater, R.layout.trailer_item, root, attachToRoot);
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TrailerItemViewModel viewModel);
}
