/*
 * Gives typed access to the download_menu layout: its containers, icons and title as final fields,
 * plus a DownloadMenuViewModel slot. The abstract setViewModel leaves the binding logic to a
 * concrete subclass. The static inflate and bind factories create an instance through the data
 * binding library. The overloads without a component delegate to the ones that take
 * DataBindingUtil.getDefaultComponent().
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DownloadMenuViewModel;

public abstract class DownloadMenuBinding extends ViewDataBinding {

  /**
   * Each view field is assigned once in the constructor from the views found in the layout and
   * never changes afterward.
   */
  @NonNull
  public final ConstraintLayout downloadMenu;

  @NonNull
  public final ConstraintLayout downloadMenuLayout;

  @NonNull
  public final ConstraintLayout downloadMenuPlayContainer;

  @NonNull
  public final ImageView downloadMenuPlayImageview;

  @NonNull
  public final ConstraintLayout downloadMenuRemoveCancelContainer;

  @NonNull
  public final ImageView downloadMenuRemoveCancelImageview;

  @NonNull
  public final ConstraintLayout downloadMenuResumePauseContainer;

  @NonNull
  public final ImageView downloadMenuResumePauseImageview;

  @NonNull
  public final TextView downloadMenuTitle;

  @NonNull
  public final ConstraintLayout downloadMenuViewAllContainer;

  @NonNull
  public final ImageView downloadMenuViewAllImageview;

  /**
   * Remains null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected DownloadMenuViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding registers, and it is
   * passed straight to ViewDataBinding.
   */
  protected DownloadMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout downloadMenu, ConstraintLayout downloadMenuLayout,
      ConstraintLayout downloadMenuPlayContainer, ImageView downloadMenuPlayImageview,
      ConstraintLayout downloadMenuRemoveCancelContainer, ImageView downloadMenuRemoveCancelImageview,
      ConstraintLayout downloadMenuResumePauseContainer, ImageView downloadMenuResumePauseImageview,
      TextView downloadMenuTitle, ConstraintLayout downloadMenuViewAllContainer,
      ImageView downloadMenuViewAllImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadMenu = downloadMenu;
    this.downloadMenuLayout = downloadMenuLayout;
    this.downloadMenuPlayContainer = downloadMenuPlayContainer;
    this.downloadMenuPlayImageview = downloadMenuPlayImageview;
    this.downloadMenuRemoveCancelContainer = downloadMenuRemoveCancelContainer;
    this.downloadMenuRemoveCancelImageview = downloadMenuRemoveCancelImageview;
    this.downloadMenuResumePauseContainer = downloadMenuResumePauseContainer;
    this.downloadMenuResumePauseImageview = downloadMenuResumePauseImageview;
    this.downloadMenuTitle = downloadMenuTitle;
    this.downloadMenuViewAllContainer = downloadMenuViewAllContainer;
    this.downloadMenuViewAllImageview = downloadMenuViewAllImageview;
  }

  public abstract void setViewModel(@Nullable DownloadMenuViewModel viewModel);

  /**
   * Returns null before any model is set or after null is set.
   */
  @Nullable
  public DownloadMenuViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Following LayoutInflater rules, root only supplies layout parameters unless attachToRoot is
   * true.
   */
  @NonNull
  public static DownloadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.download_menu and returns the binding for its root view,
    // typed as DownloadMenuBinding.
    return ViewDataBinding.<DownloadMenuBinding>inflateInternal(inflater, R.layout.download_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned root view to a
   * container itself.
   */
  @NonNull
  public static DownloadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DownloadMenuBinding>inflateInternal(inflater, R.layout.download_menu, null, false, component);
  }

  /**
   * Expects view to be the root of a download_menu layout that was inflated without a binding.
   */
  public static DownloadMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is download_menu.
    return (DownloadMenuBinding)bind(component, view, R.layout.download_menu);
  }
}
