/*
 * Declares typed, final references to every bound view of the activity_select_language_territory
 * layout, plus the static entry points that create a binding for it. A concrete subclass locates
 * the views and hands them to the protected constructor, which stores each one in its same-named
 * field. Callers can then reach the widgets directly instead of looking them up by id. The inflate
 * overloads build a new view tree from the layout, while the bind overloads attach to a view tree
 * that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Abstract because binding work such as executeBindings is left to a subclass. This class only
 * holds the views and the factory methods.
 */
public abstract class ActivitySelectLanguageTerritoryBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final CheckBox checkboxContentqa;

  @NonNull
  public final Button defaultLaunchButton;

  @NonNull
  public final CheckBox enableNetworkCachingCheckbox;

  /**
   * endpointRadioGroup and langTerrRadioGroup are the two RadioGroup containers. Which RadioButton
   * fields sit inside which group is decided by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup endpointRadioGroup;

  @NonNull
  public final CheckBox hesCheckbox;

  @NonNull
  public final CheckBox ignoreSvodRulesCheckbox;

  @NonNull
  public final RadioGroup langTerrRadioGroup;

  @NonNull
  public final TextView languageCodeUsed;

  @NonNull
  public final Button languageEnglishButton;

  @NonNull
  public final Button languageJapaneseButton;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final EditText languageOverride;

  @NonNull
  public final LinearLayout languageOverrideLayout;

  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final CheckBox networkLoggingCheckbox;

  @NonNull
  public final LinearLayout quickLanguageButtons;

  @NonNull
  public final LinearLayout quickTerritoryButtons;

  @NonNull
  public final RadioButton radioEndpointProd;

  @NonNull
  public final RadioButton radioEndpointStaging;

  @NonNull
  public final RadioButton radioEndpointUat;

  @NonNull
  public final RadioButton radioYearAll;

  @NonNull
  public final RadioButton radioYearOne;

  @NonNull
  public final RadioButton radioYearTwo;

  /**
   * Typed only as View, so callers must cast it before using any widget-specific method.
   */
  @NonNull
  public final View selectLanguageCheckboxLayout;

  @NonNull
  public final TextView territoryCodeUsed;

  @NonNull
  public final Button territoryJapanButton;

  @NonNull
  public final TextView territoryLabel;

  @NonNull
  public final EditText territoryOverride;

  @NonNull
  public final LinearLayout territoryOverrideLayout;

  @NonNull
  public final Spinner territorySpinner;

  @NonNull
  public final Button territoryUsButton;

  @NonNull
  public final CheckBox accessibilityCheckbox;

  @NonNull
  public final CheckBox imaxCatalogCheckbox;

  @NonNull
  public final CheckBox fastSupportCheckbox;

  @NonNull
  public final CheckBox mdcimFlowCheckbox;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button autoFillButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final CheckBox playerTunnelingCheckbox;

  @NonNull
  public final CheckBox playIntegrityCheckbox;

  @NonNull
  public final CheckBox tdp2Checkbox;

  @NonNull
  public final CheckBox enableRebrandCheckbox;

  @NonNull
  public final CheckBox debugHwidCheckbox;

  @NonNull
  public final CheckBox debugSsaidCheckbox;

  /**
   * Parameter order is the contract with the subclass: each view must be passed in its field's
   * slot. Many parameters share a type (CheckBox, Button), so a swapped pair still compiles and
   * binds the wrong widget. _localFieldCount is the number of observable fields the subclass will
   * track, and it is forwarded unchanged to ViewDataBinding.
   */
  protected ActivitySelectLanguageTerritoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptButton, CheckBox checkboxContentqa,
      Button defaultLaunchButton, CheckBox enableNetworkCachingCheckbox,
      RadioGroup endpointRadioGroup, CheckBox hesCheckbox, CheckBox ignoreSvodRulesCheckbox,
      RadioGroup langTerrRadioGroup, TextView languageCodeUsed, Button languageEnglishButton,
      Button languageJapaneseButton, TextView languageLabel, EditText languageOverride,
      LinearLayout languageOverrideLayout, Spinner languageSpinner,
      CheckBox networkLoggingCheckbox, LinearLayout quickLanguageButtons,
      LinearLayout quickTerritoryButtons, RadioButton radioEndpointProd,
      RadioButton radioEndpointStaging, RadioButton radioEndpointUat, RadioButton radioYearAll,
      RadioButton radioYearOne, RadioButton radioYearTwo, View selectLanguageCheckboxLayout,
      TextView territoryCodeUsed, Button territoryJapanButton, TextView territoryLabel,
      EditText territoryOverride, LinearLayout territoryOverrideLayout, Spinner territorySpinner,
      Button territoryUsButton, CheckBox accessibilityCheckbox, CheckBox imaxCatalogCheckbox, CheckBox fastSupportCheckbox, CheckBox mdcimFlowCheckbox, Button clearButton, Button autoFillButton, Button applyButton, CheckBox playerTunnelingCheckbox, CheckBox playIntegrityCheckbox, CheckBox tdp2Checkbox, CheckBox enableRebrandCheckbox, CheckBox debugHwidCheckbox, CheckBox debugSsaidCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.checkboxContentqa = checkboxContentqa;
    this.defaultLaunchButton = defaultLaunchButton;
    this.enableNetworkCachingCheckbox = enableNetworkCachingCheckbox;
    this.endpointRadioGroup = endpointRadioGroup;
    this.hesCheckbox = hesCheckbox;
    this.ignoreSvodRulesCheckbox = ignoreSvodRulesCheckbox;
    this.langTerrRadioGroup = langTerrRadioGroup;
    this.languageCodeUsed = languageCodeUsed;
    this.languageEnglishButton = languageEnglishButton;
    this.languageJapaneseButton = languageJapaneseButton;
    this.languageLabel = languageLabel;
    this.languageOverride = languageOverride;
    this.languageOverrideLayout = languageOverrideLayout;
    this.languageSpinner = languageSpinner;
    this.networkLoggingCheckbox = networkLoggingCheckbox;
    this.quickLanguageButtons = quickLanguageButtons;
    this.quickTerritoryButtons = quickTerritoryButtons;
    this.radioEndpointProd = radioEndpointProd;
    this.radioEndpointStaging = radioEndpointStaging;
    this.radioEndpointUat = radioEndpointUat;
    this.radioYearAll = radioYearAll;
    this.radioYearOne = radioYearOne;
    this.radioYearTwo = radioYearTwo;
    this.selectLanguageCheckboxLayout = selectLanguageCheckboxLayout;
    this.territoryCodeUsed = territoryCodeUsed;
    this.territoryJapanButton = territoryJapanButton;
    this.territoryLabel = territoryLabel;
    this.territoryOverride = territoryOverride;
    this.territoryOverrideLayout = territoryOverrideLayout;
    this.territorySpinner = territorySpinner;
    this.territoryUsButton = territoryUsButton;
    this.accessibilityCheckbox = accessibilityCheckbox;
    this.imaxCatalogCheckbox = imaxCatalogCheckbox;
    this.fastSupportCheckbox = fastSupportCheckbox;
    this.mdcimFlowCheckbox = mdcimFlowCheckbox;
    this.clearButton = clearButton;
    this.autoFillButton = autoFillButton;
    this.applyButton = applyButton;
    this.playerTunnelingCheckbox = playerTunnelingCheckbox;
    this.playIntegrityCheckbox = playIntegrityCheckbox;
    this.tdp2Checkbox = tdp2Checkbox;
    this.enableRebrandCheckbox = enableRebrandCheckbox;
    this.debugHwidCheckbox = debugHwidCheckbox;
    this.debugSsaidCheckbox = debugSsaidCheckbox;
  }

  @NonNull
  public static ActivitySelectLanguageTerritoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root supplies only
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLanguageTerritoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_select_language_territory and returns the binding
    // created for that tree, typed as this class.
    return ViewDataBinding.<ActivitySelectLanguageTerritoryBinding>inflateInternal(inflater, R.layout.activity_select_language_territory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectLanguageTerritoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectLanguageTerritoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the tree is created detached with no parent
    // layout parameters, and the caller must place the root view itself.
    return ViewDataBinding.<ActivitySelectLanguageTerritoryBinding>inflateInternal(inflater, R.layout.activity_select_language_territory, null, false, component);
  }

  @NonNull
  public static ActivitySelectLanguageTerritoryBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_select_language_territory layout.
    // No new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLanguageTerritoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so that the binding created for the existing view matches this
    // layout. The result is cast to this class.
    return (ActivitySelectLanguageTerritoryBinding)bind(component, view, R.layout.activity_select_language_territory);
  }
}
