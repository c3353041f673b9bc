/*
 * Holds typed references to the views of the main_settings layout and to a SettingsViewModel. It
 * also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. A subclass supplies every view to the protected constructor, which stores each
 * one in a final field, and implements setViewModel. The overloads without a component argument
 * pass DataBindingUtil's default component on to overloads that take one. As a result, all
 * inflation goes through inflateInternal and all attachment through the inherited bind, with the
 * same layout id.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

/**
 * Abstract because setViewModel is left to a subclass; this class only carries the view fields,
 * the bindable model field and the factories.
 */
public abstract class MainSettingsBinding extends ViewDataBinding {
    @Nullable
    public final TextView titleText;
    @Nullable
    public final TextView subtitleText;
    @Nullable
    public final TextView captionText;
    @Nullable
    public final ImageView primaryImage;
    @Nullable
    public final ImageView secondaryImage;
    @Nullable
    public final ImageView tertiaryImage;
    @NonNull
    public final TextView headerText;
    @Nullable
    public final RelativeLayout topPanel;
    @Nullable
    public final RelativeLayout bottomPanel;
    @NonNull
    public final View separatorView;
    @NonNull
    public final RecyclerView itemList;
    @Nullable
    public final ConstraintLayout footerLayout;
    @Nullable
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout sectionLayout;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    @Nullable
    public final TextView actionText;
    @Nullable
    public final LinearLayout optionsLayout;
    @Nullable
    public final TextView optionText;
    @Nullable
    public final TextView optionValueText;
    @Nullable
    public final RelativeLayout networkPanel;
    @Nullable
    public final TextView networkText;
    @Nullable
    public final RelativeLayout wifiPanel;
    @Nullable
    public final TextView wifiText;
    @Nullable
    public final RelativeLayout bluetoothPanel;
    @Nullable
    public final TextView bluetoothText;
    @Nullable
    public final TextView bluetoothStatusText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final View dividerLine;
    @Nullable
    public final TextView pinText;
    @NonNull
    public final TextView pinStatusText;
    @Nullable
    public final ImageView pinIcon;
    @Nullable
    public final TextView nameText;
    @Nullable
    public final Switch notificationSwitch;
    @Nullable
    public final TextView notificationText;
    @Nullable
    public final TextView notificationStatusText;
    @Nullable
    public final LinearLayout notificationLayout;
    @Nullable
    public final TextView languageText;
    @Nullable
    public final TextView languageValueText;
    @NonNull
    public final RelativeLayout languagePanel;
    @NonNull
    public final EditText nameInput;
    @Nullable
    public final TextView emailText;
    @Nullable
    public final TextView emailStatusText;
    @NonNull
    public final EditText passwordInput;
    @Nullable
    public final LinearLayout passwordLayout;
    @Nullable
    public final TextView passwordText;
    @NonNull
    public final RelativeLayout regionPanel;
    @NonNull
    public final TextView regionText;
    @NonNull
    public final RelativeLayout timezonePanel;
    @NonNull
    public final TextView timezoneText;
    @Nullable
    public final TextView aboutText;
    @Nullable
    public final TextView legalText;
    @Nullable
    public final RelativeLayout privacyPanel;
    @Nullable
    public final TextView privacyText;
    @Nullable
    public final TextView termsText;
    @Nullable
    public final TextView supportText;
    @Nullable
    public final TextView feedbackText;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final RecyclerView deviceList;
    @NonNull
    public final RelativeLayout deviceHeaderPanel;
    @Nullable
    public final TextView deviceHeaderText;
    @NonNull
    public final RecyclerView channelList;
    @NonNull
    public final RelativeLayout channelPanel;
    @NonNull
    public final NestedScrollView mainScroll;
    @NonNull
    public final RecyclerView shortcutList;
    @Nullable
    public final TextView footerText;
    /**
     * Protected and never assigned in this class: a subclass's setViewModel writes it.
     * getViewModel returns whatever was last stored, which is null until a subclass sets it.
     */
    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * Takes the binding component, the root view and the count of observed local fields for
     * ViewDataBinding, then one argument per view field in declaration order. A subclass passes
     * these positionally. Reordering the parameters without updating that caller would put views
     * into the wrong fields, and a type mismatch would fail at the caller's casts.
     */
    protected MainSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, TextView captionText, ImageView primaryImage, ImageView secondaryImage, ImageView tertiaryImage, TextView headerText, RelativeLayout topPanel, RelativeLayout bottomPanel, View separatorView, RecyclerView itemList, ConstraintLayout footerLayout, ConstraintLayout contentLayout, RelativeLayout sectionLayout, NestedScrollView scrollContainer, ConstraintLayout detailLayout, RelativeLayout actionLayout, TextView actionText, LinearLayout optionsLayout, TextView optionText, TextView optionValueText, RelativeLayout networkPanel, TextView networkText, RelativeLayout wifiPanel, TextView wifiText, RelativeLayout bluetoothPanel, TextView bluetoothText, TextView bluetoothStatusText, TextView versionText, View dividerLine, TextView pinText, TextView pinStatusText, ImageView pinIcon, TextView nameText, Switch notificationSwitch, TextView notificationText, TextView notificationStatusText, LinearLayout notificationLayout, TextView languageText, TextView languageValueText, RelativeLayout languagePanel, EditText nameInput, TextView emailText, TextView emailStatusText, EditText passwordInput, LinearLayout passwordLayout, TextView passwordText, RelativeLayout regionPanel, TextView regionText, RelativeLayout timezonePanel, TextView timezoneText, TextView aboutText, TextView legalText, RelativeLayout privacyPanel, TextView privacyText, TextView termsText, TextView supportText, TextView feedbackText, View bottomDivider, RecyclerView deviceList, RelativeLayout deviceHeaderPanel, TextView deviceHeaderText, RecyclerView channelList, RelativeLayout channelPanel, NestedScrollView mainScroll, RecyclerView shortcutList, TextView footerText) {
        // _localFieldCount sizes the base class's slots for observed objects, which
        // updateRegistration fills later; Java requires this call before any field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.headerText = headerText;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.separatorView = separatorView;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.sectionLayout = sectionLayout;
        this.scrollContainer = scrollContainer;
        this.detailLayout = detailLayout;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.optionsLayout = optionsLayout;
        this.optionText = optionText;
        this.optionValueText = optionValueText;
        this.networkPanel = networkPanel;
        this.networkText = networkText;
        this.wifiPanel = wifiPanel;
        this.wifiText = wifiText;
        this.bluetoothPanel = bluetoothPanel;
        this.bluetoothText = bluetoothText;
        this.bluetoothStatusText = bluetoothStatusText;
        this.versionText = versionText;
        this.dividerLine = dividerLine;
        this.pinText = pinText;
        this.pinStatusText = pinStatusText;
        this.pinIcon = pinIcon;
        this.nameText = nameText;
        this.notificationSwitch = notificationSwitch;
        this.notificationText = notificationText;
        this.notificationStatusText = notificationStatusText;
        this.notificationLayout = notificationLayout;
        this.languageText = languageText;
        this.languageValueText = languageValueText;
        this.languagePanel = languagePanel;
        this.nameInput = nameInput;
        this.emailText = emailText;
        this.emailStatusText = emailStatusText;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordText = passwordText;
        this.regionPanel = regionPanel;
        this.regionText = regionText;
        this.timezonePanel = timezonePanel;
        this.timezoneText = timezoneText;
        this.aboutText = aboutText;
        this.legalText = legalText;
        this.privacyPanel = privacyPanel;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.supportText = supportText;
        this.feedbackText = feedbackText;
        this.bottomDivider = bottomDivider;
        this.deviceList = deviceList;
        this.deviceHeaderPanel = deviceHeaderPanel;
        this.deviceHeaderText = deviceHeaderText;
        this.channelList = channelList;
        this.channelPanel = channelPanel;
        this.mainScroll = mainScroll;
        this.shortcutList = shortcutList;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates main_settings with the default component. With attachToRoot true the new view is
     * added to root; with false, root only supplies layout parameters, following LayoutInflater's
     * rules.
     */
    @NonNull
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to the two-argument overload with the default component, so the layout is inflated
     * with no parent and gets no parent's layout parameters.
     */
    @NonNull
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the actual inflation for the parented overloads. It is deprecated, so callers normally
     * reach it through the forms that supply DataBindingUtil's default component.
     */
    @NonNull
    @Deprecated
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // R.layout.main_settings is the layout this class is built for. Every inflate and bind path must use
        // the same id, or the positional view mapping no longer lines up.
        return ViewDataBinding.<MainSettingsBinding>inflateInternal(inflater, R.layout.main_settings, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false, so the root view
     * is returned detached.
     */
    @NonNull
    @Deprecated
    public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainSettingsBinding>inflateInternal(inflater, R.layout.main_settings, null, false, component);
    }

    /**
     * Wraps a view already inflated from main_settings instead of inflating a new hierarchy, using
     * the default component.
     */
    public static MainSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through ViewDataBinding's static bind with this class's layout id and casts the result
     * to this type.
     */
    @Deprecated
    public static MainSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainSettingsBinding)bind(component, view, R.layout.main_settings);
    }
}
