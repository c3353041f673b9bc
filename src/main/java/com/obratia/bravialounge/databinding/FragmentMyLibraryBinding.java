/*
 * Abstract binding for the fragment_my_library layout. It holds the included top-details binding,
 * a VerticalGridView, a ProgressBar and a RecyclerView, plus two bindable view models whose
 * setters subclasses must provide. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. When no component is given, they
 * use DataBindingUtil's default component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.MyLibraryViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class FragmentMyLibraryBinding extends ViewDataBinding {
  @NonNull
  public final TopDetailsLayoutBinding myLibraryDetails;

  @NonNull
  public final VerticalGridView myLibraryGridView;

  @NonNull
  public final ProgressBar myLibraryLoading;

  @NonNull
  public final RecyclerView myLibraryRecyclerView;

  @Bindable
  protected MyLibraryViewModel mViewModel;

  @Bindable
  protected TopDetailsViewModel mTopDetailsViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding for its registration slots. setContainedBinding
   * links the included details binding to this one as its parent.
   */
  protected FragmentMyLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopDetailsLayoutBinding myLibraryDetails, VerticalGridView myLibraryGridView,
      ProgressBar myLibraryLoading, RecyclerView myLibraryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myLibraryDetails = myLibraryDetails;
    setContainedBinding(this.myLibraryDetails);
    this.myLibraryGridView = myLibraryGridView;
    this.myLibraryLoading = myLibraryLoading;
    this.myLibraryRecyclerView = myLibraryRecyclerView;
  }

  /**
   * Abstract, so each subclass decides how the model is stored and rebound. getViewModel returns
   * whatever mViewModel holds, which is null until it is set.
   */
  public abstract void setViewModel(@Nullable MyLibraryViewModel viewModel);

  @Nullable
  public MyLibraryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTopDetailsViewModel(@Nullable TopDetailsViewModel topDetailsViewModel);

  @Nullable
  public TopDetailsViewModel getTopDetailsViewModel() {
    return mTopDetailsViewModel;
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_library, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_my_library and returns its binding. With
    // attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FragmentMyLibraryBinding>inflateInternal(inflater, R.layout.fragment_my_library, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_my_library, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentMyLibraryBinding>inflateInternal(inflater, R.layout.fragment_my_library, null, false, component);
  }

  public static FragmentMyLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMyLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_my_library, so that bind with
    // that layout id yields this binding type.
    return (FragmentMyLibraryBinding)bind(component, view, R.layout.fragment_my_library);
  }
}
