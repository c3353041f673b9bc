/*
 * Exposes the views of the main screen as final fields and holds one bindable view model for them.
 * A concrete subclass finds the views and passes them all to the protected constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding before storing
 * each view. Because every view field is final, the set of views is fixed once construction ends.
 * How a view model reaches the views is left to the subclass's setViewModel, while getViewModel
 * only reads the stored mViewModel field.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views of activity_main that its binding classes bind, as public final fields; a subclass supplies them. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout closedMenu;

  @NonNull
  public final android.widget.LinearLayout closedMenuIconContainer;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @NonNull
  public final android.view.View fragmentOverlay;

  @NonNull
  public final android.view.View menuBackstage;

  @NonNull
  public final android.widget.TextView menuBackstageText;

  @NonNull
  public final android.widget.ImageView menuBraviaLogo;

  @NonNull
  public final android.widget.TextView menuCreditAdditionalText;

  @NonNull
  public final android.widget.TextView menuCreditText;

  /**
   * This TextView is distinct from menuCreditText, so setting text on one leaves the other
   * unchanged; code that updates credit text must set both if both should match.
   */
  @NonNull
  public final android.widget.TextView menuCreditTextOpen;

  @NonNull
  public final android.view.View menuDiscover;

  @NonNull
  public final android.widget.TextView menuDiscoverText;

  @NonNull
  public final android.view.View menuHome;

  @NonNull
  public final android.widget.TextView menuHomeText;

  @NonNull
  public final android.widget.ImageView menuIconBackstage;

  @NonNull
  public final android.widget.ImageView menuIconCredits;

  @NonNull
  public final android.widget.ImageView menuIconDiscover;

  @NonNull
  public final android.widget.ImageView menuIconHome;

  @NonNull
  public final android.widget.ImageView menuIconImax;

  @NonNull
  public final android.widget.ImageView menuIconLibrary;

  @NonNull
  public final android.widget.ImageView menuIconProfile;

  @NonNull
  public final android.widget.ImageView menuIconRedeem;

  @NonNull
  public final android.widget.ImageView menuIconSearch;

  @NonNull
  public final android.widget.ImageView menuIconSettings;

  @NonNull
  public final android.widget.ImageView menuIconUnlimited;

  @NonNull
  public final android.view.View menuImax;

  @NonNull
  public final android.widget.TextView menuImaxText;

  @NonNull
  public final android.view.View menuLibrary;

  @NonNull
  public final android.widget.TextView menuLibraryText;

  @NonNull
  public final android.widget.LinearLayout menuOpenOptionContainer;

  /**
   * Unlike most entries, which are typed as plain View, menuProfile is an ImageView. Code that
   * handles all entries as View still works because ImageView extends View.
   */
  @NonNull
  public final android.widget.ImageView menuProfile;

  @NonNull
  public final android.view.View menuRedeem;

  @NonNull
  public final android.widget.TextView menuRedeemText;

  @NonNull
  public final android.view.View menuSearch;

  @NonNull
  public final android.widget.TextView menuSearchText;

  @NonNull
  public final android.view.View menuSettings;

  @NonNull
  public final android.widget.TextView menuSettingsText;

  @NonNull
  public final android.view.View menuUnlimited;

  @NonNull
  public final android.widget.TextView menuUnlimitedText;

  @NonNull
  public final android.view.View openMenu;

  @NonNull
  public final android.widget.RelativeLayout openMenuCreditContainer;

  @NonNull
  public final android.widget.LinearLayout openMenuCreditLayout;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.MainActivityViewModel mViewModel;

  /**
   * Arguments map one to one, in order, onto the fields of the same names. Many share a type, such
   * as TextView or ImageView, so swapping two of them still compiles but silently binds the wrong
   * view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout closedMenu, android.widget.LinearLayout closedMenuIconContainer, android.widget.FrameLayout fragmentContainer, android.view.View fragmentOverlay, android.view.View menuBackstage, android.widget.TextView menuBackstageText, android.widget.ImageView menuBraviaLogo, android.widget.TextView menuCreditAdditionalText, android.widget.TextView menuCreditText, android.widget.TextView menuCreditTextOpen, android.view.View menuDiscover, android.widget.TextView menuDiscoverText, android.view.View menuHome, android.widget.TextView menuHomeText, android.widget.ImageView menuIconBackstage, android.widget.ImageView menuIconCredits, android.widget.ImageView menuIconDiscover, android.widget.ImageView menuIconHome, android.widget.ImageView menuIconImax, android.widget.ImageView menuIconLibrary, android.widget.ImageView menuIconProfile, android.widget.ImageView menuIconRedeem, android.widget.ImageView menuIconSearch, android.widget.ImageView menuIconSettings, android.widget.ImageView menuIconUnlimited, android.view.View menuImax, android.widget.TextView menuImaxText, android.view.View menuLibrary, android.widget.TextView menuLibraryText, android.widget.LinearLayout menuOpenOptionContainer, android.widget.ImageView menuProfile, android.view.View menuRedeem, android.widget.TextView menuRedeemText, android.view.View menuSearch, android.widget.TextView menuSearchText, android.view.View menuSettings, android.widget.TextView menuSettingsText, android.view.View menuUnlimited, android.widget.TextView menuUnlimitedText, android.view.View openMenu, android.widget.RelativeLayout openMenuCreditContainer, android.widget.LinearLayout openMenuCreditLayout) {
    // Java requires the super call to come before the field assignments. The binding component,
    // root view and local field count go to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.closedMenu = closedMenu;
    this.closedMenuIconContainer = closedMenuIconContainer;
    this.fragmentContainer = fragmentContainer;
    this.fragmentOverlay = fragmentOverlay;
    this.menuBackstage = menuBackstage;
    this.menuBackstageText = menuBackstageText;
    this.menuBraviaLogo = menuBraviaLogo;
    this.menuCreditAdditionalText = menuCreditAdditionalText;
    this.menuCreditText = menuCreditText;
    this.menuCreditTextOpen = menuCreditTextOpen;
    this.menuDiscover = menuDiscover;
    this.menuDiscoverText = menuDiscoverText;
    this.menuHome = menuHome;
    this.menuHomeText = menuHomeText;
    this.menuIconBackstage = menuIconBackstage;
    this.menuIconCredits = menuIconCredits;
    this.menuIconDiscover = menuIconDiscover;
    this.menuIconHome = menuIconHome;
    this.menuIconImax = menuIconImax;
    this.menuIconLibrary = menuIconLibrary;
    this.menuIconProfile = menuIconProfile;
    this.menuIconRedeem = menuIconRedeem;
    this.menuIconSearch = menuIconSearch;
    this.menuIconSettings = menuIconSettings;
    this.menuIconUnlimited = menuIconUnlimited;
    this.menuImax = menuImax;
    this.menuImaxText = menuImaxText;
    this.menuLibrary = menuLibrary;
    this.menuLibraryText = menuLibraryText;
    this.menuOpenOptionContainer = menuOpenOptionContainer;
    this.menuProfile = menuProfile;
    this.menuRedeem = menuRedeem;
    this.menuRedeemText = menuRedeemText;
    this.menuSearch = menuSearch;
    this.menuSearchText = menuSearchText;
    this.menuSettings = menuSettings;
    this.menuSettingsText = menuSettingsText;
    this.menuUnlimited = menuUnlimited;
    this.menuUnlimitedText = menuUnlimitedText;
    this.openMenu = openMenu;
    this.openMenuCreditContainer = openMenuCreditContainer;
    this.openMenuCreditLayout = openMenuCreditLayout;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.MainActivityViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.MainActivityViewModel getViewModel() {
    // Returns the stored reference without any checks, so callers must handle null before a model
    // has been set.
    return mViewModel;
  }
}
