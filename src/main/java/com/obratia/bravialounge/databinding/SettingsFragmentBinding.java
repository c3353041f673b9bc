/*
 * Holds typed references to the views of the settings_fragment layout, to nested bindings for its
 * option panels, and to a SettingsFragmentViewModel. The static inflate overloads build the view
 * tree from R.layout.settings_fragment through ViewDataBinding.inflateInternal, and the bind
 * overloads attach a binding to a tree that already exists. Both paths return an instance of a
 * concrete subclass, because this class is abstract. The constructor takes every view and nested
 * binding as a positional argument and stores it in a final field, so the references never change
 * after construction. The view model is kept in mViewModel, read through getViewModel and written
 * through the abstract setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/**
 * Deprecation warnings are suppressed because the non-deprecated inflate and bind overloads below
 * forward to the deprecated overloads that take a binding component. Without this, the class's
 * calls to its own methods would raise warnings on every build.
 */
@SuppressWarnings("deprecation")
public abstract class SettingsFragmentBinding extends ViewDataBinding {
    /**
     * Fields from here to settingsYourPrivacyChoicesIcon are declared in alphabetical order of
     * name, and the constructor's parameters and assignments follow the same order. Keep these
     * three lists aligned when a view is added, removed or renamed. Many neighbouring fields share
     * a type, so an entry in the wrong place still compiles.
     */
    @NonNull
    public final RelativeLayout settingsAccountLayout;

    /**
     * Typed as a plain View, so without a cast only View methods such as setVisibility apply. The
     * SettingsAccountOptionsBinding fields below are separate objects that expose their own views
     * as fields.
     */
    @NonNull
    public final View settingsAccountOptions;

    @NonNull
    public final SettingsAccountOptionsBinding settingsAccountOptionsLayout;

    /**
     * Shares its type with settingsAccountOptionsLayout but is filled from its own constructor
     * argument. The compiler cannot tell the two apart, so swapped arguments still compile, and
     * code must name the intended field explicitly.
     */
    @NonNull
    public final SettingsAccountOptionsBinding settingsAccountOptionsLayout1;

    @NonNull
    public final ImageView settingsBackground;

    @NonNull
    public final View settingsBackgroundGradient;

    @NonNull
    public final LinearLayout settingsDontSellDataTitleContainer;

    @NonNull
    public final LinearLayout settingsEmailLayout;

    @NonNull
    public final RelativeLayout settingsFragmentContainer;

    @NonNull
    public final RelativeLayout settingsHelpAboutLayout;

    /**
     * Like settingsAccountOptions, this is a plain View. Help/about options have only one nested
     * binding, settingsHelpAboutOptionsLayout, while the account and legal options each have two.
     */
    @NonNull
    public final View settingsHelpAboutOptions;

    @NonNull
    public final SettingsHelpAboutOptionsBinding settingsHelpAboutOptionsLayout;

    @NonNull
    public final View settingsLeftColumnBackground;

    @NonNull
    public final RelativeLayout settingsLegalLayout;

    @NonNull
    public final View settingsLegalOptions;

    @NonNull
    public final SettingsLegalOptionsBinding settingsLegalOptionsLayout;

    /**
     * A second SettingsLegalOptionsBinding, paired with settingsLegalOptionsLayout in the same way
     * as the two account option bindings. The same caution about swapped constructor arguments
     * applies.
     */
    @NonNull
    public final SettingsLegalOptionsBinding settingsLegalOptionsLayout1;

    /**
     * Unlike settingsLegalOptions, which is a plain View, this field is a LinearLayout, so
     * LinearLayout methods are available on it without a cast.
     */
    @NonNull
    public final LinearLayout settingsNewLegalOptions;

    @NonNull
    public final SettingsNewLegalOptionsBinding settingsNewLegalOptionsLayout;

    @NonNull
    public final SettingsNewPrivacyPolicyBinding settingsNewPrivacyPolicyLayout;

    @NonNull
    public final RelativeLayout settingsOptionAccount;

    /**
     * Each TextView field such as settingsOptionAccountText comes right after its container in the
     * order, because the Text suffix sorts after the bare name. The privacy and terms groups
     * further down are exceptions to this pattern.
     */
    @NonNull
    public final TextView settingsOptionAccountText;

    @NonNull
    public final LinearLayout settingsOptionContainer;

    @NonNull
    public final RelativeLayout settingsOptionHelpabout;

    @NonNull
    public final TextView settingsOptionHelpaboutText;

    @NonNull
    public final RelativeLayout settingsOptionLegal;

    @NonNull
    public final RelativeLayout settingsOptionLegalNew;

    @NonNull
    public final TextView settingsOptionLegalNewText;

    @NonNull
    public final TextView settingsOptionLegalText;

    /**
     * settingsOptionPureStream, its image and its layout, and the speedtest fields that follow,
     * have no settingsPortrait counterpart. Changes to these options therefore touch only one set
     * of views.
     */
    @NonNull
    public final RelativeLayout settingsOptionPureStream;

    @NonNull
    public final ImageView settingsOptionPureStreamImage;

    @NonNull
    public final RelativeLayout settingsOptionPureStreamLayout;

    @NonNull
    public final RelativeLayout settingsOptionSpeedtest;

    /**
     * settingsOptionSpeedtest and settingsOptionSpeedtestLayout are separate RelativeLayout fields
     * filled from adjacent arguments of the same type, as are the PureStream option and layout
     * above. Keep their arguments in this order.
     */
    @NonNull
    public final RelativeLayout settingsOptionSpeedtestLayout;

    @NonNull
    public final TextView settingsOptionSpeedtestText;

    /**
     * Prefixed settingsPort rather than settingsPortrait, so it sorts ahead of the portrait
     * fields, and a search for the settingsPortrait prefix misses it. It is the only
     * portrait-style privacy policy field.
     */
    @NonNull
    public final RelativeLayout settingsPortNewSuboptionPrivacyPolicy;

    @NonNull
    public final LinearLayout settingsPortraitAccountOptions;

    @NonNull
    public final RelativeLayout settingsPortraitFragmentContainer;

    @NonNull
    public final LinearLayout settingsPortraitHelpAboutOptions;

    @NonNull
    public final LinearLayout settingsPortraitLegalOptions;

    @NonNull
    public final RelativeLayout settingsPortraitOptionAccount;

    @NonNull
    public final TextView settingsPortraitOptionAccountText;

    @NonNull
    public final RelativeLayout settingsPortraitOptionHelpabout;

    @NonNull
    public final TextView settingsPortraitOptionHelpaboutText;

    @NonNull
    public final RelativeLayout settingsPortraitOptionLegal;

    @NonNull
    public final TextView settingsPortraitOptionLegalText;

    @NonNull
    public final RelativeLayout settingsPortraitPrimaryOptionsLayout;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionContact;

    @NonNull
    public final TextView settingsPortraitSuboptionContactText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionCredit;

    @NonNull
    public final TextView settingsPortraitSuboptionCreditText;

    /**
     * This is a RelativeLayout, while the matching settingsSuboptionDoNotSellMyData further down
     * is a LinearLayout. Casts or layout params written for one cannot be reused for the other.
     */
    @NonNull
    public final RelativeLayout settingsPortraitSuboptionDoNotSellMyData;

    @NonNull
    public final TextView settingsPortraitSuboptionDoNotSellMyDataText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionFaq;

    @NonNull
    public final TextView settingsPortraitSuboptionFaqText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionLegalDocuments;

    @NonNull
    public final TextView settingsPortraitSuboptionLegalDocumentsText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionLogout;

    @NonNull
    public final TextView settingsPortraitSuboptionLogoutText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionOpensource;

    @NonNull
    public final TextView settingsPortraitSuboptionOpensourceText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionOptionalData;

    @NonNull
    public final TextView settingsPortraitSuboptionOptionalDataText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionRedeem;

    @NonNull
    public final TextView settingsPortraitSuboptionRedeemText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionResetpassword;

    @NonNull
    public final TextView settingsPortraitSuboptionResetpasswordText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionSubscription;

    @NonNull
    public final TextView settingsPortraitSuboptionSubscriptionText;

    @NonNull
    public final RelativeLayout settingsPortraitSuboptionVersion;

    @NonNull
    public final TextView settingsPortraitSuboptionVersionText;

    @NonNull
    public final RelativeLayout settingsPortraitTertiaryOptionsLayout;

    @NonNull
    public final ImageView settingsProfileIcon;

    @NonNull
    public final RelativeLayout settingsSuboptionContact;

    @NonNull
    public final TextView settingsSuboptionContactText;

    @NonNull
    public final RelativeLayout settingsSuboptionCredit;

    @NonNull
    public final TextView settingsSuboptionCreditText;

    /**
     * A LinearLayout, unlike every other settingsSuboption container field, all of which are
     * RelativeLayouts. Its portrait counterpart above is a RelativeLayout.
     */
    @NonNull
    public final LinearLayout settingsSuboptionDoNotSellMyData;

    @NonNull
    public final TextView settingsSuboptionDoNotSellMyDataText;

    @NonNull
    public final RelativeLayout settingsSuboptionFaq;

    @NonNull
    public final TextView settingsSuboptionFaqText;

    @NonNull
    public final RelativeLayout settingsSuboptionLegalDocuments;

    @NonNull
    public final TextView settingsSuboptionLegalDocumentsText;

    @NonNull
    public final RelativeLayout settingsSuboptionLogout;

    @NonNull
    public final TextView settingsSuboptionLogoutText;

    /**
     * settingsSuboptionNotification, and the suboptions with the suffixes Privacy, PrivacyPolicy,
     * PromoTerms, PureStream, Sambatv, Starttest, Terms, TermsOfUse, Transactionhistory and
     * Troubleshoot, exist only in this set and have no settingsPortrait counterpart.
     */
    @NonNull
    public final RelativeLayout settingsSuboptionNotification;

    @NonNull
    public final TextView settingsSuboptionNotificationText;

    @NonNull
    public final RelativeLayout settingsSuboptionOpensource;

    @NonNull
    public final TextView settingsSuboptionOpensourceText;

    @NonNull
    public final RelativeLayout settingsSuboptionOptionalData;

    @NonNull
    public final TextView settingsSuboptionOptionalDataText;

    /**
     * Alphabetical order puts both text fields after both containers. The order is
     * settingsSuboptionPrivacy, settingsSuboptionPrivacyPolicy,
     * settingsSuboptionPrivacyPolicyText, then settingsSuboptionPrivacyText, not each container
     * followed by its own text. The constructor uses the same interleaving, so a new field in this
     * group must be placed by name, not next to its container.
     */
    @NonNull
    public final RelativeLayout settingsSuboptionPrivacy;

    @NonNull
    public final RelativeLayout settingsSuboptionPrivacyPolicy;

    @NonNull
    public final TextView settingsSuboptionPrivacyPolicyText;

    @NonNull
    public final TextView settingsSuboptionPrivacyText;

    @NonNull
    public final RelativeLayout settingsSuboptionPromoTerms;

    @NonNull
    public final TextView settingsSuboptionPromoTermsText;

    @NonNull
    public final RelativeLayout settingsSuboptionPureStream;

    @NonNull
    public final TextView settingsSuboptionPureStreamText;

    @NonNull
    public final RelativeLayout settingsSuboptionRedeem;

    @NonNull
    public final TextView settingsSuboptionRedeemText;

    @NonNull
    public final RelativeLayout settingsSuboptionResetpassword;

    @NonNull
    public final TextView settingsSuboptionResetpasswordText;

    @NonNull
    public final RelativeLayout settingsSuboptionSambatv;

    @NonNull
    public final TextView settingsSuboptionSambatvText;

    @NonNull
    public final RelativeLayout settingsSuboptionStarttest;

    @NonNull
    public final TextView settingsSuboptionStarttestText;

    @NonNull
    public final RelativeLayout settingsSuboptionSubscription;

    @NonNull
    public final TextView settingsSuboptionSubscriptionText;

    /**
     * This group follows the same interleaving as the privacy group: settingsSuboptionTerms,
     * settingsSuboptionTermsOfUse, settingsSuboptionTermsOfUseText, then
     * settingsSuboptionTermsText.
     */
    @NonNull
    public final RelativeLayout settingsSuboptionTerms;

    @NonNull
    public final RelativeLayout settingsSuboptionTermsOfUse;

    @NonNull
    public final TextView settingsSuboptionTermsOfUseText;

    @NonNull
    public final TextView settingsSuboptionTermsText;

    @NonNull
    public final RelativeLayout settingsSuboptionTransactionhistory;

    @NonNull
    public final TextView settingsSuboptionTransactionhistoryText;

    @NonNull
    public final RelativeLayout settingsSuboptionTroubleshoot;

    @NonNull
    public final TextView settingsSuboptionTroubleshootText;

    @NonNull
    public final RelativeLayout settingsSuboptionVersion;

    @NonNull
    public final TextView settingsSuboptionVersionText;

    @NonNull
    public final TextView settingsTitle;

    @NonNull
    public final TextView settingsUserEmail;

    /**
     * Last in the alphabetical order and the last constructor parameter. A new field that sorts
     * after it goes at the end of the field list, the parameter list and the assignments.
     */
    @NonNull
    public final ImageView settingsYourPrivacyChoicesIcon;

    @Bindable
    protected SettingsFragmentViewModel mViewModel;

    /**
     * Being protected, the constructor is reachable only from subclasses and from the same
     * package, and an instance always belongs to a subclass because the class is abstract.
     * Arguments are positional, and many share a type such as RelativeLayout, TextView or a
     * repeated binding type. A shifted argument still compiles but binds a view to the wrong
     * field, so the order must match the field declarations exactly.
     */
    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout settingsAccountLayout, View settingsAccountOptions,
            SettingsAccountOptionsBinding settingsAccountOptionsLayout,
            SettingsAccountOptionsBinding settingsAccountOptionsLayout1, ImageView settingsBackground,
            View settingsBackgroundGradient, LinearLayout settingsDontSellDataTitleContainer,
            LinearLayout settingsEmailLayout, RelativeLayout settingsFragmentContainer,
            RelativeLayout settingsHelpAboutLayout, View settingsHelpAboutOptions,
            SettingsHelpAboutOptionsBinding settingsHelpAboutOptionsLayout, View settingsLeftColumnBackground,
            RelativeLayout settingsLegalLayout, View settingsLegalOptions,
            SettingsLegalOptionsBinding settingsLegalOptionsLayout,
            SettingsLegalOptionsBinding settingsLegalOptionsLayout1, LinearLayout settingsNewLegalOptions,
            SettingsNewLegalOptionsBinding settingsNewLegalOptionsLayout,
            SettingsNewPrivacyPolicyBinding settingsNewPrivacyPolicyLayout,
            RelativeLayout settingsOptionAccount, TextView settingsOptionAccountText,
            LinearLayout settingsOptionContainer, RelativeLayout settingsOptionHelpabout,
            TextView settingsOptionHelpaboutText, RelativeLayout settingsOptionLegal,
            RelativeLayout settingsOptionLegalNew, TextView settingsOptionLegalNewText,
            TextView settingsOptionLegalText, RelativeLayout settingsOptionPureStream,
            ImageView settingsOptionPureStreamImage, RelativeLayout settingsOptionPureStreamLayout,
            RelativeLayout settingsOptionSpeedtest, RelativeLayout settingsOptionSpeedtestLayout,
            TextView settingsOptionSpeedtestText, RelativeLayout settingsPortNewSuboptionPrivacyPolicy,
            LinearLayout settingsPortraitAccountOptions, RelativeLayout settingsPortraitFragmentContainer,
            LinearLayout settingsPortraitHelpAboutOptions, LinearLayout settingsPortraitLegalOptions,
            RelativeLayout settingsPortraitOptionAccount, TextView settingsPortraitOptionAccountText,
            RelativeLayout settingsPortraitOptionHelpabout, TextView settingsPortraitOptionHelpaboutText,
            RelativeLayout settingsPortraitOptionLegal, TextView settingsPortraitOptionLegalText,
            RelativeLayout settingsPortraitPrimaryOptionsLayout, RelativeLayout settingsPortraitSuboptionContact,
            TextView settingsPortraitSuboptionContactText, RelativeLayout settingsPortraitSuboptionCredit,
            TextView settingsPortraitSuboptionCreditText,
            RelativeLayout settingsPortraitSuboptionDoNotSellMyData,
            TextView settingsPortraitSuboptionDoNotSellMyDataText,
            RelativeLayout settingsPortraitSuboptionFaq, TextView settingsPortraitSuboptionFaqText,
            RelativeLayout settingsPortraitSuboptionLegalDocuments,
            TextView settingsPortraitSuboptionLegalDocumentsText,
            RelativeLayout settingsPortraitSuboptionLogout, TextView settingsPortraitSuboptionLogoutText,
            RelativeLayout settingsPortraitSuboptionOpensource,
            TextView settingsPortraitSuboptionOpensourceText,
            RelativeLayout settingsPortraitSuboptionOptionalData,
            TextView settingsPortraitSuboptionOptionalDataText,
            RelativeLayout settingsPortraitSuboptionRedeem, TextView settingsPortraitSuboptionRedeemText,
            RelativeLayout settingsPortraitSuboptionResetpassword,
            TextView settingsPortraitSuboptionResetpasswordText,
            RelativeLayout settingsPortraitSuboptionSubscription,
            TextView settingsPortraitSuboptionSubscriptionText,
            RelativeLayout settingsPortraitSuboptionVersion, TextView settingsPortraitSuboptionVersionText,
            RelativeLayout settingsPortraitTertiaryOptionsLayout, ImageView settingsProfileIcon,
            RelativeLayout settingsSuboptionContact, TextView settingsSuboptionContactText,
            RelativeLayout settingsSuboptionCredit, TextView settingsSuboptionCreditText,
            LinearLayout settingsSuboptionDoNotSellMyData, TextView settingsSuboptionDoNotSellMyDataText,
            RelativeLayout settingsSuboptionFaq, TextView settingsSuboptionFaqText,
            RelativeLayout settingsSuboptionLegalDocuments, TextView settingsSuboptionLegalDocumentsText,
            RelativeLayout settingsSuboptionLogout, TextView settingsSuboptionLogoutText,
            RelativeLayout settingsSuboptionNotification, TextView settingsSuboptionNotificationText,
            RelativeLayout settingsSuboptionOpensource, TextView settingsSuboptionOpensourceText,
            RelativeLayout settingsSuboptionOptionalData, TextView settingsSuboptionOptionalDataText,
            RelativeLayout settingsSuboptionPrivacy, RelativeLayout settingsSuboptionPrivacyPolicy,
            TextView settingsSuboptionPrivacyPolicyText, TextView settingsSuboptionPrivacyText,
            RelativeLayout settingsSuboptionPromoTerms, TextView settingsSuboptionPromoTermsText,
            RelativeLayout settingsSuboptionPureStream, TextView settingsSuboptionPureStreamText,
            RelativeLayout settingsSuboptionRedeem, TextView settingsSuboptionRedeemText,
            RelativeLayout settingsSuboptionResetpassword,
            TextView settingsSuboptionResetpasswordText,
            RelativeLayout settingsSuboptionSambatv, TextView settingsSuboptionSambatvText,
            RelativeLayout settingsSuboptionStarttest, TextView settingsSuboptionStarttestText,
            RelativeLayout settingsSuboptionSubscription, TextView settingsSuboptionSubscriptionText,
            RelativeLayout settingsSuboptionTerms, RelativeLayout settingsSuboptionTermsOfUse,
            TextView settingsSuboptionTermsOfUseText, TextView settingsSuboptionTermsText,
            RelativeLayout settingsSuboptionTransactionhistory,
            TextView settingsSuboptionTransactionhistoryText,
            RelativeLayout settingsSuboptionTroubleshoot, TextView settingsSuboptionTroubleshootText,
            RelativeLayout settingsSuboptionVersion, TextView settingsSuboptionVersionText,
            TextView settingsTitle, TextView settingsUserEmail, ImageView settingsYourPrivacyChoicesIcon) {
        // Java requires the super call first. It passes the binding component, the root view and
        // _localFieldCount to ViewDataBinding unchanged, before any field of this class is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so Java requires exactly one assignment to each in this
        // constructor. Deleting an assignment fails to compile rather than leaving a field unset.
        this.settingsAccountLayout = settingsAccountLayout;
        this.settingsAccountOptions = settingsAccountOptions;
        this.settingsAccountOptionsLayout = settingsAccountOptionsLayout;
        this.settingsAccountOptionsLayout1 = settingsAccountOptionsLayout1;
        this.settingsBackground = settingsBackground;
        this.settingsBackgroundGradient = settingsBackgroundGradient;
        this.settingsDontSellDataTitleContainer = settingsDontSellDataTitleContainer;
        this.settingsEmailLayout = settingsEmailLayout;
        this.settingsFragmentContainer = settingsFragmentContainer;
        this.settingsHelpAboutLayout = settingsHelpAboutLayout;
        this.settingsHelpAboutOptions = settingsHelpAboutOptions;
        this.settingsHelpAboutOptionsLayout = settingsHelpAboutOptionsLayout;
        this.settingsLeftColumnBackground = settingsLeftColumnBackground;
        this.settingsLegalLayout = settingsLegalLayout;
        this.settingsLegalOptions = settingsLegalOptions;
        this.settingsLegalOptionsLayout = settingsLegalOptionsLayout;
        this.settingsLegalOptionsLayout1 = settingsLegalOptionsLayout1;
        this.settingsNewLegalOptions = settingsNewLegalOptions;
        this.settingsNewLegalOptionsLayout = settingsNewLegalOptionsLayout;
        this.settingsNewPrivacyPolicyLayout = settingsNewPrivacyPolicyLayout;
        this.settingsOptionAccount = settingsOptionAccount;
        this.settingsOptionAccountText = settingsOptionAccountText;
        this.settingsOptionContainer = settingsOptionContainer;
        this.settingsOptionHelpabout = settingsOptionHelpabout;
        this.settingsOptionHelpaboutText = settingsOptionHelpaboutText;
        this.settingsOptionLegal = settingsOptionLegal;
        this.settingsOptionLegalNew = settingsOptionLegalNew;
        this.settingsOptionLegalNewText = settingsOptionLegalNewText;
        this.settingsOptionLegalText = settingsOptionLegalText;
        this.settingsOptionPureStream = settingsOptionPureStream;
        this.settingsOptionPureStreamImage = settingsOptionPureStreamImage;
        this.settingsOptionPureStreamLayout = settingsOptionPureStreamLayout;
        this.settingsOptionSpeedtest = settingsOptionSpeedtest;
        this.settingsOptionSpeedtestLayout = settingsOptionSpeedtestLayout;
        this.settingsOptionSpeedtestText = settingsOptionSpeedtestText;
        this.settingsPortNewSuboptionPrivacyPolicy = settingsPortNewSuboptionPrivacyPolicy;
        this.settingsPortraitAccountOptions = settingsPortraitAccountOptions;
        this.settingsPortraitFragmentContainer = settingsPortraitFragmentContainer;
        this.settingsPortraitHelpAboutOptions = settingsPortraitHelpAboutOptions;
        this.settingsPortraitLegalOptions = settingsPortraitLegalOptions;
        this.settingsPortraitOptionAccount = settingsPortraitOptionAccount;
        this.settingsPortraitOptionAccountText = settingsPortraitOptionAccountText;
        this.settingsPortraitOptionHelpabout = settingsPortraitOptionHelpabout;
        this.settingsPortraitOptionHelpaboutText = settingsPortraitOptionHelpaboutText;
        this.settingsPortraitOptionLegal = settingsPortraitOptionLegal;
        this.settingsPortraitOptionLegalText = settingsPortraitOptionLegalText;
        this.settingsPortraitPrimaryOptionsLayout = settingsPortraitPrimaryOptionsLayout;
        this.settingsPortraitSuboptionContact = settingsPortraitSuboptionContact;
        this.settingsPortraitSuboptionContactText = settingsPortraitSuboptionContactText;
        this.settingsPortraitSuboptionCredit = settingsPortraitSuboptionCredit;
        this.settingsPortraitSuboptionCreditText = settingsPortraitSuboptionCreditText;
        this.settingsPortraitSuboptionDoNotSellMyData = settingsPortraitSuboptionDoNotSellMyData;
        this.settingsPortraitSuboptionDoNotSellMyDataText = settingsPortraitSuboptionDoNotSellMyDataText;
        this.settingsPortraitSuboptionFaq = settingsPortraitSuboptionFaq;
        this.settingsPortraitSuboptionFaqText = settingsPortraitSuboptionFaqText;
        this.settingsPortraitSuboptionLegalDocuments = settingsPortraitSuboptionLegalDocuments;
        this.settingsPortraitSuboptionLegalDocumentsText = settingsPortraitSuboptionLegalDocumentsText;
        this.settingsPortraitSuboptionLogout = settingsPortraitSuboptionLogout;
        this.settingsPortraitSuboptionLogoutText = settingsPortraitSuboptionLogoutText;
        this.settingsPortraitSuboptionOpensource = settingsPortraitSuboptionOpensource;
        this.settingsPortraitSuboptionOpensourceText = settingsPortraitSuboptionOpensourceText;
        this.settingsPortraitSuboptionOptionalData = settingsPortraitSuboptionOptionalData;
        this.settingsPortraitSuboptionOptionalDataText = settingsPortraitSuboptionOptionalDataText;
        this.settingsPortraitSuboptionRedeem = settingsPortraitSuboptionRedeem;
        this.settingsPortraitSuboptionRedeemText = settingsPortraitSuboptionRedeemText;
        this.settingsPortraitSuboptionResetpassword = settingsPortraitSuboptionResetpassword;
        this.settingsPortraitSuboptionResetpasswordText = settingsPortraitSuboptionResetpasswordText;
        this.settingsPortraitSuboptionSubscription = settingsPortraitSuboptionSubscription;
        this.settingsPortraitSuboptionSubscriptionText = settingsPortraitSuboptionSubscriptionText;
        this.settingsPortraitSuboptionVersion = settingsPortraitSuboptionVersion;
        this.settingsPortraitSuboptionVersionText = settingsPortraitSuboptionVersionText;
        this.settingsPortraitTertiaryOptionsLayout = settingsPortraitTertiaryOptionsLayout;
        this.settingsProfileIcon = settingsProfileIcon;
        this.settingsSuboptionContact = settingsSuboptionContact;
        this.settingsSuboptionContactText = settingsSuboptionContactText;
        this.settingsSuboptionCredit = settingsSuboptionCredit;
        this.settingsSuboptionCreditText = settingsSuboptionCreditText;
        // The argument stored here must be a LinearLayout, unlike the RelativeLayout passed for
        // settingsPortraitSuboptionDoNotSellMyData above.
        this.settingsSuboptionDoNotSellMyData = settingsSuboptionDoNotSellMyData;
        this.settingsSuboptionDoNotSellMyDataText = settingsSuboptionDoNotSellMyDataText;
        this.settingsSuboptionFaq = settingsSuboptionFaq;
        this.settingsSuboptionFaqText = settingsSuboptionFaqText;
        this.settingsSuboptionLegalDocuments = settingsSuboptionLegalDocuments;
        this.settingsSuboptionLegalDocumentsText = settingsSuboptionLegalDocumentsText;
        this.settingsSuboptionLogout = settingsSuboptionLogout;
        this.settingsSuboptionLogoutText = settingsSuboptionLogoutText;
        this.settingsSuboptionNotification = settingsSuboptionNotification;
        this.settingsSuboptionNotificationText = settingsSuboptionNotificationText;
        this.settingsSuboptionOpensource = settingsSuboptionOpensource;
        this.settingsSuboptionOpensourceText = settingsSuboptionOpensourceText;
        this.settingsSuboptionOptionalData = settingsSuboptionOptionalData;
        this.settingsSuboptionOptionalDataText = settingsSuboptionOptionalDataText;
        // These four assignments follow the interleaved privacy order of the fields, not
        // container-then-text pairs.
        this.settingsSuboptionPrivacy = settingsSuboptionPrivacy;
        this.settingsSuboptionPrivacyPolicy = settingsSuboptionPrivacyPolicy;
        this.settingsSuboptionPrivacyPolicyText = settingsSuboptionPrivacyPolicyText;
        this.settingsSuboptionPrivacyText = settingsSuboptionPrivacyText;
        this.settingsSuboptionPromoTerms = settingsSuboptionPromoTerms;
        this.settingsSuboptionPromoTermsText = settingsSuboptionPromoTermsText;
        this.settingsSuboptionPureStream = settingsSuboptionPureStream;
        this.settingsSuboptionPureStreamText = settingsSuboptionPureStreamText;
        this.settingsSuboptionRedeem = settingsSuboptionRedeem;
        this.settingsSuboptionRedeemText = settingsSuboptionRedeemText;
        this.settingsSuboptionResetpassword = settingsSuboptionResetpassword;
        this.settingsSuboptionResetpasswordText = settingsSuboptionResetpasswordText;
        this.settingsSuboptionSambatv = settingsSuboptionSambatv;
        this.settingsSuboptionSambatvText = settingsSuboptionSambatvText;
        this.settingsSuboptionStarttest = settingsSuboptionStarttest;
        this.settingsSuboptionStarttestText = settingsSuboptionStarttestText;
        this.settingsSuboptionSubscription = settingsSuboptionSubscription;
        this.settingsSuboptionSubscriptionText = settingsSuboptionSubscriptionText;
        this.settingsSuboptionTerms = settingsSuboptionTerms;
        this.settingsSuboptionTermsOfUse = settingsSuboptionTermsOfUse;
        this.settingsSuboptionTermsOfUseText = settingsSuboptionTermsOfUseText;
        this.settingsSuboptionTermsText = settingsSuboptionTermsText;
        this.settingsSuboptionTransactionhistory = settingsSuboptionTransactionhistory;
        this.settingsSuboptionTransactionhistoryText = settingsSuboptionTransactionhistoryText;
        this.settingsSuboptionTroubleshoot = settingsSuboptionTroubleshoot;
        this.settingsSuboptionTroubleshootText = settingsSuboptionTroubleshootText;
        this.settingsSuboptionVersion = settingsSuboptionVersion;
        this.settingsSuboptionVersionText = settingsSuboptionVersionText;
        this.settingsTitle = settingsTitle;
        this.settingsUserEmail = settingsUserEmail;
        this.settingsYourPrivacyChoicesIcon = settingsYourPrivacyChoicesIcon;
    }

    /**
     * Abstract, so each concrete binding decides how the view model is stored and how the views
     * react to it. Nothing in this class calls it, so a freshly inflated binding has no view model
     * until a caller invokes this method.
     */
    public abstract void setViewModel(@Nullable SettingsFragmentViewModel viewModel);

    /**
     * Returns mViewModel as it is, which is null before any value has been stored. Callers must
     * check for null before using the result.
     */
    @Nullable
    public SettingsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates settings_fragment with the library's default binding component by delegating to the
     * four-argument overload. With attachToRoot true, LayoutInflater adds the new tree to root.
     * With false, root only supplies layout parameters for the top view, and a null root means
     * none are created.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.settings_fragment and returns its binding. The
        // explicit type argument fixes the return type, so no cast is needed here, unlike in bind
        // below.
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, using the default component. Layout_ attributes
     * on the top view are then not turned into layout parameters, because LayoutInflater has no
     * parent to build them from.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null as root and false for attachToRoot is what makes the one- and two-argument
        // inflate overloads return a detached tree.
        return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
    }

    /**
     * Wraps an existing view tree instead of inflating a new one, using the default binding
     * component. The view is expected to be the root of a settings_fragment tree, because that
     * layout id is passed along.
     */
    public static SettingsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general ViewDataBinding, so the result is cast to this
        // type. Unlike the inflate overloads, the return value carries no @NonNull annotation.
        return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
    }
}
