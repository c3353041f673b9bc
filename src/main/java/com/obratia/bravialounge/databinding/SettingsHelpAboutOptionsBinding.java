/*
 * Declares the help and about panel's views together with the SettingsFragmentViewModel they
 * display. The views fall into breadcrumb, profile and email, contact, FAQ, open source and
 * version sections. The constructor stores each of the twenty-five views once in a final non-null
 * field. The subclass's setViewModel stores the view model, and getViewModel returns it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/** Holds the views that SettingsHelpAboutOptionsBindingImpl, SettingsHelpAboutOptionsBindingPortImpl binds as public final fields; a subclass supplies them. */
public abstract class SettingsHelpAboutOptionsBinding extends ViewDataBinding {
  /**
   * The breadcrumb row; its label and back text have their own fields,
   * settingsHelpAboutBreadcrumbText and settingsHelpAboutBreadcrumbTextBack.
   */
  @NonNull
  public final RelativeLayout settingsBreadcrumb;

  @NonNull
  public final TextView settingsContactInfo;

  /**
   * Each section pairs a RelativeLayout or LinearLayout container with TextView fields for its
   * parts. A whole section can be hidden through its container while its texts are set one by one.
   */
  @NonNull
  public final RelativeLayout settingsContactLayout;

  @NonNull
  public final TextView settingsContactModelName;

  @NonNull
  public final TextView settingsContactTitle;

  @NonNull
  public final TextView settingsContactUrl;

  @NonNull
  public final LinearLayout settingsEmailLayout;

  /**
   * The FAQ section has title, text and URL TextViews; the contact section likewise separates
   * title, info, model name and URL.
   */
  @NonNull
  public final RelativeLayout settingsFaqLayout;

  @NonNull
  public final TextView settingsFaqLayoutText;

  @NonNull
  public final TextView settingsFaqLayoutTitle;

  @NonNull
  public final TextView settingsFaqLayoutUrl;

  @NonNull
  public final TextView settingsHelpAboutBreadcrumbText;

  @NonNull
  public final TextView settingsHelpAboutBreadcrumbTextBack;

  @NonNull
  public final RelativeLayout settingsHelpAboutLayout;

  @NonNull
  public final TextView settingsOpenSourceInfo;

  @NonNull
  public final RelativeLayout settingsOpenSourceLayout;

  @NonNull
  public final TextView settingsOpenSourceTitle;

  /**
   * The only ImageView among the fields.
   */
  @NonNull
  public final ImageView settingsProfileIcon;

  @NonNull
  public final RelativeLayout settingsSuboptionLayout;

  @NonNull
  public final TextView settingsUserEmail;

  /**
   * The version section: a container plus four TextViews, which are the title, the version, the
   * number and one further label.
   */
  @NonNull
  public final RelativeLayout settingsVersionLayout;

  @NonNull
  public final TextView settingsVersionNumber;

  @NonNull
  public final TextView settingsVersionSonyPictures;

  @NonNull
  public final TextView settingsVersionTitle;

  @NonNull
  public final TextView settingsVersionVersion;

  @Bindable
  protected SettingsFragmentViewModel mViewModel;

  /**
   * Takes the twenty-five views in field order. Sixteen are TextViews and seven are
   * RelativeLayouts, many of them side by side, so a swap compiles without error and binds the
   * wrong view.
   */
  protected SettingsHelpAboutOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout settingsBreadcrumb, TextView settingsContactInfo, RelativeLayout settingsContactLayout, TextView settingsContactModelName, TextView settingsContactTitle, TextView settingsContactUrl, LinearLayout settingsEmailLayout, RelativeLayout settingsFaqLayout, TextView settingsFaqLayoutText, TextView settingsFaqLayoutTitle, TextView settingsFaqLayoutUrl, TextView settingsHelpAboutBreadcrumbText, TextView settingsHelpAboutBreadcrumbTextBack, RelativeLayout settingsHelpAboutLayout, TextView settingsOpenSourceInfo, RelativeLayout settingsOpenSourceLayout, TextView settingsOpenSourceTitle, ImageView settingsProfileIcon, RelativeLayout settingsSuboptionLayout, TextView settingsUserEmail, RelativeLayout settingsVersionLayout, TextView settingsVersionNumber, TextView settingsVersionSonyPictures, TextView settingsVersionTitle, TextView settingsVersionVersion) {
    // The superclass constructor runs first; the fields below stay unset until it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsBreadcrumb = settingsBreadcrumb;
    this.settingsContactInfo = settingsContactInfo;
    this.settingsContactLayout = settingsContactLayout;
    this.settingsContactModelName = settingsContactModelName;
    this.settingsContactTitle = settingsContactTitle;
    this.settingsContactUrl = settingsContactUrl;
    this.settingsEmailLayout = settingsEmailLayout;
    this.settingsFaqLayout = settingsFaqLayout;
    this.settingsFaqLayoutText = settingsFaqLayoutText;
    this.settingsFaqLayoutTitle = settingsFaqLayoutTitle;
    this.settingsFaqLayoutUrl = settingsFaqLayoutUrl;
    this.settingsHelpAboutBreadcrumbText = settingsHelpAboutBreadcrumbText;
    this.settingsHelpAboutBreadcrumbTextBack = settingsHelpAboutBreadcrumbTextBack;
    this.settingsHelpAboutLayout = settingsHelpAboutLayout;
    this.settingsOpenSourceInfo = settingsOpenSourceInfo;
    this.settingsOpenSourceLayout = settingsOpenSourceLayout;
    this.settingsOpenSourceTitle = settingsOpenSourceTitle;
    this.settingsProfileIcon = settingsProfileIcon;
    this.settingsSuboptionLayout = settingsSuboptionLayout;
    this.settingsUserEmail = settingsUserEmail;
    this.settingsVersionLayout = settingsVersionLayout;
    this.settingsVersionNumber = settingsVersionNumber;
    this.settingsVersionSonyPictures = settingsVersionSonyPictures;
    this.settingsVersionTitle = settingsVersionTitle;
    this.settingsVersionVersion = settingsVersionVersion;
  }

  public abstract void setViewModel(@Nullable SettingsFragmentViewModel viewModel);

  /**
   * Returns the stored view model, or null before one is assigned.
   */
  @Nullable
  public SettingsFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
