/*
 * Declares the typed binding for the card_item layout. It keeps the card, its inner constraint
 * layout and the title view as final fields, and holds the bindable TitlePageItemViewModel, while
 * a subclass supplies setViewModel and the actual view updates. Every static factory funnels into
 * the data binding library's bind or inflateInternal with the card_item layout id and casts the
 * result, so that layout must resolve to a binding of this type. The factories without a component
 * argument pass DataBindingUtil's default component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * The base class never assigns this field; the subclass's setViewModel does, and getViewModel
   * returns it as is, null until a model is set.
   */
  @Bindable
  protected TitlePageItemViewModel mViewModel;

  /**
   * The subclass passes the view arguments in the order root layout, card, title, and they are
   * stored under matching fields; _localFieldCount sizes the table of observable registrations the
   * base class keeps.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView card, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.card = card;
    this.title = title;
  }

  public static CardItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CardItemBinding)bind(component, view, com.obratia.core_ui_page.R.layout.card_item);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean inflateParent) {
    return inflateWithComponent(inflater, parent, inflateParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean inflateParent, @Nullable Object component) {
    return (CardItemBinding)inflateInternal(inflater, com.obratia.core_ui_page.R.layout.card_item, parent, inflateParent, component);
  }

  @Deprecated
  @NonNull
  public static CardItemBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CardItemBinding)inflateInternal(inflater, com.obratia.core_ui_page.R.layout.card_item, null, false, component);
  }

  @Nullable
  public TitlePageItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TitlePageItemViewModel viewModel);
}
