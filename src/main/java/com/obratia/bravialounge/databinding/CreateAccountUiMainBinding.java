/*
 * Exposes six views of a sign-up screen header as final nullable fields set once by a subclass:
 * the logo, breadcrumb, scroll view, title and voucher marketing message. The
 * CreateAccountActivityViewModel is kept in mViewModel for setViewModel and getViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that CreateAccountUiMainBindingImpl binds as public fields (null where the TV layout has no such view); a subclass supplies them. */
public abstract class CreateAccountUiMainBinding extends ViewDataBinding {
  @Nullable
  public final android.widget.ImageView braviaCoreLogo;

  /**
   * createAccountBreadcrumb, createAccountBreadcrumbText and createAccountScrollView are typed as
   * plain View. Code needing a narrower type's methods must null-check and then cast.
   */
  @Nullable
  public final View createAccountBreadcrumb;

  @Nullable
  public final View createAccountBreadcrumbText;

  @Nullable
  public final View createAccountScrollView;

  @Nullable
  public final android.widget.TextView createAccountTitle;

  @Nullable
  public final android.widget.TextView createAccountVoucherMarketingMessage;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel mViewModel;

  /**
   * Stores the six views in declaration order after handing the first three arguments to
   * ViewDataBinding. The three View slots accept any view, so a mix-up there is not caught when
   * compiling.
   */
  protected CreateAccountUiMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView braviaCoreLogo, View createAccountBreadcrumb, View createAccountBreadcrumbText, View createAccountScrollView, android.widget.TextView createAccountTitle, android.widget.TextView createAccountVoucherMarketingMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.braviaCoreLogo = braviaCoreLogo;
    this.createAccountBreadcrumb = createAccountBreadcrumb;
    this.createAccountBreadcrumbText = createAccountBreadcrumbText;
    this.createAccountScrollView = createAccountScrollView;
    this.createAccountTitle = createAccountTitle;
    this.createAccountVoucherMarketingMessage = createAccountVoucherMarketingMessage;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel getViewModel() {
    return mViewModel;
  }
}
