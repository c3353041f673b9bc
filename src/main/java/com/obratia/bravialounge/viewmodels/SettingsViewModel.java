/*
 * Holds the state of a settings screen for data binding: which section and page are showing, many
 * text values, flags and QR bitmaps, most of them read through @Bindable getters. Setters store a
 * value and then call notifyPropertyChanged with a generated binding id, or notifyChange to
 * refresh every binding, so bound views read the getters again. Section and page drive most
 * visibility and alpha getters, and setSection resets the page to NONE before it notifies. Static
 * binding adapters set a cursor drawable, a layout width and a password border background on
 * views. Clicks go to the listener given at construction until clearClickListener drops it.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.data.Channel2;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.QrCodeBitmapFactory;

import java.lang.reflect.Field;

/**
 * Serves as the click listener for bound views itself and passes each click to the listener given
 * in the constructor. The notifyPropertyChanged and notifyChange calls used throughout come from
 * the superclass.
 */
public class SettingsViewModel extends BindingAdapters implements View.OnClickListener {

  /**
   * Starts true. Both getDefaultVisibility and getBraviaVisibility read it, but
   * getBraviaVisibility also needs a matching string resource before it shows anything.
   */
  private boolean defaultVisible = true;
  private boolean regionFlag = false;
  private boolean reportingEnabled = false;
  /**
   * Starts true, so on the ResetPassword page the password-set branch shows and the reset branch
   * stays hidden until setPasswordSet(false) is called.
   */
  private boolean passwordSet = true;
  /**
   * Starts as an empty string, and clearPinText puts it back to that value, so bound fields never
   * get null from it unless setPinText is passed null.
   */
  private String pinText = "";
  private String titleText = "";
  private String hintText;
  private String pinPlaceholder = "";

  @NonNull
  private SpannableString richText = SpannableString.valueOf("");
  private String subtitleText = "";
  private String pageName;
  private boolean subtitleVisible = false;
  private boolean selected = false;
  private boolean accepted = false;
  private boolean loading = false;
  private boolean signedIn = false;
  private boolean premium = false;
  private boolean subscriptionActive = false;
  private boolean playStationActive = false;
  private boolean autoplayAvailable = false;
  private boolean downloadsVisible = false;
  private boolean surroundVisible = false;

  private boolean extraVisible = false;
  private boolean logOutVisible = false;
  private boolean cancelVisible = false;
  private boolean dialogShown = false;
  /**
   * Starts expanded, and toggleExpanded is the only method in this class that changes it.
   */
  private boolean expanded = true;
  /**
   * Starts true. Every alpha getter reads it through isEnabled to pick between the dimmed 0.6 and
   * the fainter 0.2 for sections that are not selected.
   */
  private boolean enabled = true;
  private boolean toggleEnabled;
  /**
   * Used to read string and color resources, the user territory and the stored autoplay setting.
   * isSupportedRegion is the only method that checks it for null.
   */
  private Context context;
  /**
   * Becomes null after clearClickListener, after which onClick does nothing.
   */
  private View.OnClickListener clickListener;
  private String aboutText;
  private String licenseText;
  private String healthKitText;
  private String healthKitNote;
  /**
   * Separate from focusState further down. setBorderState and getBorderState work on this one,
   * while setPasswordFieldState and getPasswordBackgroundState work on the other. Both start
   * UNFOCUSED.
   */
  private LoungeUtils.FocusState borderState = LoungeUtils.FocusState.UNFOCUSED;

  /**
   * Changes the value that getSubtitleVisibility maps to VISIBLE or GONE.
   */
  public void setSubtitleVisible(boolean subtitleVisible) {
    this.subtitleVisible = subtitleVisible;
    notifyPropertyChanged(455);
  }

  public void setActiveLabel(String activeLabel) {
    this.activeLabel = activeLabel;
    notifyPropertyChanged(141);
  }

  private String activeLabel = "";

  /**
   * Keeps the context and both listeners. The focus listener goes into a field inherited from the
   * superclass and is not used anywhere else in this class.
   */
  public SettingsViewModel(Context context, View.OnClickListener onClickListener, View.OnFocusChangeListener onFocusChangeListener) {
    this.context = context;
    clickListener = onClickListener;
    this.focusChangeListener = onFocusChangeListener;
  }

  @BindingAdapter("customTextCursorDrawable")
  public static void applyCursorDrawable(EditText view, Boolean color) {

    // Binding can pass a boxed Boolean. Null and false both skip the work, so only an explicit
    // true changes the cursor.
    if (color != null && color) {
      // The cursor drawable field is only reachable by reflection below API 29
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        try {
          // mCursorDrawableRes is a private TextView field, so it has to be reached through
          // getDeclaredField and made accessible before it can be written.
          Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
          field.setAccessible(true);
          // Stores a drawable resource id rather than a drawable. Any failure, such as the field
          // being absent, is swallowed, and the view keeps its default cursor.
          field.set(view, R.drawable.bg_corner_white);
        } catch (Exception ignored) {
        }
      }
    }
  }

  @BindingAdapter(value = "android:layout_width")
  public static void setViewWidth(View view, float value) {
    // Changes the existing layout params in place and assigns them back, so the view is asked to
    // lay itself out again with the new width.
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // The cast cuts off the fraction, so a bound value of 120.7 becomes a width of 120 pixels, and
    // negative values pass through as they are.
    params.width = (int) value;
    view.setLayoutParams(params);
  }

  @BindingAdapter("passwordBorderState")
  public static void setPasswordBorderState(View view, LoungeUtils.FocusState state) {
    // Each focus state picks its own background drawable. Any other enum constant hits the default
    // branch and leaves the current background unchanged.
    switch (state) {
      case FOCUSED:
        view.setBackgroundResource(R.drawable.binding_adapters_drawable_048a);
        break;
      case UNFOCUSED:
        view.setBackgroundResource(R.drawable.binding_adapters_drawable_048d);
        break;
      case INVALID_ENTRY:
        view.setBackgroundResource(R.drawable.binding_adapters_drawable_048b);
        break;
      default:
        break;
    }
  }

  /**
   * Top-level settings sections. The section field starts at Account, and the section-based
   * visibility and alpha getters compare against these constants.
   */
  public enum SettingsSection {
    NONE, Account, HelpAbout, AudioQuality, AudioAndVideo, SpeedTest, Legal, PureStream, LegalNew
  }

  /**
   * Chooses between two color resources depending on isThemeDark, resolving them through
   * ContextCompat against the stored context.
   */
  public int getThemeTextColor() {
    if (isThemeDark())
      return ContextCompat.getColor(context, R.color.c_grey_c2);
    else
      return ContextCompat.getColor(context, R.color.c_grey_dark_text);
  }

  /**
   * Subpages inside a section. NONE means no page is open, which is what setSection sets and what
   * isPageSelected tests for.
   */
  public enum SettingsPage {
    NONE, CreditExpiration, SubscriptionExpiration, Redeem, PlayStationSubscription,
    ResetPassword,
    LogOut, FAQ, Version, OpenSourceCredits, ContactUs, Troubleshoot, AudioProfile, TermsOfService,
    PrivacyPolicy, ParentalControls, SambaTV, TermsOfUse, PromoTerms, PureStreamEnabled,
    LegalDocuments,
    OptionalData, DoNotSellData, Notification, TransactionHistory, CreditHistory, SpeedTest,
    AudioQuality, Autoplay
  }

  private String buildLabel;
  private String accountLabel;
  private String contentLabel;
  private String billingLabel;
  private String creditCount;
  private String firstName, lastName;
  private String planDescription;
  private String planFeature;
  private String planExpiry;
  private String billingText;
  private String headerTitle;
  private String privacyLabel;
  private String licenseLabel;
  private String privacyUrl;

  private String footerText, footerLabel;
  private String termsUrl;
  private String tokenText;
  private String tokenNote;
  private String balanceText, balanceValue;
  private String searchQuery;
  private String balanceMessage;
  private String balanceCurrency;
  private String balanceLabel;
  private String balanceNote, balanceDetail;
  private String reviewText, reviewNote;
  private SpannableString linkText;
  private String contactEmail;
  private String statusText;

  @Bindable
  public int getPrivacyVisibility() {
    // Like the other page-based visibility getters, this returns VISIBLE only when the current
    // page equals one constant and GONE otherwise, so at most one of these getters is VISIBLE at a
    // time.
    return page == SettingsPage.PrivacyPolicy ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getBalanceLabel() {
    return balanceLabel;
  }

  public void setBalanceLabel(String balanceLabel) {
    this.balanceLabel = balanceLabel;
    notifyPropertyChanged(741);
  }

  @Bindable
  public String getReviewText() {
    return reviewText;
  }

  public void setReviewText(String reviewText) {
    this.reviewText = reviewText;
    notifyPropertyChanged(742);
  }

  @Bindable
  public String getLinkTextString() {
    // linkText has no initial value, so setLinkText must be called before this getter is bound, or
    // toString is called on null.
    return linkText.toString();
  }

  @Bindable
  public SpannableString getLinkText() {
    return linkText;
  }

  public void setLinkText(SpannableString linkText) {
    this.linkText = linkText;
    notifyPropertyChanged(317);
  }

  public void setBalanceText(String deviceInfo) {
    this.balanceText = deviceInfo;
    notifyPropertyChanged(743);
  }

  public void setBalanceMessage(String m) {
    this.balanceMessage = m;
    notifyPropertyChanged(744);
  }


  @Bindable
  public String getSearchQuery() {
    return searchQuery;
  }

  public void setSearchQuery(String searchQuery) {
    this.searchQuery = searchQuery;
    // Refreshes every binding on this object instead of one property id.
    notifyChange();
  }

  @Bindable
  public String getDisplayName() {
    return displayName;
  }

  @Bindable
  public String getTokenText() {
    return tokenText;
  }

  public void setTokenText(String tokenText) {
    this.tokenText = tokenText;
    notifyPropertyChanged(745);
  }

  public int getBraviaVisibility() {
    // Shows the content, subject to defaultVisible, when either the app_name or the bg_color
    // string resource equals "Bravia". If neither matches it is GONE no matter what defaultVisible
    // holds.
    if ("Bravia".equals(context.getString(R.string.app_name)))
      return defaultVisible ? View.VISIBLE :
                              View.GONE;
    else if ("Bravia".equals(context.getString(R.string.bg_color)))
      return defaultVisible ? View.VISIBLE :
                              View.GONE;

    return View.GONE;
  }

  public void setTokenNote(String tokenNote) {
    this.tokenNote = tokenNote;
  }

  public void setReportingEnabled(boolean reportingEnabled) {
    this.reportingEnabled = reportingEnabled;
    notifyPropertyChanged(714);
  }

  public void setPinText(String passwordText) {
    this.pinText = passwordText;
    notifyPropertyChanged(650);
  }

  @Bindable
  public String getBalanceValue() {
    return balanceValue;
  }

  public void setBalanceValue(String balanceValue) {
    this.balanceValue = balanceValue;
    notifyPropertyChanged(746);
  }

  @Bindable
  public String getBalanceText() {
    return balanceText;
  }

  public void setRichText(@NonNull SpannableString richText) {
    this.richText = richText;
    notifyPropertyChanged(652);
  }

  public void setSubtitleText(String richText) {
    this.subtitleText = richText;
    notifyPropertyChanged(638);
  }

  @Bindable
  public String getSubtitleText() {
    return subtitleText;
  }

  @Bindable
  public int getSubtitleVisibility() {
    return subtitleVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  @NonNull
  public SpannableString getRichText() {
    return richText;
  }

  /**
   * The two fields that most visibility and alpha getters depend on. They start at Account and
   * NONE, so the account section shows with no page open.
   */
  private SettingsSection section = SettingsSection.Account;
  private SettingsPage page = SettingsPage.NONE;

  private String phoneNumber;
  private String streetAddress, cityName;
  private String stateName, postalCode;
  private String zipCode, countryCode;
  private String emailAddress;
  private Bitmap bitmap;
  private String helpLink;


  private String helpText;
  private LoungeUtils.FocusState focusState = LoungeUtils.FocusState.UNFOCUSED;
  private String deviceName;
  private String referralCode;

  /**
   * Notifies only the border-state id. The passwordBorderState adapter above is what turns such a
   * state into a background.
   */
  public void setBorderState(LoungeUtils.FocusState borderState) {
    this.borderState = borderState;
    notifyPropertyChanged(635);
  }

  @Bindable
  @Nullable
  public Bitmap getBitmap() {
    return bitmap;
  }

  @Bindable
  public int getFaqVisibility() {
    return page == SettingsPage.FAQ ? View.VISIBLE : View.GONE;
  }

  public void setDefaultVisible(boolean defaultVisible) {
    this.defaultVisible = defaultVisible;
  }

  @Bindable
  public String getQrContent() {
    return qrText;
  }

  public void setSummaryThree(String summaryThree) {
    this.summaryThree = summaryThree;
    notifyPropertyChanged(213);
  }

  /**
   * Fires two ids because getToggleLabel is derived from toggleEnabled as well as isToggleEnabled,
   * so both bindings need refreshing.
   */
  public void setToggleEnabled(boolean toggleEnabled) {
    this.toggleEnabled = toggleEnabled;
    notifyPropertyChanged(617);
    notifyPropertyChanged(619);
  }

  public void setHealthKitNote(String healthKitNote) {
    this.healthKitNote = healthKitNote;
  }

  /**
   * Flips the flag on each call, so two calls in a row bring back the original state.
   */
  public void toggleExpanded() {
    expanded = !expanded;
    notifyPropertyChanged(527);
  }

  @Bindable
  public String getAllParts() {
    // Joins the three parts with single spaces, so "a", "b" and "c" give "a b c". A part that was
    // never set appears as the text null, because Java string concatenation renders null that way.
    return partOne + " " + partTwo + " " + partThree;
  }

  @Bindable
  public String getFullName() {
    return firstName + " " + lastName;
  }

  @Bindable
  public String getBuildLabel() {
    return buildLabel;
  }


  public void setSummaryFour(String summaryFour) {
    this.summaryFour = summaryFour;
    notifyPropertyChanged(214);
  }

  @Bindable
  public String getPartTwo() {
    return partTwo;
  }

  @Bindable
  public int getParentalVisibility() {
    return page == SettingsPage.ParentalControls ? View.VISIBLE : View.GONE;
  }


  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  @Bindable
  public String getPartOne() {
    return partOne;
  }

  public void setSummaryOne(String summaryOne) {
    this.summaryOne = summaryOne;
    notifyPropertyChanged(215);
  }

  @Bindable
  public String getPartThree() {
    return partThree;
  }

  @Bindable
  public String getCreditCount() {
    return creditCount;
  }

  @Bindable
  public String getBalanceMessage() {
    return balanceMessage;
  }

  public void setSummaryTwo(String summaryTwo) {
    this.summaryTwo = summaryTwo;
    notifyPropertyChanged(216);
  }

  @Bindable
  public String getDeviceInfo() {
    return deviceInfo;
  }

  @Bindable
  public int getPlayStationVisibility() {
    // Needs both conditions: the PlayStationSubscription page must be open and
    // setPlayStationActive(true) must have been called. Either one alone gives GONE.
    return getPage() == SettingsPage.PlayStationSubscription && isPlayStationActive() ?
        View.VISIBLE :
        View.GONE;
  }

  public void setHealthKitText(String healthText) {
    this.healthKitText = healthText;
  }

  public void setDeviceInfo(String s) {
    // Appends the language and the user territory
    s += "/" +
        AudioFormatUtils.findLanguageIgnoreCase(ServiceLocator.getInstance().getRequestManager().getLanguage()) +
        "" + "/" + BraviaAppManager.getUserTerritory(context);
    // What is stored is the combined string, not the argument, so getDeviceInfo returns the text
    // with the suffix added.
    this.deviceInfo = s;
    notifyPropertyChanged(311);
  }

  @Bindable
  public String getAboutText() {
    return aboutText;
  }

  public int getHealthKitVisibility() {
    // Always GONE, whatever healthKitText or healthKitNote hold.
    return View.GONE;
  }

  @Bindable
  public String getHealthKitText() {
    return healthKitText;
  }

  @Bindable
  public String getHealthKitNote() {
    return healthKitNote;
  }

  public void setPartTwo(String selectedLabel) {
    this.partTwo = selectedLabel;
    notifyPropertyChanged(322);
  }

  @Bindable
  public int getDoNotSellVisibility() {
    return page == SettingsPage.DoNotSellData ? View.VISIBLE : View.GONE;
  }

  /**
   * Declared in the middle of the class. Their getters and setters are spread across the file.
   */
  private String activationKey, redirectUrl, deviceInfo;
  private String summaryOne, summaryTwo, summaryThree, summaryFour, partOne, partTwo, partThree,
      nameText;
  private String errorMessage, message;
  private String planPrice, subscriptionName;
  private String displayName;
  private String noteText;
  @Bindable
  @Nullable
  private Bitmap coverBitmap;
  private String qrText, pageBackTint, versionText;
  private String keyOne, keyTwo, keyThree;
  private String showOnDetail;

  public void setTitleText(String titleText) {
    this.titleText = titleText;
    notifyPropertyChanged(639);
  }

  @Bindable
  public int getLogOutPageVisibility() {
    return page == SettingsPage.LogOut ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getContentLabel() {
    return contentLabel;
  }


  @Bindable
  public boolean isPasswordSet() {
    return passwordSet;
  }

  public void setHelpText(String helpText) {
    this.helpText = helpText;
    notifyPropertyChanged(747);
  }

  @Bindable
  public int getContactUsVisibility() {
    return page == SettingsPage.ContactUs ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getLegalNewVisibility() {
    return section == SettingsSection.LegalNew ? View.VISIBLE : View.GONE;
  }


  /**
   * Asks the feature-flag service on each call and keeps no cached value, so a notify makes the
   * binding read it again.
   */
  @Bindable
  public boolean isAutoplayFeatureEnabled() {
    return ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(Channel2.autoplay);
  }

  @Bindable
  public boolean isRegionFlag() {
    return regionFlag;
  }

  public void setNameText(String nameText) {
    this.nameText = nameText;
    notifyPropertyChanged(748);
  }

  @Bindable
  public int getCreditExpirationVisibility() {
    return page == SettingsPage.CreditExpiration ? View.VISIBLE : View.GONE;
  }

  public int getZeroOffset() {
    return 0;
  }

  @Bindable
  public float getSpeedTestAlpha() {
    // With the section at Account, this returns 0.6 when enabled and 0.2 when disabled. With the
    // section at SpeedTest it returns 1 in either case. The other alpha getters follow the same
    // rule for their own section.
    if (isEnabled() && section != SettingsSection.SpeedTest)
      return .6f;
    else if (!isEnabled() && section != SettingsSection.SpeedTest)
      return 0.2f;
    else
      return 1f;
  }


  @Bindable
  public boolean isSupportedCountry() {
    // The territory string is looked up on each call. GU, PR and US give true, and any other code
    // gives false.
    switch (BraviaAppManager.getUserTerritory(context)) {
      case "GU":
      case "PR":
      case "US":
        return true;
    }
    return false;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
    notifyPropertyChanged(749);
  }

  public void setAboutText(String osLabel) {
    this.aboutText = osLabel;
    notifyPropertyChanged(750);
  }

  @Bindable
  public String getMaskedPin() {
    return maskedPin;
  }

  @Bindable
  public String getTermsUrl() {
    return termsUrl;
  }

  @Bindable
  public int getSpeedTestVisibility() {
    return section == SettingsSection.SpeedTest ? View.VISIBLE : View.GONE;
  }

  public void setSignedIn(boolean signedIn) {
    this.signedIn = signedIn;
    notifyPropertyChanged(21);
  }

  public void setVersionLabel(String versionLabel) {
    this.versionLabel = versionLabel;
    notifyPropertyChanged(752);
  }

  public void setSelectedOption(String selectedOption) {
    this.selectedOption = selectedOption;
    notifyPropertyChanged(738);
  }

  @Bindable
  public int getCreditHistoryVisibility() {
    return page == SettingsPage.CreditHistory ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getExtraVisibility() {
    return extraVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getFooterText() {
    return footerText;
  }

  public void setPlanDescription(String planDescription) {
    this.planDescription = planDescription;
    notifyPropertyChanged(737);
  }

  public void setHeaderTitle(String headerTitle) {
    this.headerTitle = headerTitle;
    notifyPropertyChanged(736);
  }

  @Bindable
  public String getLicenseLabel() {
    return licenseLabel;
  }

  @Bindable
  public boolean isNotificationPage() {
    return page == SettingsPage.Notification;
  }

  @Bindable
  public String getErrorMessage() {
    return errorMessage;
  }

  private String versionInfo;
  private String versionLabel;
  private String selectedOption;
  private String statusLabel;
  private String passwordText;
  private String maskedPin;

  public void setPlanFeature(String planFeature) {
    this.planFeature = planFeature;
    notifyPropertyChanged(727);
  }

  @Bindable
  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
    notifyPropertyChanged(728);
  }


  public void setBalanceNote(String balanceNote) {
    this.balanceNote = balanceNote;
    notifyPropertyChanged(729);
  }

  /**
   * Forwards the click only while a listener is set. After clearClickListener, clicks are dropped
   * quietly.
   */
  @Override
  public void onClick(View view) {
    if (clickListener != null)
      clickListener.onClick(view);
  }

  @Bindable
  public String getPasswordText() {
    return passwordText;
  }

  @Bindable
  public String getReviewNote() {
    return reviewNote;
  }

  @Bindable
  public String getAccountLabel() {
    return accountLabel;
  }


  public void setPremium(boolean premium) {
    this.premium = premium;
    notifyChange();
  }

  public void setPrivacyLabel(String privacyLabel) {
    this.privacyLabel = privacyLabel;
    notifyPropertyChanged(730);
  }

  public void setStatusLabel(String status) {
    this.statusLabel = status;
    notifyPropertyChanged(845);
  }

  public SettingsSection getSection() {
    return section;
  }

  @Bindable
  public String getVersionInfo() {
    return versionInfo;
  }

  /**
   * The value is stored through BraviaAppManager, not in a field here. notifyChange therefore
   * refreshes isAutoplayEnabled, isAutoplayOn and isAutoplayDisabled, which all read it back from
   * there.
   */
  public void setAutoplayEnabled(boolean autoplayEnabled) {
    BraviaAppManager.setAutoplayEnabled(context, autoplayEnabled);
    notifyChange();
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
    notifyPropertyChanged(732);
  }

  public SettingsPage getPage() {
    return page;
  }

  @Bindable
  public int getOpenSourceVisibility() {
    return page == SettingsPage.OpenSourceCredits ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getBalanceCurrency() {
    return balanceCurrency;
  }

  public void setBillingText(String billingText) {
    this.billingText = billingText;
    notifyPropertyChanged(733);
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
    notifyPropertyChanged(725);
  }

  public void setBillingLabel(String billingLabel) {
    this.billingLabel = billingLabel;
    notifyPropertyChanged(381);
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
    notifyPropertyChanged(383);
  }

  @Bindable
  public String getSummary() {
    // Joins the four summary fields with single spaces in order one to four. An unset field shows
    // as null in the result.
    return summaryOne + " " + summaryTwo + " " + summaryThree + " " + summaryFour;
  }

  @Bindable
  public String getHelpText() {
    return helpText;
  }

  @Bindable
  public String getFooterLabel() {
    return footerLabel;
  }

  public void setPlanExpiry(String planExpiry) {
    this.planExpiry = planExpiry;
    notifyPropertyChanged(384);
  }

  public void setDialogShown(boolean dialogShown) {
    this.dialogShown = dialogShown;
    notifyPropertyChanged(533);
  }

  public void setPlanPrice(String planPrice) {
    this.planPrice = planPrice;
    notifyPropertyChanged(385);
  }


  @Bindable
  public String getNameText() {
    return nameText;
  }

  @Bindable
  public String getBalanceDetail() {
    return balanceDetail;
  }

  @Bindable
  public boolean isAutoplayEnabled() {
    // Reads the stored setting through the context on each call, the same source that isAutoplayOn
    // reads and that isAutoplayDisabled inverts.
    return BraviaAppManager.isAutoplayEnabled(context);
  }

  public void setCreditCount(String creditCount) {
    this.creditCount = creditCount;
  }


  public void setSubscriptionName(String subscriptionName) {
    this.subscriptionName = subscriptionName;
    notifyPropertyChanged(386);
  }


  public void setRegionFlag(boolean regionFlag) {
    this.regionFlag = regionFlag;
    notifyPropertyChanged(648);
  }

  @Bindable
  public String getSummaryThree() {
    return summaryThree;
  }

  @Bindable
  public String getCountryCode() {
    return countryCode;
  }

  @Bindable
  public String getLastName() {
    return lastName;
  }

  public void setMaskedPin(String maskedPin) {
    this.maskedPin = maskedPin;
    notifyPropertyChanged(751);
  }

  public void setSurroundVisible(boolean surroundVisible) {
    this.surroundVisible = surroundVisible;
    notifyPropertyChanged(659);
  }

  @Bindable
  public String getSummaryFour() {
    return summaryFour;
  }

  @Bindable
  public String getVersionLabel() {
    return versionLabel;
  }

  @Bindable
  public String getFirstName() {
    return firstName;
  }

  public void setPasswordText(String passwordText) {
    this.passwordText = passwordText;
    notifyPropertyChanged(387);
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  @Bindable
  public String getHeaderTitle() {
    return headerTitle;
  }

  public void setLicenseLabel(String licenseLabel) {
    this.licenseLabel = licenseLabel;
    notifyPropertyChanged(726);
  }

  public void setCancelVisible(boolean cancelVisible) {
    this.cancelVisible = cancelVisible;
    notifyPropertyChanged(604);
  }


  /**
   * A single flag change fires three ids, so every binding that depends on the loading state is
   * refreshed together.
   */
  public void setLoading(boolean loading) {
    this.loading = loading;
    notifyPropertyChanged(792);
    notifyPropertyChanged(569);
    notifyPropertyChanged(564);
  }

  @Bindable
  public String getSummaryOne() {
    return summaryOne;
  }

  @Bindable
  public String getContactEmail() {
    return contactEmail;
  }

  /**
   * Changing the section first closes any open page through setPage(NONE), which sends that
   * method's own notifications. The ids below are then notified as well, and some of them repeat
   * ones setPage has already sent.
   */
  public void setSection(SettingsSection section) {
    this.section = section;
    // Without this reset, a page from the previous section would stay open and its page-based
    // visibility getters would keep returning VISIBLE in the new section.
    setPage(SettingsPage.NONE);
    notifyPropertyChanged(9);
    notifyPropertyChanged(319);
    notifyPropertyChanged(20);
    notifyPropertyChanged(14);
    notifyPropertyChanged(715);
    notifyPropertyChanged(382);
    notifyPropertyChanged(604);
    notifyPropertyChanged(616);
    notifyPropertyChanged(442);
    notifyPropertyChanged(8);
    notifyPropertyChanged(713);
    notifyPropertyChanged(19);
    notifyPropertyChanged(318);
    notifyPropertyChanged(380);
    notifyPropertyChanged(615);
    notifyPropertyChanged(379);
    notifyPropertyChanged(565);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    notifyPropertyChanged(584);
  }


  @Bindable
  public String getSummaryTwo() {
    return summaryTwo;
  }

  @Bindable
  public String getPrivacyLabel() {
    return privacyLabel;
  }

  @Bindable
  public String getLicenseText() {
    return licenseText;
  }

  /**
   * Notifies every id that depends on the page in one go, so the page-based visibility getters,
   * isPageSelected and related flags are all read again after one change.
   */
  public void setPage(SettingsPage page) {
    this.page = page;
    notifyPropertyChanged(8);
    notifyPropertyChanged(713);
    notifyPropertyChanged(318);
    notifyPropertyChanged(19);
    notifyPropertyChanged(380);
    notifyPropertyChanged(615);
    notifyPropertyChanged(379);
    notifyPropertyChanged(855);
    notifyPropertyChanged(279);
    notifyPropertyChanged(470);
    notifyPropertyChanged(122);
    notifyPropertyChanged(456);
    notifyPropertyChanged(640);
    notifyPropertyChanged(140);
    notifyPropertyChanged(755);
    notifyPropertyChanged(654);
    notifyPropertyChanged(651);
    notifyPropertyChanged(548);
    notifyPropertyChanged(403);
    notifyPropertyChanged(825);
    notifyPropertyChanged(142);
    notifyPropertyChanged(377);
    notifyPropertyChanged(494);
    notifyPropertyChanged(212);
    notifyPropertyChanged(565);
    notifyPropertyChanged(762);
    notifyPropertyChanged(516);
    notifyPropertyChanged(569);
    notifyPropertyChanged(564);
    notifyPropertyChanged(792);
    notifyPropertyChanged(584);
    notifyPropertyChanged(21);

  }

  public void setDownloadsVisible(boolean downloadsVisible) {
    this.downloadsVisible = downloadsVisible;
    notifyPropertyChanged(586);
  }

  @Bindable
  public String getShowOnDetail() {
    return showOnDetail;
  }

  @Bindable
  public float getHelpAlpha() {
    if (isEnabled() && section != SettingsSection.HelpAbout)
      return .6f;
    else if (!isEnabled() && section != SettingsSection.HelpAbout)
      return 0.2f;
    else
      return 1f;
  }

  @Bindable
  public String getPageName() {
    return pageName;
  }

  public void setQrText(String qrText) {
    // Adds the same /language/territory suffix as setDeviceInfo, so the stored text and the QR
    // code both carry the suffix.
    qrText += "/" +
        AudioFormatUtils.findLanguageIgnoreCase(ServiceLocator.getInstance().getRequestManager().getLanguage()) +
        "" + "/" + BraviaAppManager.getUserTerritory(context);
    this.qrText = qrText;
    // The QR bitmap is built from the text with the suffix. setCoverBitmap notifies the bitmap id
    // before the QR text id is notified.
    final Bitmap bitmap = QrCodeBitmapFactory.createBitmap(qrText);
    setCoverBitmap(bitmap);
    notifyPropertyChanged(315);
  }

  public void setContentLabel(String tonemapText) {
    this.contentLabel = tonemapText;
    notifyPropertyChanged(490);
  }


  @Bindable
  public int getHelpVisibility() {
    return section == SettingsSection.HelpAbout ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getAutoplayVisibility() {
    return autoplayAvailable ? View.VISIBLE : View.GONE;
  }


  @Bindable
  public int getSubscriptionExpirationVisibility() {
    return page == SettingsPage.SubscriptionExpiration ? View.VISIBLE : View.GONE;
  }

  public void setPlayStationActive(boolean playStationActive) {
    this.playStationActive = playStationActive;
    notifyPropertyChanged(696);
  }

  @Bindable
  public String getKeyThree() {
    return keyThree;
  }

  public void setKeyThree(String keyThree) {
    this.keyThree = keyThree;
    notifyPropertyChanged(310);
  }

  public void setNoteText(String noteText) {
    this.noteText = noteText;
  }

  public void setPasswordSet(boolean passwordSet) {
    this.passwordSet = passwordSet;
    notifyPropertyChanged(697);
  }

  @Bindable
  public String getKeyCombined() {
    // Joins the three key parts with single spaces in the order one, two, three.
    return keyOne + " " + keyTwo + " " + keyThree;
  }

  @Bindable
  public float getPureStreamAlpha() {
    if (isEnabled() && section != SettingsSection.PureStream)
      return .6f;
    else if (!isEnabled() && section != SettingsSection.PureStream)
      return 0.2f;
    else
      return 1f;
  }

  @Bindable
  public boolean isAutoplayDisabled() {
    // The exact inverse of isAutoplayEnabled. It reads the stored value again rather than calling
    // that method.
    return !BraviaAppManager.isAutoplayEnabled(context);
  }

  @Bindable
  public int getPureStreamVisibility() {
    return section == SettingsSection.PureStream ? View.VISIBLE : View.GONE;
  }

  public void setKeyTwo(String keyTwo) {
    this.keyTwo = keyTwo;
    notifyPropertyChanged(308);
  }

  @Bindable
  public int getDefaultVisibility() {
    return defaultVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getKeyTwo() {
    return keyTwo;
  }

  public void setShowOnDetail(String showOnDetail) {
    this.showOnDetail = showOnDetail;
    notifyPropertyChanged(145);
  }

  public void setKeyOne(String keyNumber) {
    this.keyOne = keyNumber;
    notifyPropertyChanged(309);
  }

  @Bindable
  public String getKeyOne() {
    return keyOne;
  }

  @Bindable
  public boolean isToggleEnabled() {
    return toggleEnabled;
  }

  @Bindable
  public String getOffLabel() {
    // Fetches the localized text for off and uppercases it with the default locale. getToggleLabel
    // returns the same text without uppercasing it.
    return StringManager.getText(StringManager.StringKey.off).toUpperCase();
  }

  public void setErrorMessage(String msg) {
    this.errorMessage = msg;
    notifyPropertyChanged(788);
  }


  /**
   * After this call, onClick does nothing, while the bindings themselves keep working.
   */
  public void clearClickListener() {
    clickListener = null;
  }

  @Bindable
  public int getLegalDocumentsVisibility() {
    return page == SettingsPage.LegalDocuments ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public boolean isSupportedRegion() {
    // Returns false when there is no context. Otherwise the answer comes from LoungeUtils and does
    // not depend on this object's state.
    if (context == null)
      return false;

    return LoungeUtils.isAlwaysSupported();
  }

  @Bindable
  public String getOnLabel() {
    return StringManager.getText(StringManager.StringKey.on).toUpperCase();
  }

  @Bindable
  public String getVersionText() {
    return versionText;
  }


  public void setVersionText(String versionText) {
    this.versionText = versionText;
    notifyPropertyChanged(23);
  }

  @Bindable
  public String getDetailTwo() {
    return detailTwo;
  }


  public void setAccountLabel(String accountLabel) {
    this.accountLabel = accountLabel;
    notifyPropertyChanged(483);
  }

  public void clearMessage() {
    // Goes through setSubtitleText so the empty subtitle is also notified to bound views.
    setSubtitleText("");
  }


  @Bindable
  public float getLegalNewAlpha() {
    if (isEnabled() && section != SettingsSection.LegalNew)
      return .6f;
    else if (!isEnabled() && section != SettingsSection.LegalNew)
      return 0.2f;
    else
      return 1f;
  }

  @Bindable
  public String getToggleLabel() {
    // Picks the on or off text from toggleEnabled. The result keeps its original case, unlike
    // getOnLabel and getOffLabel.
    return toggleEnabled ? StringManager.getText(StringManager.StringKey.on) :
                           StringManager.getText(StringManager.StringKey.off);
  }

  @Bindable
  public String getPlanPrice() {
    return planPrice;
  }


  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    notifyPropertyChanged(454);
  }


  public void setVersionInfo(String info) {
    this.versionInfo = info;
    notifyPropertyChanged(27);
  }

  public void clearPinText() {
    // Fires the same id as setPinText so a bound PIN field is emptied too.
    this.pinText = "";
    notifyPropertyChanged(650);
  }

  @Bindable
  public float getLegalAlpha() {
    if (isEnabled() && section != SettingsSection.Legal)
      return .6f;
    else if (!isEnabled() && section != SettingsSection.Legal)
      return 0.2f;
    else
      return 1f;
  }


  @Bindable
  public String getTokenNote() {
    return tokenNote;
  }


  @Bindable
  public String getSubscriptionName() {
    return subscriptionName;
  }

  public void setStreetAddress(String streetAddress) {
    this.streetAddress = streetAddress;
    notifyPropertyChanged(388);
  }


  public void setBalanceCurrency(String balanceCurrency) {
    this.balanceCurrency = balanceCurrency;
    notifyPropertyChanged(22);
  }


  public boolean isThemeDark() {
    // The dark-theme choice comes entirely from BraviaAppManager. getThemeTextColor uses it to
    // choose the text color.
    return BraviaAppManager.alwaysTrue();
  }

  @Bindable
  public float getAccountAlpha() {
    if (isEnabled() && section != SettingsSection.Account)
      return .6f;
    else if (!isEnabled() && section != SettingsSection.Account)
      return 0.2f;
    else
      return 1f;
  }


  @Bindable
  public LoungeUtils.FocusState getBorderState() {
    return borderState;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
    notifyPropertyChanged(413);
  }


  @Bindable
  public int getAccountVisibility() {
    // Section-based, unlike the page-based getters, so it stays VISIBLE while pages inside the
    // Account section are opened and closed.
    return section == SettingsSection.Account ? View.VISIBLE : View.GONE;
  }


  @Bindable
  public int getLegalVisibility() {
    return section == SettingsSection.Legal ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public boolean isSelected() {
    return selected;
  }

  @Bindable
  public int getSubscriptionVisibility() {
    return subscriptionActive ? View.VISIBLE : View.GONE;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
    notifyPropertyChanged(411);
  }

  public void setFooterLabel(String footerLabel) {
    this.footerLabel = footerLabel;
    notifyPropertyChanged(694);
  }

  @Bindable
  public int getAudioAndVideoVisibility() {
    return section == SettingsSection.AudioAndVideo ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @Bindable
  public boolean isAutoplayOn() {
    return BraviaAppManager.isAutoplayEnabled(context);
  }

  @Bindable
  public String getStatusText() {
    return statusText;
  }

  @Bindable
  public boolean isPageSelected() {
    // True for any page except NONE, so it goes back to false after each setSection call.
    return page != SettingsPage.NONE;
  }

  public void setEmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
    notifyPropertyChanged(414);
  }


  public void setBalanceDetail(String balanceDetail) {
    this.balanceDetail = balanceDetail;
    notifyPropertyChanged(313);
  }

  @Bindable
  public float getAudioAndVideoAlpha() {
    if (isEnabled() && section != SettingsSection.AudioAndVideo)
      return .6f;
    else if (!isEnabled() && section != SettingsSection.AudioAndVideo)
      return 0.2f;
    else
      return 1f;
  }

  @Bindable
  public String getStreetAddress() {
    return streetAddress;
  }

  @Bindable
  public String getTitleText() {
    return titleText;
  }

  @Bindable
  public int getSurroundVisibility() {
    return surroundVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getAudioQualitySectionVisibility() {
    return section == SettingsSection.AudioQuality ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getRedeemVisibility() {
    return page == SettingsPage.Redeem ? View.VISIBLE : View.GONE;
  }


  public void setStateName(String stateName) {
    this.stateName = stateName;
    notifyPropertyChanged(412);
  }

  @Bindable
  public int getTransactionHistoryVisibility() {
    return page == SettingsPage.TransactionHistory ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getAudioQualityPageVisibility() {
    return page == SettingsPage.AudioQuality ? View.VISIBLE : View.GONE;
  }

  private String detailTwo = "";

  @Bindable
  public String getCityName() {
    return cityName;
  }

  @Bindable
  public boolean isReportingEnabled() {
    return reportingEnabled;
  }

  public void setHelpLink(String helpLink) {
    this.helpLink = helpLink;
    notifyPropertyChanged(457);
  }

  @Bindable
  public String getPlanDescription() {
    return planDescription;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
    notifyPropertyChanged(735);
  }

  @Bindable
  public String getEmailAddress() {
    return emailAddress;
  }

  @Bindable
  public String getActiveLabel() {
    return activeLabel;
  }

  @Bindable
  public boolean isAccepted() {
    return accepted;
  }

  public void setPrivacyUrl(String privacyUrl) {
    this.privacyUrl = privacyUrl;
    notifyPropertyChanged(473);
  }


  @Bindable
  public String getPlanFeature() {
    return planFeature;
  }

  public void setReferralCode(String referralCode) {
    this.referralCode = referralCode;
    notifyPropertyChanged(475);
  }

  @Bindable
  public String getStateName() {
    return stateName;
  }

  @Bindable
  public String getPinText() {
    return pinText;
  }

  @Bindable
  public int getVersionPageVisibility() {
    return page == SettingsPage.Version ? View.VISIBLE : View.GONE;
  }

  public void setHintText(String hintText) {
    this.hintText = hintText;
    notifyPropertyChanged(476);
  }

  @Bindable
  public int getAutoplayFeatureVisibility() {
    // Because && binds more tightly than ?:, this is VISIBLE only when the autoplay flag is on and
    // the Autoplay page is open.
    return ServiceLocator.getInstance().getFeatureFlags().isFlagEnabled(Channel2.autoplay) &&
        page == SettingsPage.Autoplay ? View.VISIBLE : View.GONE;
  }

  public void setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
    notifyPropertyChanged(480);
  }

  @Bindable
  public int getLogOutVisibility() {
    return logOutVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public int getResetPasswordVisibility() {
    // The reverse of getPasswordSetVisibility. On the ResetPassword page exactly one of the two is
    // VISIBLE, chosen by passwordSet, and on every other page both are GONE.
    return page == SettingsPage.ResetPassword && !isPasswordSet() ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public boolean isPremium() {
    return premium;
  }

  public void setLogOutVisible(boolean logOutVisible) {
    this.logOutVisible = logOutVisible;
  }


  public void setLicenseText(String licenseText) {
    this.licenseText = licenseText;
    notifyPropertyChanged(28);
  }

  @Bindable
  public boolean isExpanded() {
    return expanded;
  }

  public void setDetailTwo(String detailTwo) {
    this.detailTwo = detailTwo;
    notifyPropertyChanged(823);
  }

  public void setTermsUrl(String termsUrl) {
    this.termsUrl = termsUrl;
    notifyPropertyChanged(474);
  }

  @Bindable
  public String getBillingText() {
    return billingText;
  }

  @Bindable
  public String getHelpLink() {
    return helpLink;
  }

  @Bindable
  public boolean isDialogShown() {
    return dialogShown;
  }

  public void setExtraVisible(boolean extraVisible) {
    this.extraVisible = extraVisible;
    notifyChange();
  }

  @Bindable
  public String getBillingLabel() {
    return billingLabel;
  }

  @Bindable
  public String getPrivacyUrl() {
    return privacyUrl;
  }


  @Bindable
  public int getPasswordSetVisibility() {
    // VISIBLE only on the ResetPassword page while passwordSet is true, which is its starting
    // value.
    return page == SettingsPage.ResetPassword && isPasswordSet() ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getPageBackTint() {
    return pageBackTint;
  }

  public void setReviewNote(String reviewNote) {
    this.reviewNote = reviewNote;
    notifyPropertyChanged(312);
  }


  public void setBuildLabel(String buildLabel) {
    this.buildLabel = buildLabel;
    notifyPropertyChanged(492);
  }


  @Bindable
  public String getPlanExpiry() {
    return planExpiry;
  }

  @Bindable
  public String getNoteText() {
    return noteText;
  }

  @Bindable
  public String getHintText() {
    return hintText;
  }

  @Bindable
  public int getDownloadsVisibility() {
    return downloadsVisible ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public boolean isPlayStationActive() {
    return playStationActive;
  }

  public void setActivationKey(String substring) {
    // The key has to be stored first, because the QR bitmap below is made from getActivationKey.
    // The key id is notified before setBitmap notifies the bitmap id.
    this.activationKey = substring;
    notifyPropertyChanged(740);
    setBitmap(QrCodeBitmapFactory.createBitmap(getActivationKey()));
  }

  public void setStatusText(String statusText2) {
    this.statusText = statusText2;
    notifyPropertyChanged(29);
  }

  public void setMessage(String message) {

    this.message = message;
    notifyPropertyChanged(789);
  }

  @Bindable
  public String getMessage() {
    return message;
  }

  public void setPasswordFieldState(LoungeUtils.FocusState focusState) {
    // Updates focusState, which getPasswordBackgroundState returns, and leaves borderState as it
    // is.
    this.focusState = focusState;
    notifyPropertyChanged(519);
  }

  @Bindable
  public LoungeUtils.FocusState getPasswordBackgroundState() {
    return focusState;
  }

  public void setFooterText(String footerText) {
    this.footerText = footerText;
    notifyPropertyChanged(495);
  }

  public void setPageBackTint(String pageBackTint) {
    this.pageBackTint = pageBackTint;
    notifyPropertyChanged(143);
  }

  @Bindable
  public int getOptionalDataVisibility() {
    return page == SettingsPage.OptionalData ? View.VISIBLE : View.GONE;
  }

  @Bindable
  public String getActivationKey() {
    return activationKey;
  }

  public void setBitmap(Bitmap bitmap) {
    // Holds the activation-key QR image. The image from setQrText goes into coverBitmap instead.
    this.bitmap = bitmap;
    notifyPropertyChanged(739);
  }

  @Bindable
  @Nullable
  public Bitmap getCoverBitmap() {
    return coverBitmap;
  }

  public void setCoverBitmap(@Nullable Bitmap coverBitmap) {
    // Accepts null. getCoverBitmap is marked @Nullable, so bound image views have to handle a
    // missing bitmap.
    this.coverBitmap = coverBitmap;
    notifyPropertyChanged(314);
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    // Refreshes all bindings instead of one id, so anything derived from this object is read
    // again.
    notifyChange();
  }

  public void setAccepted(boolean accepted) {
    this.accepted = accepted;
    notifyPropertyChanged(25);
  }

  public void setPinPlaceholder(String pinPlaceholder) {
    this.pinPlaceholder = pinPlaceholder;
    notifyPropertyChanged(653);
  }

  @Bindable
  public String getPinPlaceholder() {
    return pinPlaceholder;
  }

  @Bindable
  public boolean isEnabled() {
    // Read by all the alpha getters, so setEnabled alone changes the dimming of the sections that
    // are not selected.
    return enabled;
  }

  @Bindable
  public int getCancelVisibility() {
    return cancelVisible ? View.VISIBLE : View.GONE;
  }

  public void setSubscriptionActive(boolean subscriptionActive) {
    // Controls getSubscriptionVisibility, which shows only while this flag is true.
    this.subscriptionActive = subscriptionActive;
    notifyPropertyChanged(790);
  }

  public void setAutoplayAvailable(boolean autoplayAvailable) {
    // Controls getAutoplayVisibility. That getter ignores the feature flag and the current page,
    // unlike getAutoplayFeatureVisibility.
    this.autoplayAvailable = autoplayAvailable;
    notifyPropertyChanged(791);
  }

  @Bindable
  public String getStatusLabel() {
    return statusLabel;
  }

  @Bindable
  public String getSelectedOption() {
    return selectedOption;
  }

  @Bindable
  public String getBalanceNote() {
    return balanceNote;
  }

  @Bindable
  public String getDeviceName() {
    return deviceName;
  }

  @Bindable
  public String getZipCode() {
    return zipCode;
  }

  @Bindable
  public String getReferralCode() {
    return referralCode;
  }

}
