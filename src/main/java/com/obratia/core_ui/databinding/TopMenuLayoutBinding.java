/*
 * Gives typed access to the top menu layout and its two bindable models, a ToolbarViewModel and a
 * DynamicMenuViewModel. The fields cover views and included bindings the layout may contain. Those
 * marked @Nullable can be absent, and a subclass passes null for any the layout lacks. The setters
 * are abstract so a subclass can record dirty state and request a rebind, while the getters just
 * return the stored models. The static inflate and bind methods tie the class to top_menu_layout
 * and fall back to the default binding component.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;
import com.obratia.core_ui.views.ShimmerView;

public abstract class TopMenuLayoutBinding extends ViewDataBinding {
  /**
   * The subclass setter stores this; it is null until a model is set.
   */
  @Bindable
  protected DynamicMenuViewModel mUtilViewModel;

  /**
   * Set through setMenuViewModel, which TopMenuLayoutBindingImpl maps to the BR.viewModel variable
   * id rather than one named after this field.
   */
  @Bindable
  protected ToolbarViewModel mMenuViewModel;

  @Nullable
  public final ConstraintLayout actionContainer;

  /**
   * Included layouts are exposed as their own binding objects, so callers reach those views
   * through them.
   */
  @Nullable
  public final DynamicMenuIconBinding extraBinding;

  @NonNull
  public final View bottomSpacer;

  @Nullable
  public final Guideline menuGuideline;

  @Nullable
  public final ImageView menuIcon;

  @Nullable
  public final EditText searchInput;

  @Nullable
  public final SearchShimmerBinding topMenuBody;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final TopMenuUtilButtonsBinding utilButtons;

  @Nullable
  public final ConstraintLayout utilButtonsContainer;

  @Nullable
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View topSpacer;

  @Nullable
  public final ConstraintLayout loadingContainer;

  @Nullable
  public final ConstraintLayout menuContainer;

  @Nullable
  public final ImageView menuDivider;

  @Nullable
  public final ShimmerView shimmerView;

  /**
   * The parameter order differs from the field order, so a subclass must match this list position
   * by position. Several parameters share a type, such as topSpacer and bottomSpacer, or the
   * ConstraintLayout containers, so a misplaced argument would still compile.
   */
  protected TopMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionContainer, ImageView menuIcon, EditText searchInput, ImageView menuDivider,
      SearchShimmerBinding topMenuBody, DynamicMenuIconBinding extraBinding, Guideline menuGuideline,
      View topSpacer, View bottomSpacer, ConstraintLayout utilButtonsContainer, TextView titleText,
      AppCompatTextView subtitleText, ConstraintLayout menuContainer, ShimmerView shimmerView,
      ConstraintLayout loadingContainer, TopMenuUtilButtonsBinding utilButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.extraBinding = extraBinding;
    this.bottomSpacer = bottomSpacer;
    this.menuGuideline = menuGuideline;
    this.menuIcon = menuIcon;
    this.searchInput = searchInput;
    this.topMenuBody = topMenuBody;
    this.titleText = titleText;
    this.utilButtons = utilButtons;
    this.utilButtonsContainer = utilButtonsContainer;
    this.subtitleText = subtitleText;
    this.topSpacer = topSpacer;
    this.loadingContainer = loadingContainer;
    this.menuContainer = menuContainer;
    this.menuDivider = menuDivider;
    this.shimmerView = shimmerView;
  }

  public abstract void setUtilViewModel(@Nullable DynamicMenuViewModel utilViewModel);

  @Nullable
  public DynamicMenuViewModel getUtilViewModel() {
    return mUtilViewModel;
  }

  public abstract void setMenuViewModel(@Nullable ToolbarViewModel menuViewModel);

  @Nullable
  public ToolbarViewModel getMenuViewModel() {
    return mMenuViewModel;
  }

  @NonNull
  public static TopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both full inflate paths resolve to top_menu_layout; the component is passed through
    // unchanged.
    return ViewDataBinding.<TopMenuLayoutBinding>inflateInternal(inflater, R.layout.top_menu_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, so the caller must add it to a parent.
    return ViewDataBinding.<TopMenuLayoutBinding>inflateInternal(inflater, R.layout.top_menu_layout, null, false, component);
  }

  public static TopMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the existing view hierarchy instead of inflating, and casts the generic binding
    // returned for this layout id.
    return (TopMenuLayoutBinding)ViewDataBinding.bind(component, view, R.layout.top_menu_layout);
  }
}
