/*
 * Resolves a layout resource id plus the root view's tag to the binding object that wraps that
 * view, for the androidx data binding runtime. getDataBinder first turns the layout id into a
 * small internal code through LAYOUT_CODE_BY_ID, then a switch on that code compares the view's
 * tag with each accepted folder variant and constructs the matching binding class. An unknown
 * layout id yields null, while a known id with a missing or unmatched tag throws. getLayoutId and
 * convertBrIdToString answer from the two nested tables, LayoutTagMap and BrIdNameMap, which
 * static initializers fill once and which are only read afterwards. collectDependencies returns
 * the further mappers that the runtime consults alongside this one.
 */
package com.obratia.bravialounge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.databinding.ActivityDataManagementBindingImpl;
import com.obratia.bravialounge.databinding.ActivityLanguageSelectionBindingImpl;
import com.obratia.bravialounge.databinding.ActivityLanguageSelectionBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.ActivityMainBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.ActivityPartnerExitBindingImpl;
import com.obratia.bravialounge.databinding.ActivityPartnerExitBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivityPartnerExitBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.ActivityPlaybackSelectionBindingImpl;
import com.obratia.bravialounge.databinding.ActivityPopupBindingImpl;
import com.obratia.bravialounge.databinding.ActivityResetPasswordBindingImpl;
import com.obratia.bravialounge.databinding.ActivityResetPasswordBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivitySelectLanguageTerritoryBindingImpl;
import com.obratia.bravialounge.databinding.ActivitySelectLanguageTerritoryBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivitySetupBindingImpl;
import com.obratia.bravialounge.databinding.ActivitySetupBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivitySignInBindingImpl;
import com.obratia.bravialounge.databinding.ActivitySignInBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivitySplashBindingImpl;
import com.obratia.bravialounge.databinding.ActivitySplashBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivityTemporaryPasswordBinding;
import com.obratia.bravialounge.databinding.ActivityTemporaryPasswordPortBinding;
import com.obratia.bravialounge.databinding.ActivityTermsAndConditionsBindingImpl;
import com.obratia.bravialounge.databinding.ActivityTermsAndConditionsBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivityTermsAndConditionsBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.ActivityVersionBindingImpl;
import com.obratia.bravialounge.databinding.ActivityVersionBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivityWelcomeBindingImpl;
import com.obratia.bravialounge.databinding.ActivityWelcomeBindingPortImpl;
import com.obratia.bravialounge.databinding.ActivityWelcomeBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.AudioQualityLayoutBindingImpl;
import com.obratia.bravialounge.databinding.AutoplayLayoutBindingImpl;
import com.obratia.bravialounge.databinding.BrowseScreenBinding;
import com.obratia.bravialounge.databinding.CarouselItemBindingImpl;
import com.obratia.bravialounge.databinding.CarouselSeemoreItemBindingImpl;
import com.obratia.bravialounge.databinding.ContentDetailBindingImpl;
import com.obratia.bravialounge.databinding.ContentTileBinding;
import com.obratia.bravialounge.databinding.CreditBundleInfoLayoutBindingImpl;
import com.obratia.bravialounge.databinding.CreditBundleInfoLayoutBindingPortImpl;
import com.obratia.bravialounge.databinding.DataManagementOptionBindingImpl;
import com.obratia.bravialounge.databinding.DataManagementOptionBindingPortImpl;
import com.obratia.bravialounge.databinding.DataManagementSectionBindingImpl;
import com.obratia.bravialounge.databinding.DataManagementSubOptionItemBindingImpl;
import com.obratia.bravialounge.databinding.DataManagementSubOptionItemBindingPortImpl;
import com.obratia.bravialounge.databinding.DetailsFragmentBindingImpl;
import com.obratia.bravialounge.databinding.DetailsFragmentBindingPortImpl;
import com.obratia.bravialounge.databinding.DetailsFragmentBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.DetailsFragmentUpdateBindingImpl;
import com.obratia.bravialounge.databinding.DetailsTabLayoutBindingImpl;
import com.obratia.bravialounge.databinding.DetailsVamTopDetailsBindingImpl;
import com.obratia.bravialounge.databinding.DiscoverTvSeriesBannerItemBindingImpl;
import com.obratia.bravialounge.databinding.DiscoverTvSeriesEpisodeButtonBindingImpl;
import com.obratia.bravialounge.databinding.DiscoverTvSeriesEpisodeButtonBindingPortImpl;
import com.obratia.bravialounge.databinding.DiscoverTvSeriesEpisodeButtonBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.EpisodeItemBindingImpl;
import com.obratia.bravialounge.databinding.EpisodesTabExpandedLayoutBindingImpl;
import com.obratia.bravialounge.databinding.ExtraCarouselItemBindingPortImpl;
import com.obratia.bravialounge.databinding.ExtraCarouselItemBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.ExtrasTabLayoutBindingImpl;
import com.obratia.bravialounge.databinding.ExtrasVamContentBindingImpl;
import com.obratia.bravialounge.databinding.FragmentAgeVerificationBindingImpl;
import com.obratia.bravialounge.databinding.FragmentAgeVerificationBindingPortImpl;
import com.obratia.bravialounge.databinding.FragmentEmailEntryBindingImpl;
import com.obratia.bravialounge.databinding.FragmentEmailEntryBindingPortImpl;
import com.obratia.bravialounge.databinding.SignInBindingImpl3;
import com.obratia.bravialounge.databinding.FragmentPasswordEntryBindingImpl;
import com.obratia.bravialounge.databinding.FragmentPasswordEntryBindingPortImpl;
import com.obratia.bravialounge.databinding.FragmentResetPasswordBindingImpl;
import com.obratia.bravialounge.databinding.FragmentResetPasswordBindingPortImpl;
import com.obratia.bravialounge.databinding.FragmentSearchBindingImpl;
import com.obratia.bravialounge.databinding.FragmentSearchBindingPortImpl;
import com.obratia.bravialounge.databinding.FragmentSearchBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.FragmentSignInBindingImpl;
import com.obratia.bravialounge.databinding.FragmentSignInBindingPortImpl;
import com.obratia.bravialounge.databinding.InfoBannerLandscapeBindingImpl;
import com.obratia.bravialounge.databinding.InfoBannerPortraitBindingImpl;
import com.obratia.bravialounge.databinding.LoginScreenBinding;
import com.obratia.bravialounge.databinding.LoginScreenBinding2;
import com.obratia.bravialounge.databinding.LoginUiMainBindingImpl;
import com.obratia.bravialounge.databinding.DetailPanelBinding;
import com.obratia.bravialounge.databinding.LoginUiMainBindingPortImpl;
import com.obratia.bravialounge.databinding.MainActivityBinding;
import com.obratia.bravialounge.databinding.MediaItemBindingImpl;
import com.obratia.bravialounge.databinding.OverlayBindingImpl;
import com.obratia.bravialounge.databinding.PageBlankItemBindingImpl;
import com.obratia.bravialounge.databinding.PageVerticalGridViewItemBindingImpl;
import com.obratia.bravialounge.databinding.PlaybackMovieControlsBindingImpl;
import com.obratia.bravialounge.databinding.PrivacyPolicyBindingImpl;
import com.obratia.bravialounge.databinding.PrivacyPolicyBindingPortImpl;
import com.obratia.bravialounge.databinding.ProductInfoBannerTdp2BindingImpl;
import com.obratia.bravialounge.databinding.RedeemedCreditInfoBindingImpl;
import com.obratia.bravialounge.databinding.RedeemedCreditInfoBindingPortImpl;
import com.obratia.bravialounge.databinding.SearchPopularSearchesCarouselBindingImpl;
import com.obratia.bravialounge.databinding.SearchPopularSearchesCarouselBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.SearchSearchResultsCarouselBindingImpl;
import com.obratia.bravialounge.databinding.SearchSearchResultsCarouselBindingPortImpl;
import com.obratia.bravialounge.databinding.SearchSearchResultsCarouselBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.SeriesDetailsFragmentBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.SettingsAccountOptionsBindingImpl;
import com.obratia.bravialounge.databinding.SettingsAccountOptionsBindingPortImpl;
import com.obratia.bravialounge.databinding.SettingsCreditItemBindingImpl;
import com.obratia.bravialounge.databinding.SettingsCreditItemBindingPortImpl;
import com.obratia.bravialounge.databinding.SettingsFragmentBindingImpl;
import com.obratia.bravialounge.databinding.SettingsFragmentBindingPortImpl;
import com.obratia.bravialounge.databinding.SettingsFragmentBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.SettingsHelpAboutOptionsBindingImpl;
import com.obratia.bravialounge.databinding.SettingsHelpAboutOptionsBindingPortImpl;
import com.obratia.bravialounge.databinding.SettingsLegalOptionsBindingImpl;
import com.obratia.bravialounge.databinding.SettingsLegalOptionsBindingPortImpl;
import com.obratia.bravialounge.databinding.SettingsNewLegalOptionsBindingImpl;
import com.obratia.bravialounge.databinding.SettingsNewPrivacyPolicyBindingImpl;
import com.obratia.bravialounge.databinding.SettingsOptionalDataMainOptionBindingImpl;
import com.obratia.bravialounge.databinding.SettingsOptionalDataMainOptionBindingPortImpl;
import com.obratia.bravialounge.databinding.SettingsOptionalDataSubOptionBindingImpl;
import com.obratia.bravialounge.databinding.SettingsOptionalDataSubOptionBindingPortImpl;
import com.obratia.bravialounge.databinding.SettingsSubscriptionItemBindingImpl;
import com.obratia.bravialounge.databinding.SettingsTransactionItemBindingImpl;
import com.obratia.bravialounge.databinding.SignInBindingImpl;
import com.obratia.bravialounge.databinding.SignInStatusBindingImpl;
import com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBindingImpl;
import com.obratia.bravialounge.databinding.TopDetailsLayoutBindingImpl;
import com.obratia.bravialounge.databinding.VerticalSearchResultItemBindingImpl;
import com.obratia.bravialounge.databinding.DestinationFragmentBindingImpl;
import com.obratia.bravialounge.databinding.DestinationFragmentBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.DiscoveryTvFragmentBindingImpl;
import com.obratia.bravialounge.databinding.DiscoveryDefaultTopDetailsBindingImpl;
import com.obratia.bravialounge.databinding.DiscoveryTopDetailsBindingImpl;
import com.obratia.bravialounge.databinding.SpecialImageCarouselItemBindingImpl;
import com.obratia.bravialounge.databinding.SpecialImageSonyCarouselItemBindingImpl;
import com.obratia.bravialounge.databinding.FragmentComingSoonBindingImpl;
import com.obratia.bravialounge.databinding.FragmentContentToRedeemBindingImpl;
import com.obratia.bravialounge.databinding.FragmentContentToRedeemBindingPortImpl;
import com.obratia.bravialounge.databinding.FragmentContentToRedeemBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.FragmentImaxTheaterBindingImpl;
import com.obratia.bravialounge.databinding.FragmentImaxTheaterBindingPortImpl;
import com.obratia.bravialounge.databinding.FragmentImaxTheaterBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.FragmentMyLibraryBindingImpl;
import com.obratia.bravialounge.databinding.FragmentMyLibraryBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.FragmentPlaylistBindingImpl;
import com.obratia.bravialounge.databinding.FragmentPlaylistBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.FragmentPromotionBindingImpl;
import com.obratia.bravialounge.databinding.FragmentPromotionBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.FragmentStudioAccessBindingTelevisionImpl;
import com.obratia.bravialounge.databinding.FragmentSuperPeopleBindingImpl;
import com.obratia.bravialounge.databinding.HomeFragmentBindingImpl;
import com.obratia.bravialounge.databinding.HomeFragmentBindingPortImpl;
import com.obratia.bravialounge.databinding.HomeFragmentBindingTelevisionImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables, so any number of instances behave the
 * same. Adding a layout takes four matching edits that nothing checks against each other: a
 * positive code constant, a put into LAYOUT_CODE_BY_ID, a case in getDataBinder listing each
 * accepted tag, and one LayoutTagMap entry per tag. If these disagree, the layout is either
 * skipped (null) or rejected with an exception at bind time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes must be 1 or more and distinct. LAYOUT_CODE_BY_ID uses 0 for "not found", and a repeated
   * value would produce two case labels with the same constant, which does not compile. Values
   * follow the alphabetical order of the layout file names: 1 to 19 for the activity_ layouts, 20
   * to 74 for the rest, and 75 on for the fragment layouts added after them. The constants
   * themselves are declared sorted by name, not by value.
   */
  private static final int ACTIVITY_ACCOUNT_HELP = 1;

  /**
   * Code 2. The layout mapped to it has only a default-folder variant, and its case constructs
   * MainActivityBinding for that one tag, so a portrait or television tag for it would throw.
   */
  private static final int ACTIVITY_BRAVIA_PLAYER = 2;

  /**
   * Code 3. Its portrait and default tags both construct ActivityDataManagementBindingImpl, so
   * either folder variant ends in the same binding class, and a change to one variant's views has
   * to stay compatible with that one class.
   */
  private static final int ACTIVITY_DATA_MANAGEMENT = 3;

  /**
   * Code 20, the first value after the activity codes. Codes 4 to 19 are declared further down out
   * of value order, for instance GETTING_STARTED is 4 and WELCOME is 19, so the declarations read
   * top to bottom do not show the numbering.
   */
  private static final int AUDIO_QUALITY_LAYOUT = 20;

  /**
   * Code 21; one default tag, built as AutoplayLayoutBindingImpl. Like every code here it only
   * labels a switch case and a table value, so it matters only that it is positive and differs
   * from every other code.
   */
  private static final int AUTOPLAY_LAYOUT = 21;

  /**
   * Code 22, a carousel item layout with only a default-folder variant, bound by
   * CarouselItemBindingImpl.
   */
  private static final int CAROUSEL_ITEM = 22;

  /**
   * Code 23; its case accepts only the default tag. LANDSCAPE_CAROUSEL_SEEMORE_ITEM, code 113,
   * belongs to a different layout file with its own code and case, so the two never share a
   * binding.
   */
  private static final int CAROUSEL_SEEMORE_ITEM = 23;

  /**
   * Code 24. The portrait tag builds CreditBundleInfoLayoutBindingPortImpl and the default tag
   * builds CreditBundleInfoLayoutBindingImpl, so two classes serve one layout id.
   */
  private static final int CREDIT_BUNDLE_INFO_LAYOUT = 24;

  /**
   * Code 25, again split into a Port class for the portrait folder and a plain one for the default
   * folder.
   */
  private static final int DATA_MANAGEMENT_OPTION = 25;

  /**
   * Code 26; only the default-folder tag is accepted.
   */
  private static final int DATA_MANAGEMENT_SECTION = 26;

  /**
   * Code 27. Its case tests the default tag before the portrait one; the order has no effect,
   * because the two strings cannot both equal one tag.
   */
  private static final int DATA_MANAGEMENT_SUB_OPTION_ITEM = 27;

  /**
   * Code 28. Television, default and portrait variants each have their own binding class. All
   * three reach this one code because LAYOUT_CODE_BY_ID is keyed by the resource id, which Android
   * gives one layout file name regardless of the folder that holds it.
   */
  private static final int DETAILS_FRAGMENT = 28;

  /**
   * Code 29, a single-variant layout bound by DetailsFragmentUpdateBindingImpl.
   */
  private static final int DETAILS_FRAGMENT_UPDATE = 29;

  /**
   * Code 30; the default tag only, bound by DetailsTabLayoutBindingImpl.
   */
  private static final int DETAILS_TAB_LAYOUT = 30;

  /**
   * Code 31. Its case constructs BrowseScreenBinding, so here the class name does not follow the
   * layout name; search by this code to find where the layout is bound.
   */
  private static final int DETAILS_UPDATE_BUTTON_LAYOUT = 31;

  /**
   * Code 32; a single default tag, built as DetailsVamTopDetailsBindingImpl.
   */
  private static final int DETAILS_VAM_TOP_DETAILS = 32;

  /**
   * Code 33; the default tag only.
   */
  private static final int DISCOVER_TV_SERIES_BANNER_ITEM = 33;

  /**
   * Code 34. Default, portrait and television tags each select their own class, so three separate
   * binding classes wrap this one layout id.
   */
  private static final int DISCOVER_TV_SERIES_EPISODE_BUTTON = 34;

  /**
   * Code 35; a single default-folder variant bound by EpisodeItemBindingImpl.
   */
  private static final int EPISODE_ITEM = 35;

  /**
   * Code 36; a single default-folder variant bound by EpisodesTabExpandedLayoutBindingImpl.
   */
  private static final int EPISODES_TAB_EXPANDED_LAYOUT = 36;

  /**
   * Code 37. Its only accepted tag builds ContentDetailBindingImpl.
   */
  private static final int EXPANDED_DETAILS_TAB_LAYOUT = 37;

  /**
   * Code 38. Portrait and television tags get their own Port and Television classes, while the
   * default tag builds OverlayBindingImpl.
   */
  private static final int EXTRA_CAROUSEL_ITEM = 38;

  /**
   * Code 39; the default tag only.
   */
  private static final int EXTRAS_TAB_LAYOUT = 39;

  /**
   * Code 40; the default tag only, bound by ExtrasVamContentBindingImpl.
   */
  private static final int EXTRAS_VAM_CONTENT = 40;

  /**
   * Code 41; default and portrait tags, each with its own class.
   */
  private static final int FRAGMENT_AGE_VERIFICATION = 41;

  /**
   * Code 42; default and portrait tags, each with its own class.
   */
  private static final int FRAGMENT_EMAIL_ENTRY = 42;

  /**
   * Code 43. The layout file itself is named fragment_mdcim_sign_in_fragment, so its one accepted
   * tag ends in sign_in_fragment_0; the case builds SignInBindingImpl3.
   */
  private static final int FRAGMENT_MDCIM_SIGN_IN = 43;

  /**
   * Code 44; portrait and default variants with separate classes.
   */
  private static final int FRAGMENT_PASSWORD_ENTRY = 44;

  /**
   * Code 45, for fragment_reset_password; activity_reset_password is a separate file with code 11.
   */
  private static final int FRAGMENT_RESET_PASSWORD = 45;

  /**
   * Code 46. Television, portrait and default tags are all accepted. The file named search is a
   * different layout with its own code, SEARCH at 102.
   */
  private static final int FRAGMENT_SEARCH = 46;

  /**
   * Code 47; portrait and default variants.
   */
  private static final int FRAGMENT_SIGN_IN = 47;

  private static final int GETTING_STARTED = 4;

  /**
   * Code 48; the default tag only.
   */
  private static final int INFO_BANNER_LANDSCAPE = 48;

  /**
   * Code 49; the default tag only. The landscape and portrait banners are two separate layout
   * files, not folder variants of one file, which is why they take two codes instead of two tags
   * under one code.
   */
  private static final int INFO_BANNER_PORTRAIT = 49;

  /**
   * Code 5; television and default variants with separate classes.
   */
  private static final int LANGUAGE_SELECTION = 5;

  /**
   * Code 6. The portrait tag builds LoginScreenBinding2 and the default tag builds
   * LoginScreenBinding.
   */
  private static final int LOGIN = 6;

  /**
   * Code 50. Both its portrait and default tags construct DetailPanelBinding.
   */
  private static final int LOGIN_UI_MAIN = 50;

  /**
   * Code 7, the activity_main layout.
   */
  private static final int MAIN = 7;

  /**
   * Code 51; its single default tag builds ContentTileBinding.
   */
  private static final int MAIN_MENU = 51;

  /**
   * Code 52; the default tag only.
   */
  private static final int PAGE_BLANK_ITEM = 52;

  /**
   * Code 53; the default tag only.
   */
  private static final int PAGE_VERTICAL_GRID_VIEW_ITEM = 53;

  /**
   * Code 8. Portrait, default and television tags each have their own class.
   */
  private static final int PARTNER_EXIT = 8;

  /**
   * Code 54; the default tag only.
   */
  private static final int PLAYBACK_MOVIE_CONTROLS = 54;

  /**
   * Code 9; the default tag only.
   */
  private static final int PLAYBACK_SELECTION = 9;

  /**
   * Code 10; the default tag only.
   */
  private static final int POPUP = 10;

  /**
   * Code 55; default and portrait variants with separate classes.
   */
  private static final int PRIVACY_POLICY = 55;

  /**
   * Code 56; the default tag only.
   */
  private static final int PRODUCT_INFO_BANNER_TDP2 = 56;

  /**
   * Code 57; portrait and default variants with separate classes.
   */
  private static final int REDEEMED_CREDIT_INFO = 57;

  /**
   * Code 11, for activity_reset_password; FRAGMENT_RESET_PASSWORD, code 45, is a different layout
   * and shares nothing with this code.
   */
  private static final int RESET_PASSWORD = 11;

  /**
   * Code 127, well above the rest. Codes need not be contiguous: the table is sparse and a switch
   * needs only distinct constant labels, so the unused values 114 to 125 cost nothing.
   */
  private static final int SCROLLING_DETAIL = 127;

  /**
   * Code 128. Its case builds ContentPanelBindingImpl from the default tag only.
   */
  private static final int CONTENT_PANEL = 128;

  /**
   * Code 129; the single tag builds InfoTextBinding.
   */
  private static final int INFO_CARD = 129;

  /**
   * Code 130. The layout is the file named placeholder, and its case builds ThemeBindingImpl.
   */
  private static final int PLACEHOLDER = 130;

  /**
   * Code 58. Default and television variants, each with its own class; a portrait tag is not
   * accepted.
   */
  private static final int SEARCH_POPULAR_SEARCHES_CAROUSEL = 58;

  /**
   * Code 59. Default, television and portrait variants, each with its own class.
   */
  private static final int SEARCH_SEARCH_RESULTS_CAROUSEL = 59;

  /**
   * Code 12; portrait and default variants.
   */
  private static final int SELECT_LANGUAGE_TERRITORY = 12;

  /**
   * Code 60. Default, portrait and television tags all construct
   * SeriesDetailsFragmentBindingTelevisionImpl.
   */
  private static final int SERIES_DETAILS_FRAGMENT = 60;

  /**
   * Code 61; default and portrait variants.
   */
  private static final int SETTINGS_ACCOUNT_OPTIONS = 61;

  /**
   * Code 62; portrait and default variants.
   */
  private static final int SETTINGS_CREDIT_ITEM = 62;

  /**
   * Code 63; default, television and portrait variants, each with its own class.
   */
  private static final int SETTINGS_FRAGMENT = 63;

  /**
   * Code 64; default and portrait variants.
   */
  private static final int SETTINGS_HELP_ABOUT_OPTIONS = 64;

  /**
   * Code 65; default and portrait variants.
   */
  private static final int SETTINGS_LEGAL_OPTIONS = 65;

  /**
   * Code 66, a separate layout file from SETTINGS_LEGAL_OPTIONS, accepting the default tag only.
   */
  private static final int SETTINGS_NEW_LEGAL_OPTIONS = 66;

  /**
   * Code 67; the default tag only.
   */
  private static final int SETTINGS_NEW_PRIVACY_POLICY = 67;

  /**
   * Code 68; default and portrait variants.
   */
  private static final int SETTINGS_OPTIONAL_DATA_MAIN_OPTION = 68;

  /**
   * Code 69; portrait and default variants.
   */
  private static final int SETTINGS_OPTIONAL_DATA_SUB_OPTION = 69;

  /**
   * Code 70. Portrait and default tags both construct SettingsSubscriptionItemBindingImpl.
   */
  private static final int SETTINGS_SUBSCRIPTION_ITEM = 70;

  /**
   * Code 71; the default tag only.
   */
  private static final int SETTINGS_TRANSACTION_ITEM = 71;

  /**
   * Code 13, for activity_setup, with a portrait and a default variant.
   */
  private static final int SETUP = 13;

  /**
   * Code 14. The default tag is tested before the portrait one, and each builds its own class.
   */
  private static final int SIGN_IN = 14;

  /**
   * Code 72; the default tag only.
   */
  private static final int SIGN_IN_TOP_PORTRAIT_MENU_HEADER = 72;

  /**
   * Code 15; portrait and default variants.
   */
  private static final int SPLASH = 15;

  /**
   * Code 16. The default tag builds ActivityTemporaryPasswordBinding and the portrait tag builds
   * ActivityTemporaryPasswordPortBinding.
   */
  private static final int TEMPORARY_PASSWORD = 16;

  /**
   * Code 17; default, television and portrait variants.
   */
  private static final int TERMS_AND_CONDITIONS = 17;

  /**
   * Code 73; the default tag only.
   */
  private static final int TOP_DETAILS_LAYOUT = 73;

  /**
   * Code 18; portrait and default variants.
   */
  private static final int VERSION = 18;

  /**
   * 74 is the highest code of the alphabetical run; the fragment layouts added after it take 75 on.
   */
  private static final int VERTICAL_SEARCH_RESULT_ITEM = 74;

  /**
   * Code 19, the highest activity code; television, portrait and default tags each build their own
   * class.
   */
  private static final int WELCOME = 19;

  // Layouts that the app's fragments inflate through DataBindingUtil, codes 75 on.
  private static final int DESTINATION_FRAGMENT = 75;

  /**
   * Code 76; a single default tag.
   */
  private static final int DISCOVERY_TV_FRAGMENT = 76;

  /**
   * Code 77; a single default tag.
   */
  private static final int FRAGMENT_COMING_SOON = 77;

  /**
   * Code 78; default, portrait and television tags, each with its own class.
   */
  private static final int FRAGMENT_CONTENT_TO_REDEEM = 78;

  /**
   * Code 79; default, portrait and television tags, each with its own class.
   */
  private static final int FRAGMENT_IMAX_THEATER = 79;

  /**
   * Code 80; default and television variants.
   */
  private static final int FRAGMENT_MY_LIBRARY = 80;

  /**
   * Code 81; default and television variants.
   */
  private static final int FRAGMENT_PLAYLIST = 81;

  /**
   * Code 82; default and television variants.
   */
  private static final int FRAGMENT_PROMOTION = 82;

  /**
   * Code 83. Its default and television tags both build the Television class.
   */
  private static final int FRAGMENT_STUDIO_ACCESS = 83;

  /**
   * Code 84; the default tag only.
   */
  private static final int FRAGMENT_SUPER_PEOPLE = 84;

  /**
   * Code 85; default, portrait and television variants.
   */
  private static final int HOME_FRAGMENT = 85;

  // Layouts that discovery_tv_fragment includes, codes 86 on.
  private static final int DISCOVERY_DEFAULT_TOP_DETAILS = 86;

  /**
   * Code 87; the default tag only.
   */
  private static final int DISCOVERY_TOP_DETAILS = 87;

  /**
   * Code 88; the default tag only.
   */
  private static final int SPECIAL_IMAGE_CAROUSEL_ITEM = 88;

  /**
   * Code 89; the default tag only.
   */
  private static final int SPECIAL_IMAGE_SONY_CAROUSEL_ITEM = 89;

  // The download progress circle that details_fragment includes.
  private static final int DOWNLOAD_PROGRESS_CIRCLE = 90;

  // Rows and cards that the options, tab and carousel adapters inflate through their bindings.
  private static final int SWITCH_SETTING = 91;

  /**
   * Code 92; the single tag builds SwitchItemBinding3.
   */
  private static final int SWITCH_PANEL = 92;

  /**
   * Code 93, for the file switch_setting2; its case builds SettingsItemBinding3.
   */
  private static final int SWITCH_SETTING2 = 93;

  /**
   * Code 94. Its case builds SwitchRowBindingImpl, while SWITCH_SETTING, code 91, builds the
   * separate class SwitchRowBinding, so the two layouts return different types.
   */
  private static final int SWITCH_ITEM = 94;

  /**
   * Code 95; builds ItemCardBinding2.
   */
  private static final int ITEM_CARD = 95;

  /**
   * Code 96; builds ImageRowBindingImpl.
   */
  private static final int IMAGE_TEXT = 96;

  /**
   * Code 97; its case builds PlaybackBarBindingImpl.
   */
  private static final int LOADING_OVERLAY = 97;

  /**
   * Code 98, an activity layout numbered after the fragment groups rather than inside the 1 to 19
   * run; only uniqueness matters.
   */
  private static final int ACTIVITY_CREATE_ACCOUNT = 98;

  /**
   * Code 99; the default tag only.
   */
  private static final int ACTIVITY_PLAYER_DEBUG_SELECTION = 99;

  /**
   * Code 126, declared among the values near 100 but numbered just below SCROLLING_DETAIL;
   * declaration order has no effect on lookups.
   */
  private static final int DESTINATION_TOP_ITEM = 126;

  /**
   * Code 100; builds BaseMenuBinding.
   */
  private static final int BASE_MENU = 100;

  /**
   * Code 101; builds BaseGridBinding.
   */
  private static final int BASE_GRID = 101;

  /**
   * Code 102, for the layout file named search, distinct from fragment_search at 46; its case
   * builds SearchFragmentBinding.
   */
  private static final int SEARCH = 102;

  // Layouts whose code reads their views by id; each binds as a PlainLayoutBinding.
  private static final int FRAGMENT_MOVIE_DETAILS = 103;

  /**
   * Code 104; its case builds Tdp2FragmentBinding.
   */
  private static final int TDP2_FRAGMENT = 104;

  /**
   * Code 105; its case builds Tdp2DetailsBinding.
   */
  private static final int TDP2_DETAILS = 105;

  /**
   * Code 106; its case builds PlainLayoutBinding, as do codes 107, 108 and 109, so one binding
   * type serves several unrelated layouts.
   */
  private static final int TDP2_EXTRAS = 106;

  /**
   * Code 141, the second-highest code; its case builds CardItemBinding.
   */
  private static final int IMAGE_OVERLAY = 141;

  /**
   * Code 142, the highest code in the table; its case builds TrailerItemBindingImpl.
   */
  private static final int TRAILER_ITEM = 142;

  /**
   * Code 107; builds PlainLayoutBinding.
   */
  private static final int DETAILS_FRAGMENT_FRAGMENT = 107;

  /**
   * Code 108; builds PlainLayoutBinding.
   */
  private static final int ACTION_BANNER_PORTRAIT = 108;

  /**
   * Code 109; builds PlainLayoutBinding.
   */
  private static final int ACTION_BANNER_LANDSCAPE = 109;

  /**
   * Code 110; its case names ComingCarouselBindingImpl by its full package name instead of an
   * import.
   */
  private static final int COMING_CAROUSEL = 110;

  /**
   * Code 111; builds DiscoverCarouselItemBinding.
   */
  private static final int DISCOVER_CAROUSEL_ITEM = 111;

  /**
   * Code 112; builds LandscapeCarouselItemBindingImpl.
   */
  private static final int LANDSCAPE_CAROUSEL_ITEM = 112;

  /**
   * Code 113, the top of the unbroken run of values that begins at 75.
   */
  private static final int LANDSCAPE_CAROUSEL_SEEMORE_ITEM = 113;

  // Maps a layout resource id to the internal code used to pick its binding class.
  private static final SparseIntArray LAYOUT_CODE_BY_ID = new SparseIntArray(85);

  static {
    // Keys are R.layout ids, one per layout file. Every folder variant of a file shares that id,
    // so this table alone cannot tell portrait from default; the tag check in getDataBinder does
    // that. SparseIntArray.put with a key already present replaces the value, so a repeated layout
    // id would silently keep only the last code.
    LAYOUT_CODE_BY_ID.put(R.layout.activity_account_help, ACTIVITY_ACCOUNT_HELP);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_bravia_player, ACTIVITY_BRAVIA_PLAYER);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_data_management, ACTIVITY_DATA_MANAGEMENT);
    // GETTING_STARTED is 4, put here in file-name order between activity_data_management and
    // activity_language_selection.
    LAYOUT_CODE_BY_ID.put(R.layout.activity_getting_started, GETTING_STARTED);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_language_selection, LANGUAGE_SELECTION);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_login, LOGIN);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_main, MAIN);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_partner_exit, PARTNER_EXIT);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_playback_selection, PLAYBACK_SELECTION);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_popup, POPUP);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_reset_password, RESET_PASSWORD);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_select_language_territory, SELECT_LANGUAGE_TERRITORY);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_setup, SETUP);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_sign_in, SIGN_IN);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_splash, SPLASH);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_temporary_password, TEMPORARY_PASSWORD);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_terms_and_conditions, TERMS_AND_CONDITIONS);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_version, VERSION);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_welcome, WELCOME);
    // From here the values move to 20 and above. Put order has no effect on lookups, because
    // SparseIntArray keeps its keys sorted and finds them by binary search.
    LAYOUT_CODE_BY_ID.put(R.layout.audio_quality_layout, AUDIO_QUALITY_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.autoplay_layout, AUTOPLAY_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.carousel_item, CAROUSEL_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.carousel_seemore_item, CAROUSEL_SEEMORE_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.credit_bundle_info_layout, CREDIT_BUNDLE_INFO_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.data_management_option, DATA_MANAGEMENT_OPTION);
    LAYOUT_CODE_BY_ID.put(R.layout.data_management_section, DATA_MANAGEMENT_SECTION);
    LAYOUT_CODE_BY_ID.put(R.layout.data_management_sub_option_item, DATA_MANAGEMENT_SUB_OPTION_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.details_fragment, DETAILS_FRAGMENT);
    LAYOUT_CODE_BY_ID.put(R.layout.details_fragment_update, DETAILS_FRAGMENT_UPDATE);
    LAYOUT_CODE_BY_ID.put(R.layout.details_tab_layout, DETAILS_TAB_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.details_update_button_layout, DETAILS_UPDATE_BUTTON_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.details_vam_top_details, DETAILS_VAM_TOP_DETAILS);
    LAYOUT_CODE_BY_ID.put(R.layout.discover_tv_series_banner_item, DISCOVER_TV_SERIES_BANNER_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.discover_tv_series_episode_button, DISCOVER_TV_SERIES_EPISODE_BUTTON);
    LAYOUT_CODE_BY_ID.put(R.layout.episode_item, EPISODE_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.episodes_tab_expanded_layout, EPISODES_TAB_EXPANDED_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.expanded_details_tab_layout, EXPANDED_DETAILS_TAB_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.extra_carousel_item, EXTRA_CAROUSEL_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.extras_tab_layout, EXTRAS_TAB_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.extras_vam_content, EXTRAS_VAM_CONTENT);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_age_verification, FRAGMENT_AGE_VERIFICATION);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_email_entry, FRAGMENT_EMAIL_ENTRY);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_mdcim_sign_in_fragment, FRAGMENT_MDCIM_SIGN_IN);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_password_entry, FRAGMENT_PASSWORD_ENTRY);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_reset_password, FRAGMENT_RESET_PASSWORD);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_search, FRAGMENT_SEARCH);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_sign_in, FRAGMENT_SIGN_IN);
    LAYOUT_CODE_BY_ID.put(R.layout.info_banner_landscape, INFO_BANNER_LANDSCAPE);
    LAYOUT_CODE_BY_ID.put(R.layout.info_banner_portrait, INFO_BANNER_PORTRAIT);
    LAYOUT_CODE_BY_ID.put(R.layout.login_ui_main, LOGIN_UI_MAIN);
    LAYOUT_CODE_BY_ID.put(R.layout.main_menu, MAIN_MENU);
    LAYOUT_CODE_BY_ID.put(R.layout.page_blank_item, PAGE_BLANK_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.page_vertical_grid_view_item, PAGE_VERTICAL_GRID_VIEW_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.playback_movie_controls, PLAYBACK_MOVIE_CONTROLS);
    LAYOUT_CODE_BY_ID.put(R.layout.privacy_policy, PRIVACY_POLICY);
    LAYOUT_CODE_BY_ID.put(R.layout.product_info_banner_tdp2, PRODUCT_INFO_BANNER_TDP2);
    LAYOUT_CODE_BY_ID.put(R.layout.redeemed_credit_info, REDEEMED_CREDIT_INFO);
    LAYOUT_CODE_BY_ID.put(R.layout.search_popular_searches_carousel, SEARCH_POPULAR_SEARCHES_CAROUSEL);
    LAYOUT_CODE_BY_ID.put(R.layout.search_search_results_carousel, SEARCH_SEARCH_RESULTS_CAROUSEL);
    LAYOUT_CODE_BY_ID.put(R.layout.series_details_fragment, SERIES_DETAILS_FRAGMENT);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_account_options, SETTINGS_ACCOUNT_OPTIONS);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_credit_item, SETTINGS_CREDIT_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_fragment, SETTINGS_FRAGMENT);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_help_about_options, SETTINGS_HELP_ABOUT_OPTIONS);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_legal_options, SETTINGS_LEGAL_OPTIONS);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_new_legal_options, SETTINGS_NEW_LEGAL_OPTIONS);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_new_privacy_policy, SETTINGS_NEW_PRIVACY_POLICY);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_optional_data_main_option, SETTINGS_OPTIONAL_DATA_MAIN_OPTION);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_optional_data_sub_option, SETTINGS_OPTIONAL_DATA_SUB_OPTION);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_subscription_item, SETTINGS_SUBSCRIPTION_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.settings_transaction_item, SETTINGS_TRANSACTION_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.sign_in_top_portrait_menu_header, SIGN_IN_TOP_PORTRAIT_MENU_HEADER);
    LAYOUT_CODE_BY_ID.put(R.layout.top_details_layout, TOP_DETAILS_LAYOUT);
    LAYOUT_CODE_BY_ID.put(R.layout.vertical_search_result_item, VERTICAL_SEARCH_RESULT_ITEM);
    // Codes 75 to 85 are put from here.
    LAYOUT_CODE_BY_ID.put(R.layout.destination_fragment, DESTINATION_FRAGMENT);
    LAYOUT_CODE_BY_ID.put(R.layout.discovery_tv_fragment, DISCOVERY_TV_FRAGMENT);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_coming_soon, FRAGMENT_COMING_SOON);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_content_to_redeem, FRAGMENT_CONTENT_TO_REDEEM);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_imax_theater, FRAGMENT_IMAX_THEATER);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_my_library, FRAGMENT_MY_LIBRARY);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_playlist, FRAGMENT_PLAYLIST);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_promotion, FRAGMENT_PROMOTION);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_studio_access, FRAGMENT_STUDIO_ACCESS);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_super_people, FRAGMENT_SUPER_PEOPLE);
    LAYOUT_CODE_BY_ID.put(R.layout.home_fragment, HOME_FRAGMENT);
    // Codes 86 to 89 follow.
    LAYOUT_CODE_BY_ID.put(R.layout.discovery_default_top_details, DISCOVERY_DEFAULT_TOP_DETAILS);
    LAYOUT_CODE_BY_ID.put(R.layout.discovery_top_details, DISCOVERY_TOP_DETAILS);
    LAYOUT_CODE_BY_ID.put(R.layout.special_image_carousel_item, SPECIAL_IMAGE_CAROUSEL_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.special_image_sony_carousel_item, SPECIAL_IMAGE_SONY_CAROUSEL_ITEM);
    // Code 90.
    LAYOUT_CODE_BY_ID.put(R.layout.download_progress_circle, DOWNLOAD_PROGRESS_CIRCLE);
    LAYOUT_CODE_BY_ID.put(R.layout.switch_setting, SWITCH_SETTING);
    LAYOUT_CODE_BY_ID.put(R.layout.switch_panel, SWITCH_PANEL);
    LAYOUT_CODE_BY_ID.put(R.layout.switch_setting2, SWITCH_SETTING2);
    LAYOUT_CODE_BY_ID.put(R.layout.switch_item, SWITCH_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.item_card, ITEM_CARD);
    LAYOUT_CODE_BY_ID.put(R.layout.image_text, IMAGE_TEXT);
    // CONTENT_PANEL, INFO_CARD and PLACEHOLDER carry codes 128 to 130 but are put here, between
    // codes 96 and 97.
    LAYOUT_CODE_BY_ID.put(R.layout.content_panel, CONTENT_PANEL);
    LAYOUT_CODE_BY_ID.put(R.layout.info_card, INFO_CARD);
    LAYOUT_CODE_BY_ID.put(R.layout.placeholder, PLACEHOLDER);
    LAYOUT_CODE_BY_ID.put(R.layout.loading_overlay, LOADING_OVERLAY);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_create_account, ACTIVITY_CREATE_ACCOUNT);
    LAYOUT_CODE_BY_ID.put(R.layout.activity_player_debug_selection, ACTIVITY_PLAYER_DEBUG_SELECTION);
    // DESTINATION_TOP_ITEM, 126, and SCROLLING_DETAIL, 127, are put between 99 and 100.
    LAYOUT_CODE_BY_ID.put(R.layout.destination_top_item, DESTINATION_TOP_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.scrolling_detail, SCROLLING_DETAIL);
    LAYOUT_CODE_BY_ID.put(R.layout.base_menu, BASE_MENU);
    LAYOUT_CODE_BY_ID.put(R.layout.base_grid, BASE_GRID);
    LAYOUT_CODE_BY_ID.put(R.layout.search, SEARCH);
    LAYOUT_CODE_BY_ID.put(R.layout.fragment_movie_details, FRAGMENT_MOVIE_DETAILS);
    LAYOUT_CODE_BY_ID.put(R.layout.tdp2_fragment, TDP2_FRAGMENT);
    LAYOUT_CODE_BY_ID.put(R.layout.tdp2_details, TDP2_DETAILS);
    LAYOUT_CODE_BY_ID.put(R.layout.tdp2_extras, TDP2_EXTRAS);
    // IMAGE_OVERLAY, 141, is put amid the values near 100.
    LAYOUT_CODE_BY_ID.put(R.layout.image_overlay, IMAGE_OVERLAY);
    LAYOUT_CODE_BY_ID.put(R.layout.details_fragment_fragment, DETAILS_FRAGMENT_FRAGMENT);
    LAYOUT_CODE_BY_ID.put(R.layout.action_banner_portrait, ACTION_BANNER_PORTRAIT);
    LAYOUT_CODE_BY_ID.put(R.layout.action_banner_landscape, ACTION_BANNER_LANDSCAPE);
    LAYOUT_CODE_BY_ID.put(R.layout.coming_carousel, COMING_CAROUSEL);
    LAYOUT_CODE_BY_ID.put(R.layout.discover_carousel_item, DISCOVER_CAROUSEL_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.landscape_carousel_item, LANDSCAPE_CAROUSEL_ITEM);
    LAYOUT_CODE_BY_ID.put(R.layout.landscape_carousel_seemore_item, LANDSCAPE_CAROUSEL_SEEMORE_ITEM);
    // TRAILER_ITEM, 142, is the last put. Codes in the table run from 1 to 142 and leave 114 to
    // 125 and 131 to 140 unused, which neither the sparse table nor the switch minds.
    LAYOUT_CODE_BY_ID.put(R.layout.trailer_item, TRAILER_ITEM);
    // 85 entries in total, codes 1 to 85 with none skipped.
  }

  /**
   * Called by the data binding runtime with a root view and the layout id it came from.
   * SparseIntArray.get returns 0 for a missing key, so any id never put in LAYOUT_CODE_BY_ID takes
   * the path that returns null, which lets the runtime try the mappers from collectDependencies.
   * For a known id, the root view must carry a tag that names its folder variant, and that tag
   * picks the binding class; every call constructs a new binding and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: R.layout.activity_welcome gives 19, while a layout id never put in the
    // table, such as one from another module, gives 0.
    int localizedLayoutId = LAYOUT_CODE_BY_ID.get(layoutId);
    // 0 stands for unknown, which is why every code constant is 1 or more.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; the tags of child views play no part here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a folder variant, so this throws
      // rather than guessing one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag names the resource folder variant, which selects the binding class.
      switch(localizedLayoutId) {
        // Each case compares string literals with literal.equals(tag), which is false for any tag
        // that is not a String with exactly that text, so an unexpected tag object falls through
        // to the throw. Every case ends in a return or a throw, so no case runs into the next.
        // Here the only accepted tag builds MediaItemBindingImpl.
        case  ACTIVITY_ACCOUNT_HELP: {
          // Tags have the form folder/layoutname_0, as in layout/activity_account_help_0; the
          // folder part is what separates variants of one layout.
          if ("layout/activity_account_help_0".equals(tag)) {
            return new MediaItemBindingImpl(component, (View) view);
          }
          // A known layout id with an unlisted tag ends here. The message appends the tag's
          // toString, so the rejected value shows in the crash.
          throw new IllegalArgumentException("The tag for activity_account_help is invalid. Received: " + tag);
        }
        // A single default-folder tag, bound by MainActivityBinding.
        case  ACTIVITY_BRAVIA_PLAYER: {
          if ("layout/activity_bravia_player_0".equals(tag)) {
            return new MainActivityBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_bravia_player is invalid. Received: " + tag);
        }
        // Both accepted tags lead to the same class. The portrait tag still has to be listed,
        // because any tag missing from this list throws below.
        case  ACTIVITY_DATA_MANAGEMENT: {
          if ("layout-port/activity_data_management_0".equals(tag)) {
            return new ActivityDataManagementBindingImpl(component, (View) view);
          }
          if ("layout/activity_data_management_0".equals(tag)) {
            return new ActivityDataManagementBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_data_management is invalid. Received: " + tag);
        }
        // Two folders, two classes: layout-port/activity_getting_started_0 gives SignInBindingImpl
        // and layout/activity_getting_started_0 gives SignInStatusBindingImpl, so the class a
        // caller receives depends on which folder the device loaded.
        case  GETTING_STARTED: {
          if ("layout-port/activity_getting_started_0".equals(tag)) {
            return new SignInBindingImpl(component, (View) view);
          }
          if ("layout/activity_getting_started_0".equals(tag)) {
            return new SignInStatusBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_getting_started is invalid. Received: " + tag);
        }
        // The television variant is tested first, then the default one; a portrait tag is not
        // listed and would throw.
        case  LANGUAGE_SELECTION: {
          if ("layout-television/activity_language_selection_0".equals(tag)) {
            return new ActivityLanguageSelectionBindingTelevisionImpl(component, (View) view);
          }
          if ("layout/activity_language_selection_0".equals(tag)) {
            return new ActivityLanguageSelectionBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tag);
        }
        // The portrait tag yields LoginScreenBinding2 and the default tag yields
        // LoginScreenBinding.
        case  LOGIN: {
          if ("layout-port/activity_login_0".equals(tag)) {
            return new LoginScreenBinding2(component, (View) view);
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginScreenBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Three variants, television, portrait and default, with the same views, bound by one
        // class. A tag from any other folder throws even though the layout id matched.
        case  MAIN: {
          if ("layout-television/activity_main_0".equals(tag)) {
            return new ActivityMainBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-port/activity_main_0".equals(tag)) {
            return new ActivityMainBindingTelevisionImpl(component, (View) view);
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Three folders, three classes. The tests run portrait, default, television, and the first
        // exact match returns at once.
        case  PARTNER_EXIT: {
          if ("layout-port/activity_partner_exit_0".equals(tag)) {
            return new ActivityPartnerExitBindingPortImpl(component, (View) view);
          }
          if ("layout/activity_partner_exit_0".equals(tag)) {
            return new ActivityPartnerExitBindingImpl(component, (View) view);
          }
          if ("layout-television/activity_partner_exit_0".equals(tag)) {
            return new ActivityPartnerExitBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_exit is invalid. Received: " + tag);
        }
        // Only the default tag is accepted.
        case  PLAYBACK_SELECTION: {
          if ("layout/activity_playback_selection_0".equals(tag)) {
            return new ActivityPlaybackSelectionBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_playback_selection is invalid. Received: " + tag);
        }
        // Only the default tag is accepted, bound by ActivityPopupBindingImpl.
        case  POPUP: {
          if ("layout/activity_popup_0".equals(tag)) {
            return new ActivityPopupBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_popup is invalid. Received: " + tag);
        }
        // Portrait is tested, then default, and each has its own class.
        case  RESET_PASSWORD: {
          if ("layout-port/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingPortImpl(component, (View) view);
          }
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        // The portrait tag builds ActivitySelectLanguageTerritoryBindingPortImpl and the default
        // tag builds ActivitySelectLanguageTerritoryBindingImpl.
        case  SELECT_LANGUAGE_TERRITORY: {
          if ("layout-port/activity_select_language_territory_0".equals(tag)) {
            return new ActivitySelectLanguageTerritoryBindingPortImpl(component, (View) view);
          }
          if ("layout/activity_select_language_territory_0".equals(tag)) {
            return new ActivitySelectLanguageTerritoryBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language_territory is invalid. Received: " + tag);
        }
        // Trace: code 13 with tag layout-port/activity_setup_0 returns
        // ActivitySetupBindingPortImpl from the first test. With
        // layout-television/activity_setup_0 neither test matches and the throw below runs,
        // although getLayoutId would also have returned 0 for that tag.
        case  SETUP: {
          if ("layout-port/activity_setup_0".equals(tag)) {
            return new ActivitySetupBindingPortImpl(component, (View) view);
          }
          if ("layout/activity_setup_0".equals(tag)) {
            return new ActivitySetupBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
        }
        // The default tag is tested first and the portrait tag second.
        case  SIGN_IN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, (View) view);
          }
          if ("layout-port/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        // Portrait, then default.
        case  SPLASH: {
          if ("layout-port/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingPortImpl(component, (View) view);
          }
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The bindings of ValidatedInputViewModel, which TemporaryPasswordActivity binds.
        case  TEMPORARY_PASSWORD: {
          if ("layout/activity_temporary_password_0".equals(tag)) {
            return new ActivityTemporaryPasswordBinding(component, (View) view);
          }
          if ("layout-port/activity_temporary_password_0".equals(tag)) {
            return new ActivityTemporaryPasswordPortBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_temporary_password is invalid. Received: " + tag);
        }
        // Default, television and portrait, each with its own class.
        case  TERMS_AND_CONDITIONS: {
          if ("layout/activity_terms_and_conditions_0".equals(tag)) {
            return new ActivityTermsAndConditionsBindingImpl(component, (View) view);
          }
          if ("layout-television/activity_terms_and_conditions_0".equals(tag)) {
            return new ActivityTermsAndConditionsBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-port/activity_terms_and_conditions_0".equals(tag)) {
            return new ActivityTermsAndConditionsBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_and_conditions is invalid. Received: " + tag);
        }
        // Portrait, then default.
        case  VERSION: {
          if ("layout-port/activity_version_0".equals(tag)) {
            return new ActivityVersionBindingPortImpl(component, (View) view);
          }
          if ("layout/activity_version_0".equals(tag)) {
            return new ActivityVersionBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
        }
        // Television, portrait, default; three classes for one layout.
        case  WELCOME: {
          if ("layout-television/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-port/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingPortImpl(component, (View) view);
          }
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // A single default tag, bound by AudioQualityLayoutBindingImpl.
        case  AUDIO_QUALITY_LAYOUT: {
          if ("layout/audio_quality_layout_0".equals(tag)) {
            return new AudioQualityLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for audio_quality_layout is invalid. Received: " + tag);
        }
        case  AUTOPLAY_LAYOUT: {
          if ("layout/autoplay_layout_0".equals(tag)) {
            return new AutoplayLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for autoplay_layout is invalid. Received: " + tag);
        }
        // Item layouts like this one can be bound once per row; each call builds a new
        // CarouselItemBindingImpl.
        case  CAROUSEL_ITEM: {
          if ("layout/carousel_item_0".equals(tag)) {
            return new CarouselItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for carousel_item is invalid. Received: " + tag);
        }
        case  CAROUSEL_SEEMORE_ITEM: {
          if ("layout/carousel_seemore_item_0".equals(tag)) {
            return new CarouselSeemoreItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for carousel_seemore_item is invalid. Received: " + tag);
        }
        // The portrait tag is tested first, then the default.
        case  CREDIT_BUNDLE_INFO_LAYOUT: {
          if ("layout-port/credit_bundle_info_layout_0".equals(tag)) {
            return new CreditBundleInfoLayoutBindingPortImpl(component, (View) view);
          }
          if ("layout/credit_bundle_info_layout_0".equals(tag)) {
            return new CreditBundleInfoLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for credit_bundle_info_layout is invalid. Received: " + tag);
        }
        // Portrait gives the Port class, default the plain one.
        case  DATA_MANAGEMENT_OPTION: {
          if ("layout-port/data_management_option_0".equals(tag)) {
            return new DataManagementOptionBindingPortImpl(component, (View) view);
          }
          if ("layout/data_management_option_0".equals(tag)) {
            return new DataManagementOptionBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for data_management_option is invalid. Received: " + tag);
        }
        case  DATA_MANAGEMENT_SECTION: {
          if ("layout/data_management_section_0".equals(tag)) {
            return new DataManagementSectionBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for data_management_section is invalid. Received: " + tag);
        }
        case  DATA_MANAGEMENT_SUB_OPTION_ITEM: {
          if ("layout/data_management_sub_option_item_0".equals(tag)) {
            return new DataManagementSubOptionItemBindingImpl(component, (View) view);
          }
          if ("layout-port/data_management_sub_option_item_0".equals(tag)) {
            return new DataManagementSubOptionItemBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for data_management_sub_option_item is invalid. Received: " + tag);
        }
        // Television, default, portrait; each folder gets its own class.
        case  DETAILS_FRAGMENT: {
          if ("layout-television/details_fragment_0".equals(tag)) {
            return new DetailsFragmentBindingTelevisionImpl(component, (View) view);
          }
          if ("layout/details_fragment_0".equals(tag)) {
            return new DetailsFragmentBindingImpl(component, (View) view);
          }
          if ("layout-port/details_fragment_0".equals(tag)) {
            return new DetailsFragmentBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for details_fragment is invalid. Received: " + tag);
        }
        case  DETAILS_FRAGMENT_UPDATE: {
          if ("layout/details_fragment_update_0".equals(tag)) {
            return new DetailsFragmentUpdateBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for details_fragment_update is invalid. Received: " + tag);
        }
        case  DETAILS_TAB_LAYOUT: {
          if ("layout/details_tab_layout_0".equals(tag)) {
            return new DetailsTabLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for details_tab_layout is invalid. Received: " + tag);
        }
        // The default tag builds BrowseScreenBinding.
        case  DETAILS_UPDATE_BUTTON_LAYOUT: {
          if ("layout/details_update_button_layout_0".equals(tag)) {
            return new BrowseScreenBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for details_update_button_layout is invalid. Received: " + tag);
        }
        case  DETAILS_VAM_TOP_DETAILS: {
          if ("layout/details_vam_top_details_0".equals(tag)) {
            return new DetailsVamTopDetailsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for details_vam_top_details is invalid. Received: " + tag);
        }
        case  DISCOVER_TV_SERIES_BANNER_ITEM: {
          if ("layout/discover_tv_series_banner_item_0".equals(tag)) {
            return new DiscoverTvSeriesBannerItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for discover_tv_series_banner_item is invalid. Received: " + tag);
        }
        // Default, portrait and television each build their own class.
        case  DISCOVER_TV_SERIES_EPISODE_BUTTON: {
          if ("layout/discover_tv_series_episode_button_0".equals(tag)) {
            return new DiscoverTvSeriesEpisodeButtonBindingImpl(component, (View) view);
          }
          if ("layout-port/discover_tv_series_episode_button_0".equals(tag)) {
            return new DiscoverTvSeriesEpisodeButtonBindingPortImpl(component, (View) view);
          }
          if ("layout-television/discover_tv_series_episode_button_0".equals(tag)) {
            return new DiscoverTvSeriesEpisodeButtonBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for discover_tv_series_episode_button is invalid. Received: " + tag);
        }
        case  EPISODE_ITEM: {
          if ("layout/episode_item_0".equals(tag)) {
            return new EpisodeItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for episode_item is invalid. Received: " + tag);
        }
        case  EPISODES_TAB_EXPANDED_LAYOUT: {
          if ("layout/episodes_tab_expanded_layout_0".equals(tag)) {
            return new EpisodesTabExpandedLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for episodes_tab_expanded_layout is invalid. Received: " + tag);
        }
        // The one accepted tag builds ContentDetailBindingImpl.
        case  EXPANDED_DETAILS_TAB_LAYOUT: {
          if ("layout/expanded_details_tab_layout_0".equals(tag)) {
            return new ContentDetailBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for expanded_details_tab_layout is invalid. Received: " + tag);
        }
        // The portrait and television tags build the Port and Television classes; the default tag
        // builds OverlayBindingImpl.
        case  EXTRA_CAROUSEL_ITEM: {
          if ("layout-port/extra_carousel_item_0".equals(tag)) {
            return new ExtraCarouselItemBindingPortImpl(component, (View) view);
          }
          if ("layout-television/extra_carousel_item_0".equals(tag)) {
            return new ExtraCarouselItemBindingTelevisionImpl(component, (View) view);
          }
          if ("layout/extra_carousel_item_0".equals(tag)) {
            return new OverlayBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for extra_carousel_item is invalid. Received: " + tag);
        }
        case  EXTRAS_TAB_LAYOUT: {
          if ("layout/extras_tab_layout_0".equals(tag)) {
            return new ExtrasTabLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for extras_tab_layout is invalid. Received: " + tag);
        }
        case  EXTRAS_VAM_CONTENT: {
          if ("layout/extras_vam_content_0".equals(tag)) {
            return new ExtrasVamContentBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for extras_vam_content is invalid. Received: " + tag);
        }
        // Default first, portrait second.
        case  FRAGMENT_AGE_VERIFICATION: {
          if ("layout/fragment_age_verification_0".equals(tag)) {
            return new FragmentAgeVerificationBindingImpl(component, (View) view);
          }
          if ("layout-port/fragment_age_verification_0".equals(tag)) {
            return new FragmentAgeVerificationBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_age_verification is invalid. Received: " + tag);
        }
        case  FRAGMENT_EMAIL_ENTRY: {
          if ("layout/fragment_email_entry_0".equals(tag)) {
            return new FragmentEmailEntryBindingImpl(component, (View) view);
          }
          if ("layout-port/fragment_email_entry_0".equals(tag)) {
            return new FragmentEmailEntryBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_entry is invalid. Received: " + tag);
        }
        // The tag keeps the whole file name, fragment_mdcim_sign_in_fragment, so the literal ends
        // in _fragment_0.
        case  FRAGMENT_MDCIM_SIGN_IN: {
          if ("layout/fragment_mdcim_sign_in_fragment_0".equals(tag)) {
            return new SignInBindingImpl3(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_mdcim_sign_in_fragment is invalid. Received: " + tag);
        }
        case  FRAGMENT_PASSWORD_ENTRY: {
          if ("layout-port/fragment_password_entry_0".equals(tag)) {
            return new FragmentPasswordEntryBindingPortImpl(component, (View) view);
          }
          if ("layout/fragment_password_entry_0".equals(tag)) {
            return new FragmentPasswordEntryBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_entry is invalid. Received: " + tag);
        }
        case  FRAGMENT_RESET_PASSWORD: {
          if ("layout-port/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingPortImpl(component, (View) view);
          }
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        // Television, portrait, default; three classes.
        case  FRAGMENT_SEARCH: {
          if ("layout-television/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-port/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingPortImpl(component, (View) view);
          }
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  FRAGMENT_SIGN_IN: {
          if ("layout-port/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingPortImpl(component, (View) view);
          }
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  INFO_BANNER_LANDSCAPE: {
          if ("layout/info_banner_landscape_0".equals(tag)) {
            return new InfoBannerLandscapeBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for info_banner_landscape is invalid. Received: " + tag);
        }
        case  INFO_BANNER_PORTRAIT: {
          if ("layout/info_banner_portrait_0".equals(tag)) {
            return new InfoBannerPortraitBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for info_banner_portrait is invalid. Received: " + tag);
        }
        // Portrait and default both build DetailPanelBinding, so the two variants bind the same
        // way.
        case  LOGIN_UI_MAIN: {
          if ("layout-port/login_ui_main_0".equals(tag)) {
            return new DetailPanelBinding(component, (View) view);
          }
          if ("layout/login_ui_main_0".equals(tag)) {
            return new DetailPanelBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for login_ui_main is invalid. Received: " + tag);
        }
        // The single tag builds ContentTileBinding.
        case  MAIN_MENU: {
          if ("layout/main_menu_0".equals(tag)) {
            return new ContentTileBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for main_menu is invalid. Received: " + tag);
        }
        case  PAGE_BLANK_ITEM: {
          if ("layout/page_blank_item_0".equals(tag)) {
            return new PageBlankItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for page_blank_item is invalid. Received: " + tag);
        }
        case  PAGE_VERTICAL_GRID_VIEW_ITEM: {
          if ("layout/page_vertical_grid_view_item_0".equals(tag)) {
            return new PageVerticalGridViewItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for page_vertical_grid_view_item is invalid. Received: " + tag);
        }
        case  PLAYBACK_MOVIE_CONTROLS: {
          if ("layout/playback_movie_controls_0".equals(tag)) {
            return new PlaybackMovieControlsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for playback_movie_controls is invalid. Received: " + tag);
        }
        // Default first, portrait second.
        case  PRIVACY_POLICY: {
          if ("layout/privacy_policy_0".equals(tag)) {
            return new PrivacyPolicyBindingImpl(component, (View) view);
          }
          if ("layout-port/privacy_policy_0".equals(tag)) {
            return new PrivacyPolicyBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy is invalid. Received: " + tag);
        }
        case  PRODUCT_INFO_BANNER_TDP2: {
          if ("layout/product_info_banner_tdp2_0".equals(tag)) {
            return new ProductInfoBannerTdp2BindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for product_info_banner_tdp2 is invalid. Received: " + tag);
        }
        // Portrait, then default.
        case  REDEEMED_CREDIT_INFO: {
          if ("layout-port/redeemed_credit_info_0".equals(tag)) {
            return new RedeemedCreditInfoBindingPortImpl(component, (View) view);
          }
          if ("layout/redeemed_credit_info_0".equals(tag)) {
            return new RedeemedCreditInfoBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for redeemed_credit_info is invalid. Received: " + tag);
        }
        // Default and television only; a portrait tag for this layout throws.
        case  SEARCH_POPULAR_SEARCHES_CAROUSEL: {
          if ("layout/search_popular_searches_carousel_0".equals(tag)) {
            return new SearchPopularSearchesCarouselBindingImpl(component, (View) view);
          }
          if ("layout-television/search_popular_searches_carousel_0".equals(tag)) {
            return new SearchPopularSearchesCarouselBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for search_popular_searches_carousel is invalid. Received: " + tag);
        }
        // Default, television, portrait; three classes.
        case  SEARCH_SEARCH_RESULTS_CAROUSEL: {
          if ("layout/search_search_results_carousel_0".equals(tag)) {
            return new SearchSearchResultsCarouselBindingImpl(component, (View) view);
          }
          if ("layout-television/search_search_results_carousel_0".equals(tag)) {
            return new SearchSearchResultsCarouselBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-port/search_search_results_carousel_0".equals(tag)) {
            return new SearchSearchResultsCarouselBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for search_search_results_carousel is invalid. Received: " + tag);
        }
        // All three accepted folders construct SeriesDetailsFragmentBindingTelevisionImpl, so a
        // portrait device gets the same class as a television.
        case  SERIES_DETAILS_FRAGMENT: {
          if ("layout/series_details_fragment_0".equals(tag)) {
            return new SeriesDetailsFragmentBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-port/series_details_fragment_0".equals(tag)) {
            return new SeriesDetailsFragmentBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-television/series_details_fragment_0".equals(tag)) {
            return new SeriesDetailsFragmentBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for series_details_fragment is invalid. Received: " + tag);
        }
        case  SETTINGS_ACCOUNT_OPTIONS: {
          if ("layout/settings_account_options_0".equals(tag)) {
            return new SettingsAccountOptionsBindingImpl(component, (View) view);
          }
          if ("layout-port/settings_account_options_0".equals(tag)) {
            return new SettingsAccountOptionsBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_account_options is invalid. Received: " + tag);
        }
        case  SETTINGS_CREDIT_ITEM: {
          if ("layout-port/settings_credit_item_0".equals(tag)) {
            return new SettingsCreditItemBindingPortImpl(component, (View) view);
          }
          if ("layout/settings_credit_item_0".equals(tag)) {
            return new SettingsCreditItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_credit_item is invalid. Received: " + tag);
        }
        // Default, television, portrait; three classes.
        case  SETTINGS_FRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, (View) view);
          }
          if ("layout-television/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-port/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  SETTINGS_HELP_ABOUT_OPTIONS: {
          if ("layout/settings_help_about_options_0".equals(tag)) {
            return new SettingsHelpAboutOptionsBindingImpl(component, (View) view);
          }
          if ("layout-port/settings_help_about_options_0".equals(tag)) {
            return new SettingsHelpAboutOptionsBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_help_about_options is invalid. Received: " + tag);
        }
        case  SETTINGS_LEGAL_OPTIONS: {
          if ("layout/settings_legal_options_0".equals(tag)) {
            return new SettingsLegalOptionsBindingImpl(component, (View) view);
          }
          if ("layout-port/settings_legal_options_0".equals(tag)) {
            return new SettingsLegalOptionsBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_legal_options is invalid. Received: " + tag);
        }
        case  SETTINGS_NEW_LEGAL_OPTIONS: {
          if ("layout/settings_new_legal_options_0".equals(tag)) {
            return new SettingsNewLegalOptionsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_new_legal_options is invalid. Received: " + tag);
        }
        case  SETTINGS_NEW_PRIVACY_POLICY: {
          if ("layout/settings_new_privacy_policy_0".equals(tag)) {
            return new SettingsNewPrivacyPolicyBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_new_privacy_policy is invalid. Received: " + tag);
        }
        case  SETTINGS_OPTIONAL_DATA_MAIN_OPTION: {
          if ("layout/settings_optional_data_main_option_0".equals(tag)) {
            return new SettingsOptionalDataMainOptionBindingImpl(component, (View) view);
          }
          if ("layout-port/settings_optional_data_main_option_0".equals(tag)) {
            return new SettingsOptionalDataMainOptionBindingPortImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_optional_data_main_option is invalid. Received: " + tag);
        }
        case  SETTINGS_OPTIONAL_DATA_SUB_OPTION: {
          if ("layout-port/settings_optional_data_sub_option_0".equals(tag)) {
            return new SettingsOptionalDataSubOptionBindingPortImpl(component, (View) view);
          }
          if ("layout/settings_optional_data_sub_option_0".equals(tag)) {
            return new SettingsOptionalDataSubOptionBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_optional_data_sub_option is invalid. Received: " + tag);
        }
        // Both folders construct SettingsSubscriptionItemBindingImpl.
        case  SETTINGS_SUBSCRIPTION_ITEM: {
          if ("layout-port/settings_subscription_item_0".equals(tag)) {
            return new SettingsSubscriptionItemBindingImpl(component, (View) view);
          }
          if ("layout/settings_subscription_item_0".equals(tag)) {
            return new SettingsSubscriptionItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_subscription_item is invalid. Received: " + tag);
        }
        case  SETTINGS_TRANSACTION_ITEM: {
          if ("layout/settings_transaction_item_0".equals(tag)) {
            return new SettingsTransactionItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for settings_transaction_item is invalid. Received: " + tag);
        }
        case  SIGN_IN_TOP_PORTRAIT_MENU_HEADER: {
          if ("layout/sign_in_top_portrait_menu_header_0".equals(tag)) {
            return new SignInTopPortraitMenuHeaderBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for sign_in_top_portrait_menu_header is invalid. Received: " + tag);
        }
        case  TOP_DETAILS_LAYOUT: {
          if ("layout/top_details_layout_0".equals(tag)) {
            return new TopDetailsLayoutBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for top_details_layout is invalid. Received: " + tag);
        }
        case  VERTICAL_SEARCH_RESULT_ITEM: {
          if ("layout/vertical_search_result_item_0".equals(tag)) {
            return new VerticalSearchResultItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for vertical_search_result_item is invalid. Received: " + tag);
        }
        // Code 75: default and television tags, each with its own class.
        case  DESTINATION_FRAGMENT: {
          if ("layout/destination_fragment_0".equals(tag)) {
            return new DestinationFragmentBindingImpl(component, (View) view);
          }
          if ("layout-television/destination_fragment_0".equals(tag)) {
            return new DestinationFragmentBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for destination_fragment is invalid. Received: " + tag);
        }
        // A single default tag.
        case  DISCOVERY_TV_FRAGMENT: {
          if ("layout/discovery_tv_fragment_0".equals(tag)) {
            return new DiscoveryTvFragmentBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for discovery_tv_fragment is invalid. Received: " + tag);
        }
        case  FRAGMENT_COMING_SOON: {
          if ("layout/fragment_coming_soon_0".equals(tag)) {
            return new FragmentComingSoonBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_coming_soon is invalid. Received: " + tag);
        }
        // Cases need not follow code order: this case for 110 sits between those for 77 and 78,
        // and a switch on int constants dispatches the same either way.
        case  COMING_CAROUSEL: {
          if ("layout/coming_carousel_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ComingCarouselBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for coming_carousel is invalid. Received: " + tag);
        }
        case  DISCOVER_CAROUSEL_ITEM: {
          if ("layout/discover_carousel_item_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.DiscoverCarouselItemBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for discover_carousel_item is invalid. Received: " + tag);
        }
        case  LANDSCAPE_CAROUSEL_ITEM: {
          if ("layout/landscape_carousel_item_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.LandscapeCarouselItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for landscape_carousel_item is invalid. Received: " + tag);
        }
        case  LANDSCAPE_CAROUSEL_SEEMORE_ITEM: {
          if ("layout/landscape_carousel_seemore_item_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.LandscapeCarouselSeemoreItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for landscape_carousel_seemore_item is invalid. Received: " + tag);
        }
        // Default, portrait, television; three classes.
        case  FRAGMENT_CONTENT_TO_REDEEM: {
          if ("layout/fragment_content_to_redeem_0".equals(tag)) {
            return new FragmentContentToRedeemBindingImpl(component, (View) view);
          }
          if ("layout-port/fragment_content_to_redeem_0".equals(tag)) {
            return new FragmentContentToRedeemBindingPortImpl(component, (View) view);
          }
          if ("layout-television/fragment_content_to_redeem_0".equals(tag)) {
            return new FragmentContentToRedeemBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_to_redeem is invalid. Received: " + tag);
        }
        case  FRAGMENT_IMAX_THEATER: {
          if ("layout/fragment_imax_theater_0".equals(tag)) {
            return new FragmentImaxTheaterBindingImpl(component, (View) view);
          }
          if ("layout-port/fragment_imax_theater_0".equals(tag)) {
            return new FragmentImaxTheaterBindingPortImpl(component, (View) view);
          }
          if ("layout-television/fragment_imax_theater_0".equals(tag)) {
            return new FragmentImaxTheaterBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_imax_theater is invalid. Received: " + tag);
        }
        // Default and television only.
        case  FRAGMENT_MY_LIBRARY: {
          if ("layout/fragment_my_library_0".equals(tag)) {
            return new FragmentMyLibraryBindingImpl(component, (View) view);
          }
          if ("layout-television/fragment_my_library_0".equals(tag)) {
            return new FragmentMyLibraryBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_library is invalid. Received: " + tag);
        }
        case  FRAGMENT_PLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingImpl(component, (View) view);
          }
          if ("layout-television/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  FRAGMENT_PROMOTION: {
          if ("layout/fragment_promotion_0".equals(tag)) {
            return new FragmentPromotionBindingImpl(component, (View) view);
          }
          if ("layout-television/fragment_promotion_0".equals(tag)) {
            return new FragmentPromotionBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        // Both the default and the television tag build FragmentStudioAccessBindingTelevisionImpl.
        case  FRAGMENT_STUDIO_ACCESS: {
          if ("layout/fragment_studio_access_0".equals(tag)) {
            return new FragmentStudioAccessBindingTelevisionImpl(component, (View) view);
          }
          if ("layout-television/fragment_studio_access_0".equals(tag)) {
            return new FragmentStudioAccessBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_studio_access is invalid. Received: " + tag);
        }
        case  FRAGMENT_SUPER_PEOPLE: {
          if ("layout/fragment_super_people_0".equals(tag)) {
            return new FragmentSuperPeopleBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_people is invalid. Received: " + tag);
        }
        // Default, portrait, television; three classes.
        case  HOME_FRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, (View) view);
          }
          if ("layout-port/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingPortImpl(component, (View) view);
          }
          if ("layout-television/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingTelevisionImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  DISCOVERY_DEFAULT_TOP_DETAILS: {
          if ("layout/discovery_default_top_details_0".equals(tag)) {
            return new DiscoveryDefaultTopDetailsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for discovery_default_top_details is invalid. Received: " + tag);
        }
        case  DISCOVERY_TOP_DETAILS: {
          if ("layout/discovery_top_details_0".equals(tag)) {
            return new DiscoveryTopDetailsBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for discovery_top_details is invalid. Received: " + tag);
        }
        case  SPECIAL_IMAGE_CAROUSEL_ITEM: {
          if ("layout/special_image_carousel_item_0".equals(tag)) {
            return new SpecialImageCarouselItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for special_image_carousel_item is invalid. Received: " + tag);
        }
        case  SPECIAL_IMAGE_SONY_CAROUSEL_ITEM: {
          if ("layout/special_image_sony_carousel_item_0".equals(tag)) {
            return new SpecialImageSonyCarouselItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for special_image_sony_carousel_item is invalid. Received: " + tag);
        }
        // The tag belongs to this mapper's tables, but the class built here lives in the core_ui
        // databinding package.
        case  DOWNLOAD_PROGRESS_CIRCLE: {
          if ("layout/download_progress_circle_0".equals(tag)) {
            return new com.obratia.core_ui.databinding.DownloadProgressCircleBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for download_progress_circle is invalid. Received: " + tag);
        }
        // Builds SwitchRowBinding, unlike the case for code 94, which builds SwitchRowBindingImpl.
        case  SWITCH_SETTING: {
          if ("layout/switch_setting_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.SwitchRowBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for switch_setting is invalid. Received: " + tag);
        }
        case  SWITCH_PANEL: {
          if ("layout/switch_panel_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.SwitchItemBinding3(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for switch_panel is invalid. Received: " + tag);
        }
        case  SWITCH_SETTING2: {
          if ("layout/switch_setting2_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.SettingsItemBinding3(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for switch_setting2 is invalid. Received: " + tag);
        }
        case  SWITCH_ITEM: {
          if ("layout/switch_item_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.SwitchRowBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for switch_item is invalid. Received: " + tag);
        }
        case  ITEM_CARD: {
          if ("layout/item_card_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ItemCardBinding2(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
        }
        case  IMAGE_TEXT: {
          if ("layout/image_text_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ImageRowBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for image_text is invalid. Received: " + tag);
        }
        case  CONTENT_PANEL: {
          if ("layout/content_panel_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ContentPanelBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for content_panel is invalid. Received: " + tag);
        }
        case  INFO_CARD: {
          if ("layout/info_card_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.InfoTextBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for info_card is invalid. Received: " + tag);
        }
        // The layout file named placeholder builds ThemeBindingImpl.
        case  PLACEHOLDER: {
          if ("layout/placeholder_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ThemeBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for placeholder is invalid. Received: " + tag);
        }
        // The loading_overlay layout builds PlaybackBarBindingImpl.
        case  LOADING_OVERLAY: {
          if ("layout/loading_overlay_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.PlaybackBarBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for loading_overlay is invalid. Received: " + tag);
        }
        case  ACTIVITY_CREATE_ACCOUNT: {
          if ("layout/activity_create_account_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ActivityCreateAccountBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
        }
        case  ACTIVITY_PLAYER_DEBUG_SELECTION: {
          if ("layout/activity_player_debug_selection_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ActivityPlayerDebugSelectionBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for activity_player_debug_selection is invalid. Received: " + tag);
        }
        case  DESTINATION_TOP_ITEM: {
          if ("layout/destination_top_item_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.DestinationTopItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for destination_top_item is invalid. Received: " + tag);
        }
        // Code 127 is reached the same way as the low codes; gaps between code values have no
        // effect on dispatch.
        case  SCROLLING_DETAIL: {
          if ("layout/scrolling_detail_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.ScrollingDetailBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for scrolling_detail is invalid. Received: " + tag);
        }
        case  BASE_MENU: {
          if ("layout/base_menu_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.BaseMenuBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for base_menu is invalid. Received: " + tag);
        }
        case  BASE_GRID: {
          if ("layout/base_grid_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.BaseGridBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for base_grid is invalid. Received: " + tag);
        }
        // layout/search_0 is a different tag from layout/fragment_search_0, so the two layouts
        // never collide.
        case  SEARCH: {
          if ("layout/search_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.SearchFragmentBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
        }
        case  FRAGMENT_MOVIE_DETAILS: {
          if ("layout/fragment_movie_details_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.FragmentMovieDetailsBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie_details is invalid. Received: " + tag);
        }
        case  TDP2_FRAGMENT: {
          if ("layout/tdp2_fragment_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.Tdp2FragmentBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tdp2_fragment is invalid. Received: " + tag);
        }
        case  TDP2_DETAILS: {
          if ("layout/tdp2_details_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.Tdp2DetailsBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tdp2_details is invalid. Received: " + tag);
        }
        // tdp2_extras and the cases for codes 107 to 109 all construct PlainLayoutBinding, so
        // these layouts return the same binding type and a caller cannot tell them apart by class.
        case  TDP2_EXTRAS: {
          if ("layout/tdp2_extras_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.PlainLayoutBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for tdp2_extras is invalid. Received: " + tag);
        }
        // Code 141 builds CardItemBinding.
        case  IMAGE_OVERLAY: {
          if ("layout/image_overlay_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.CardItemBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for image_overlay is invalid. Received: " + tag);
        }
        case  DETAILS_FRAGMENT_FRAGMENT: {
          if ("layout/details_fragment_fragment_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.PlainLayoutBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for details_fragment_fragment is invalid. Received: " + tag);
        }
        case  ACTION_BANNER_PORTRAIT: {
          if ("layout/action_banner_portrait_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.PlainLayoutBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for action_banner_portrait is invalid. Received: " + tag);
        }
        case  ACTION_BANNER_LANDSCAPE: {
          if ("layout/action_banner_landscape_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.PlainLayoutBinding(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for action_banner_landscape is invalid. Received: " + tag);
        }
        // The final case, code 142.
        case  TRAILER_ITEM: {
          if ("layout/trailer_item_0".equals(tag)) {
            return new com.obratia.bravialounge.databinding.TrailerItemBindingImpl(component, (View) view);
          }
          throw new IllegalArgumentException("The tag for trailer_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is unknown (code 0), or after the switch for a code that has no
    // case; null lets the runtime ask the other mappers.
    return null;
  }

  /**
   * Takes the views of a layout whose root holds several views, passed as an array. For a known
   * layout it only checks that the first view carries a tag and throws if not; it never returns a
   * binding, so this mapper answers null on every path that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method, with 0 meaning unknown.
    int localizedLayoutId = LAYOUT_CODE_BY_ID.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned after the tag check and for unknown ids alike.
    return null;
  }

  /**
   * Turns a tag such as layout-port/activity_setup_0 back into R.layout.activity_setup through
   * LayoutTagMap. A null tag, or one not in the map such as layout-land/activity_setup_0, gives 0,
   * the same "not found" value that getDataBinder treats as unknown. The first call loads
   * LayoutTagMap, whose static block then fills the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null gives the same 0 that a failed lookup would give, without touching
    // LayoutTagMap.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integer values, so a missing tag shows up as null rather than as a
    // default int.
    Integer tmpVal = LayoutTagMap.TAG_TO_LAYOUT.get(tag);
    // Unboxing runs only when a value was found, because unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a binding property id: 859 gives viewModel and 0 gives _all. Any
   * id without an entry, such as 867 or a negative id, gives null, because SparseArray.get returns
   * null for a missing key. The first call loads BrIdNameMap.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNameMap.BR_NAMES.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call. The initial capacity of 6 matches the six mappers added
   * below: the androidx base adapters mapper followed by five mappers from the com.obratia packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The core_ui mapper is listed here, and getDataBinder's case for code 90 also builds a class
    // from the core_ui databinding package directly.
    result.add(new com.obratia.core_ui.DataBinderMapperImpl());
    result.add(new com.obratia.core_ui_page.DataBinderMapperImpl());
    result.add(new com.obratia.core_ui_player.DataBinderMapperImpl());
    result.add(new com.obratia.cybersource_transaction.DataBinderMapperImpl());
    result.add(new com.obratia.oobe.bravialounge.DataBinderMapperImpl());
    return result;
  }

  // Binding property ids and their names.
  private static class BrIdNameMap {
    /**
     * Indexed by binding property id, with the property's name as the value; ids outside 0 to 866
     * have no entry.
     */
    static final SparseArray<String> BR_NAMES;

    static {
      // 867 is the exact entry count: id 0 plus ids 1 through 866, with none skipped.
      BR_NAMES = (new SparseArray<String>(867));
      // Id 0 is _all, the id data binding uses to mean every property at once.
      BR_NAMES.put(0, "_all")
      ;

      // From id 1 the names run in character-code order, which puts names that start with an
      // uppercase letter, like ICON_TYPE_REDEEM here, ahead of lowercase ones.
      BR_NAMES.put(1, "ICON_TYPE_REDEEM");
      BR_NAMES.put(2, "ICON_TYPE_TRAILER");
      // aTAButtonText sorts before aVODLanguageDisclaimerVisibility because T precedes V, and both
      // precede the names that start with ac, because uppercase letters have lower codes than c.
      BR_NAMES.put(3, "aTAButtonText");
      BR_NAMES.put(4, "aVODLanguageDisclaimerVisibility");
      BR_NAMES.put(5, "accessibilityBufferText");
      BR_NAMES.put(6, "accessibilityCreditText");
      BR_NAMES.put(7, "accessibilityEnabled");
      BR_NAMES.put(8, "accountOptionOpacity");
      BR_NAMES.put(9, "accountOptionsVisibility");
      BR_NAMES.put(10, "active");
      BR_NAMES.put(11, "activeTab");
      BR_NAMES.put(12, "actors");
      BR_NAMES.put(13, "actorsVisibility");
      BR_NAMES.put(14, "audioAndVideoOptionsVisibility");
      BR_NAMES.put(15, "audioLanguageAvailableTitle");
      BR_NAMES.put(16, "audioLanguages");
      BR_NAMES.put(17, "audioLanguagesList");
      BR_NAMES.put(18, "audioLanguagesTitle");
      BR_NAMES.put(19, "audioOptionOpacity");
      BR_NAMES.put(20, "audioOptionsVisibility");
      BR_NAMES.put(21, "audioQualityLayoutVisibility");
      BR_NAMES.put(22, "audioSubOptionDescriptionText");
      BR_NAMES.put(23, "autoplayDescriptionText");
      BR_NAMES.put(24, "autoplayLayoutVisibility");
      BR_NAMES.put(25, "autoplayToggleFocused");
      BR_NAMES.put(26, "autoplayToggleState");
      BR_NAMES.put(27, "autoplayVideosDescriptionText");
      BR_NAMES.put(28, "autoplayVideosSubText");
      BR_NAMES.put(29, "autoplayVideosText");
      BR_NAMES.put(30, "avodLanguageDisclaimer");
      BR_NAMES.put(31, "avodLanguageDisclaimerText");
      BR_NAMES.put(32, "avodTransactionAvailable");
      BR_NAMES.put(33, "avodVisible");
      BR_NAMES.put(34, "backButtonFocused");
      BR_NAMES.put(35, "backButtonText");
      BR_NAMES.put(36, "backButtonVisible");
      BR_NAMES.put(37, "backgroundAndBorderOptionsVisibility");
      BR_NAMES.put(38, "backgroundColor");
      BR_NAMES.put(39, "backgroundDisclaimerBoldTitle");
      BR_NAMES.put(40, "backgroundDisclaimerDescription");
      BR_NAMES.put(41, "backgroundGradientVisible");
      BR_NAMES.put(42, "backgroundImage");
      BR_NAMES.put(43, "backgroundImageAlpha");
      BR_NAMES.put(44, "backgroundImageUrl");
      BR_NAMES.put(45, "backgroundImageVisible");
      BR_NAMES.put(46, "backgroundLoaded");
      BR_NAMES.put(47, "backgroundUrl");
      BR_NAMES.put(48, "backgroundVisibility");
      BR_NAMES.put(49, "badgeContentDescription");
      BR_NAMES.put(50, "badgeRecyclerViewVisible");
      BR_NAMES.put(51, "badgeText");
      BR_NAMES.put(52, "badgeTopMargin");
      BR_NAMES.put(53, "bannerColor");
      BR_NAMES.put(54, "bannerImageUrl");
      BR_NAMES.put(55, "baseActivityViewModel");
      BR_NAMES.put(56, "bgColorSubOptionsVisibility");
      BR_NAMES.put(57, "bgOpacitySubOptionsVisibility");
      BR_NAMES.put(58, "bindingHeight");
      BR_NAMES.put(59, "birthDate");
      BR_NAMES.put(60, "birthDateEntryFooter");
      BR_NAMES.put(61, "birthDateError");
      BR_NAMES.put(62, "birthDateErrorActivated");
      BR_NAMES.put(63, "birthDateFocused");
      BR_NAMES.put(64, "birthDateHint");
      BR_NAMES.put(65, "birthDateValid");
      BR_NAMES.put(66, "birthMonthBackgroundState");
      BR_NAMES.put(67, "birthMonthEntry");
      BR_NAMES.put(68, "birthMonthFocused");
      BR_NAMES.put(69, "birthMonthHint");
      BR_NAMES.put(70, "birthMonthInvalid");
      BR_NAMES.put(71, "birthYearBackgroundState");
      BR_NAMES.put(72, "birthYearEntry");
      BR_NAMES.put(73, "birthYearFocused");
      BR_NAMES.put(74, "birthYearHint");
      BR_NAMES.put(75, "bookmarkButtonText");
      BR_NAMES.put(76, "booleanTrue");
      BR_NAMES.put(77, "borderColorSubOptionsVisibility");
      BR_NAMES.put(78, "borderOpacitySubOptionsVisibility");
      BR_NAMES.put(79, "bottomGradient");
      BR_NAMES.put(80, "bottomSectionVisible");
      BR_NAMES.put(81, "breadCrumbText");
      BR_NAMES.put(82, "breadcrumb");
      BR_NAMES.put(83, "breadcrumbText");
      BR_NAMES.put(84, "bufferText");
      BR_NAMES.put(85, "buttonAdapterVisible");
      BR_NAMES.put(86, "buttonFocusedBackgroundColor");
      BR_NAMES.put(87, "buttonSelectedColor");
      BR_NAMES.put(88, "buttonText");
      BR_NAMES.put(89, "buttonTextColor");
      BR_NAMES.put(90, "buttonUnfocusedBackgroundColor");
      BR_NAMES.put(91, "buttonUnselectedColor");
      BR_NAMES.put(92, "captionText");
      BR_NAMES.put(93, "carouselAccessibilityText");
      BR_NAMES.put(94, "carouselItemLabel");
      BR_NAMES.put(95, "carouselItemVisible");
      BR_NAMES.put(96, "carouselTitleVisible");
      BR_NAMES.put(97, "carouselVamItemContentDescription");
      BR_NAMES.put(98, "carouselViewModel");
      BR_NAMES.put(99, "cast");
      BR_NAMES.put(100, "castTitle");
      BR_NAMES.put(101, "centerHeroPanelUi");
      BR_NAMES.put(102, "channelIcon");
      BR_NAMES.put(103, "checkBoxChecked");
      BR_NAMES.put(104, "checkBoxText");
      BR_NAMES.put(105, "checkBoxVisibility");
      BR_NAMES.put(106, "checkBoxVisible");
      BR_NAMES.put(107, "checkboxVisible");
      BR_NAMES.put(108, "childPage");
      BR_NAMES.put(109, "closedBackstageIconOpacity");
      BR_NAMES.put(110, "closedCaptions");
      BR_NAMES.put(111, "closedCaptionsTitle");
      BR_NAMES.put(112, "closedDiscoverIconOpacity");
      BR_NAMES.put(113, "closedHomeIconOpacity");
      BR_NAMES.put(114, "closedImaxIconOpacity");
      BR_NAMES.put(115, "closedLibraryIconOpacity");
      BR_NAMES.put(116, "closedLiveTvIconOpacity");
      BR_NAMES.put(117, "closedMenuVisibility");
      BR_NAMES.put(118, "closedRedeemIconOpacity");
      BR_NAMES.put(119, "closedSearchIconOpacity");
      BR_NAMES.put(120, "closedSettingsIconOpacity");
      BR_NAMES.put(121, "closedUnlimitedIconOpacity");
      BR_NAMES.put(122, "contactLayoutVisibility");
      BR_NAMES.put(123, "contentAreaVisible");
      BR_NAMES.put(124, "contentDescription");
      BR_NAMES.put(125, "contentDownloading");
      BR_NAMES.put(126, "contentRank");
      BR_NAMES.put(127, "contentRanking");
      BR_NAMES.put(128, "contentRankingDislikeText");
      BR_NAMES.put(129, "contentRankingLikeText");
      BR_NAMES.put(130, "contentRankingVisible");
      BR_NAMES.put(131, "contentsVisible");
      BR_NAMES.put(132, "continueButtonEnabled");
      BR_NAMES.put(133, "continueButtonText");
      BR_NAMES.put(134, "copyright");
      BR_NAMES.put(135, "copyrightVisibility");
      BR_NAMES.put(136, "countDownTimerVisible");
      BR_NAMES.put(137, "createAccountButtonText");
      BR_NAMES.put(138, "createAccountText");
      BR_NAMES.put(139, "creditAdditionalText");
      BR_NAMES.put(140, "creditExpirationLayoutVisibility");
      BR_NAMES.put(141, "creditHeaderText");
      BR_NAMES.put(142, "creditHistoryLayoutVisibility");
      BR_NAMES.put(143, "creditHistoryText");
      BR_NAMES.put(144, "creditRebrandVisibility");
      BR_NAMES.put(145, "creditSubheaderText");
      BR_NAMES.put(146, "creditText");
      BR_NAMES.put(147, "creditVisibility");
      BR_NAMES.put(148, "creditsString");
      BR_NAMES.put(149, "currentPositionText");
      BR_NAMES.put(150, "currentlyWatchingText");
      BR_NAMES.put(151, "dataManagementHeaderText");
      BR_NAMES.put(152, "dataManagementProgressBarVisibility");
      BR_NAMES.put(153, "dataManagementProgressBarVisible");
      BR_NAMES.put(154, "date");
      BR_NAMES.put(155, "dateRedeemed");
      BR_NAMES.put(156, "dateRedeemedRevoked");
      BR_NAMES.put(157, "debugInfoCloseButtonVisible");
      BR_NAMES.put(158, "debugInfoVisible");
      BR_NAMES.put(159, "deeplinkButtonFocused");
      BR_NAMES.put(160, "deeplinkButtonText");
      BR_NAMES.put(161, "descVisibility");
      BR_NAMES.put(162, "description");
      BR_NAMES.put(163, "descriptionAlignment");
      BR_NAMES.put(164, "descriptionColor");
      BR_NAMES.put(165, "descriptionRows");
      BR_NAMES.put(166, "descriptionText");
      BR_NAMES.put(167, "descriptionTextColor");
      BR_NAMES.put(168, "descriptionTextSize");
      BR_NAMES.put(169, "descriptionVisibility");
      BR_NAMES.put(170, "descriptionVisible");
      BR_NAMES.put(171, "detailContentVisible");
      BR_NAMES.put(172, "detailsAddWatchlistText");
      BR_NAMES.put(173, "detailsAvailabilityMessage");
      BR_NAMES.put(174, "detailsButtonText");
      BR_NAMES.put(175, "detailsCastText");
      BR_NAMES.put(176, "detailsCastTitleText");
      BR_NAMES.put(177, "detailsContainerVisible");
      BR_NAMES.put(178, "detailsContentWarningText");
      BR_NAMES.put(179, "detailsDirectorTitleText");
      BR_NAMES.put(180, "detailsExtrasTitleText");
      BR_NAMES.put(181, "detailsFocusedColor");
      BR_NAMES.put(182, "detailsPlayTrailerButtonText");
      BR_NAMES.put(183, "detailsRedeemText");
      BR_NAMES.put(184, "detailsRemoveWatchlistText");
      BR_NAMES.put(185, "detailsSectionViewModel");
      BR_NAMES.put(186, "detailsSectionVisible");
      BR_NAMES.put(187, "detailsSeeLessText");
      BR_NAMES.put(188, "detailsSeeMoreText");
      BR_NAMES.put(189, "detailsStartFromBeginningSubtext");
      BR_NAMES.put(190, "detailsStartFromBeginningText");
      BR_NAMES.put(191, "detailsTabTitleText");
      BR_NAMES.put(192, "detailsTextFocusedColor");
      BR_NAMES.put(193, "detailsTextUnfocusedColor");
      BR_NAMES.put(194, "detailsUnfocusedColor");
      BR_NAMES.put(195, "detailsViewModel");
      BR_NAMES.put(196, "deviceCountText");
      BR_NAMES.put(197, "directedBy");
      BR_NAMES.put(198, "directedByTitle");
      BR_NAMES.put(199, "director");
      BR_NAMES.put(200, "directorTitle");
      BR_NAMES.put(201, "directorVisibility");
      BR_NAMES.put(202, "disableOverlayVisible");
      BR_NAMES.put(203, "dislikeButtonContentDescription");
      BR_NAMES.put(204, "dislikeButtonFocused");
      BR_NAMES.put(205, "dislikeButtonText");
      BR_NAMES.put(206, "dislikeButtonVisible");
      BR_NAMES.put(207, "dislikeFocused");
      BR_NAMES.put(208, "dislikedFilledIcon");
      BR_NAMES.put(209, "dislikedOutlineIcon");
      BR_NAMES.put(210, "displayMainSection");
      BR_NAMES.put(211, "doNotSellDataContentDescription");
      BR_NAMES.put(212, "doNotSellDataLayoutVisibility");
      BR_NAMES.put(213, "doNotSellDataPhoneIntro");
      BR_NAMES.put(214, "doNotSellDataPhoneText");
      BR_NAMES.put(215, "doNotSellDataUrlIntro");
      BR_NAMES.put(216, "doNotSellDataUrlText");
      BR_NAMES.put(217, "downloadButtonResource");
      BR_NAMES.put(218, "downloadMenuPercentText");
      BR_NAMES.put(219, "downloadMenuPlayButtonText");
      BR_NAMES.put(220, "downloadMenuRemoveCancelText");
      BR_NAMES.put(221, "downloadMenuResumePauseText");
      BR_NAMES.put(222, "downloadMenuStartDownloadText");
      BR_NAMES.put(223, "downloadMenuTitle");
      BR_NAMES.put(224, "downloadOpacity");
      BR_NAMES.put(225, "downloadProgressCircleViewModel");
      BR_NAMES.put(226, "downloadVisible");
      BR_NAMES.put(227, "downloading");
      BR_NAMES.put(228, "drawable");
      BR_NAMES.put(229, "dtsOptionsVisibility");
      BR_NAMES.put(230, "duration");
      BR_NAMES.put(231, "dynamicMenuIcon");
      BR_NAMES.put(232, "dynamicMenuIconViewModel");
      BR_NAMES.put(233, "emailAddress");
      BR_NAMES.put(234, "emailAddressFocused");
      BR_NAMES.put(235, "emailAddressHint");
      BR_NAMES.put(236, "emailAddressValidated");
      BR_NAMES.put(237, "emailBackgroundState");
      BR_NAMES.put(238, "emailErrorText");
      BR_NAMES.put(239, "emailErrorTextVisibility");
      BR_NAMES.put(240, "emailFocused");
      BR_NAMES.put(241, "emailHeader");
      BR_NAMES.put(242, "emailHint");
      BR_NAMES.put(243, "emailRequirementText");
      BR_NAMES.put(244, "emailValidated");
      BR_NAMES.put(245, "enabled");
      BR_NAMES.put(246, "endCardLink");
      BR_NAMES.put(247, "episodeLength");
      BR_NAMES.put(248, "episodeProgressBarEpisodeLength");
      BR_NAMES.put(249, "episodeProgressBarVisibility");
      BR_NAMES.put(250, "episodeProgressBarWatched");
      BR_NAMES.put(251, "episodeSynopsisContentDescription");
      BR_NAMES.put(252, "episodeTitle");
      BR_NAMES.put(253, "episodeWatched");
      BR_NAMES.put(254, "episodesTabTitleText");
      BR_NAMES.put(255, "estButtonContentDescription");
      BR_NAMES.put(256, "estButtonOpacity");
      BR_NAMES.put(257, "estButtonSubtext");
      BR_NAMES.put(258, "estButtonText");
      BR_NAMES.put(259, "estTransactionAvailable");
      BR_NAMES.put(260, "estTransactionEnabled");
      BR_NAMES.put(261, "exitButtonVisible");
      BR_NAMES.put(262, "expandedBottomGap");
      BR_NAMES.put(263, "expirationDate");
      BR_NAMES.put(264, "expirationHeader");
      BR_NAMES.put(265, "expirationType");
      BR_NAMES.put(266, "expireText");
      BR_NAMES.put(267, "expired");
      BR_NAMES.put(268, "expiredBackground");
      BR_NAMES.put(269, "expiredButtonText");
      BR_NAMES.put(270, "exploreButtonFocused");
      BR_NAMES.put(271, "exploreButtonText");
      BR_NAMES.put(272, "exploreButtonVisibility");
      BR_NAMES.put(273, "extraPlayButtonVisible");
      BR_NAMES.put(274, "extraText");
      BR_NAMES.put(275, "extrasDetailsVisible");
      BR_NAMES.put(276, "extrasDisplayed");
      BR_NAMES.put(277, "extrasTabTitleText");
      BR_NAMES.put(278, "extrasTitleVisible");
      // fAQLayoutVisibility, 279, comes before fastSupported, 280, since A has a lower code than
      // a.
      BR_NAMES.put(279, "fAQLayoutVisibility");
      BR_NAMES.put(280, "fastSupported");
      BR_NAMES.put(281, "fastVisibility");
      BR_NAMES.put(282, "focusMagnetVisible");
      BR_NAMES.put(283, "focused");
      BR_NAMES.put(284, "focusedId");
      BR_NAMES.put(285, "focusedViewId");
      BR_NAMES.put(286, "fontColorSubOptionsVisibility");
      BR_NAMES.put(287, "fontFamilySubOptionsVisibility");
      BR_NAMES.put(288, "fontOptionsVisibility");
      BR_NAMES.put(289, "footerText");
      BR_NAMES.put(290, "footerVisible");
      BR_NAMES.put(291, "forgotPasswordButtonText");
      BR_NAMES.put(292, "fragmentVisible");
      BR_NAMES.put(293, "fullScreen");
      BR_NAMES.put(294, "fullScreenToggleVisible");
      BR_NAMES.put(295, "genres");
      BR_NAMES.put(296, "gettingStartedButtonEnabled");
      BR_NAMES.put(297, "googleButtonText");
      BR_NAMES.put(298, "googleLoginButtonEnabled");
      BR_NAMES.put(299, "googleSignInText");
      BR_NAMES.put(300, "googleSignUpText");
      BR_NAMES.put(301, "gridTitleVisible");
      BR_NAMES.put(302, "gridViewVisibility");
      BR_NAMES.put(303, "hasFocus");
      BR_NAMES.put(304, "header");
      BR_NAMES.put(305, "headerIconResourceId");
      BR_NAMES.put(306, "headerText");
      BR_NAMES.put(307, "helpAboutContactContentDescription");
      BR_NAMES.put(308, "helpAboutContactInfoText");
      BR_NAMES.put(309, "helpAboutContactModelNameText");
      BR_NAMES.put(310, "helpAboutContactUrlText");
      BR_NAMES.put(311, "helpAboutFaqFooterText");
      BR_NAMES.put(312, "helpAboutFaqHeaderText");
      BR_NAMES.put(313, "helpAboutFaqTitleText");
      BR_NAMES.put(314, "helpAboutFaqUrlQRCode");
      BR_NAMES.put(315, "helpAboutFaqUrlText");
      BR_NAMES.put(316, "helpAboutOpenSourceInfoContentDescription");
      BR_NAMES.put(317, "helpAboutOpenSourceInfoText");
      BR_NAMES.put(318, "helpAboutOptionOpacity");
      BR_NAMES.put(319, "helpAboutOptionsVisibility");
      BR_NAMES.put(320, "helpAboutVersionCampaignText");
      BR_NAMES.put(321, "helpAboutVersionContentDescription");
      BR_NAMES.put(322, "helpAboutVersionNumberText");
      BR_NAMES.put(323, "helpAboutVersionText");
      BR_NAMES.put(324, "helpButtonEnabled");
      BR_NAMES.put(325, "helpButtonFocused");
      BR_NAMES.put(326, "helpLinkText");
      BR_NAMES.put(327, "helpLinkVisible");
      BR_NAMES.put(328, "hesImageUrl");
      BR_NAMES.put(329, "hesImageVisible");
      BR_NAMES.put(330, "homeFocused");
      BR_NAMES.put(331, "iMAXDTSIconVisible");
      BR_NAMES.put(332, "iconDrawable");
      BR_NAMES.put(333, "iconVisible");
      BR_NAMES.put(334, "imageBackgroundUrl");
      BR_NAMES.put(335, "imageTitleUrl");
      BR_NAMES.put(336, "imageUrl");
      BR_NAMES.put(337, "imaxIcon");
      BR_NAMES.put(338, "imaxSupported");
      BR_NAMES.put(339, "imaxVisibility");
      BR_NAMES.put(340, "imeActionListener");
      BR_NAMES.put(341, "inactiveOverlayVisibility");
      BR_NAMES.put(342, "info");
      BR_NAMES.put(343, "initialContentDescription");
      BR_NAMES.put(344, "isAccessibilityEnabled");
      BR_NAMES.put(345, "isBadgeVisible");
      BR_NAMES.put(346, "isBypassVisible");
      BR_NAMES.put(347, "isCountDownTimerVisible");
      BR_NAMES.put(348, "isCreatingAccount");
      BR_NAMES.put(349, "isCreditFocusable");
      BR_NAMES.put(350, "isDividerVisible");
      BR_NAMES.put(351, "isEnabled");
      BR_NAMES.put(352, "isEpisodeClickable");
      BR_NAMES.put(353, "isFocused");
      BR_NAMES.put(354, "isHiddenBackground");
      BR_NAMES.put(355, "isIMAXDTSIconVisible");
      BR_NAMES.put(356, "isMenuOpen");
      BR_NAMES.put(357, "isPlayButtonVisible");
      BR_NAMES.put(358, "isSynopsisFocusable");
      BR_NAMES.put(359, "isTopBlank");
      BR_NAMES.put(360, "item");
      BR_NAMES.put(361, "label");
      BR_NAMES.put(362, "labelColor");
      BR_NAMES.put(363, "landscapeCarouselShimmerVisible");
      BR_NAMES.put(364, "language");
      BR_NAMES.put(365, "languageAndTerritoryText");
      BR_NAMES.put(366, "languageSubOptionsVisibility");
      BR_NAMES.put(367, "languageTerritoryEnvironmentText");
      BR_NAMES.put(368, "largeSynopsisVisible");
      BR_NAMES.put(369, "leaderDeviceName");
      BR_NAMES.put(370, "leaderPing");
      BR_NAMES.put(371, "leaderPreviousLatency");
      BR_NAMES.put(372, "leftFill");
      BR_NAMES.put(373, "leftGradient");
      BR_NAMES.put(374, "leftGradientFillAlphaAnimation");
      BR_NAMES.put(375, "leftGradientVisible");
      BR_NAMES.put(376, "leftLogoVisible");
      BR_NAMES.put(377, "legalDocumentsLayoutVisibility");
      BR_NAMES.put(378, "legalFooterText");
      BR_NAMES.put(379, "legalNewOptionOpacity");
      BR_NAMES.put(380, "legalOptionOpacity");
      BR_NAMES.put(381, "legalOptionalDataHeaderInfo");
      BR_NAMES.put(382, "legalOptionsVisibility");
      BR_NAMES.put(383, "legalPrivacyInfoText");
      BR_NAMES.put(384, "legalPromoTermsInfoText");
      BR_NAMES.put(385, "legalSambaTvInfoText");
      BR_NAMES.put(386, "legalSambaTvUrlText");
      BR_NAMES.put(387, "legalTermsInfoText");
      BR_NAMES.put(388, "legalTermsOfUseInfoText");
      BR_NAMES.put(389, "likeButtonContentDescription");
      BR_NAMES.put(390, "likeButtonFocused");
      BR_NAMES.put(391, "likeButtonText");
      BR_NAMES.put(392, "likeButtonVisible");
      BR_NAMES.put(393, "likeButtonsVisible");
      BR_NAMES.put(394, "likeFocused");
      BR_NAMES.put(395, "likedFilledIcon");
      BR_NAMES.put(396, "likedOutlineIcon");
      BR_NAMES.put(397, "loaderVisible");
      BR_NAMES.put(398, "loadingBarVisible");
      BR_NAMES.put(399, "loadingSpinnerAlpha");
      BR_NAMES.put(400, "loadingVisible");
      BR_NAMES.put(401, "lockIconVisible");
      BR_NAMES.put(402, "logInButtonEnabled");
      BR_NAMES.put(403, "logOutLayoutVisibility");
      BR_NAMES.put(404, "loggingIn");
      BR_NAMES.put(405, "loginBreadcrumbText");
      BR_NAMES.put(406, "loginButtonText");
      BR_NAMES.put(407, "logo");
      BR_NAMES.put(408, "logoImageUrl");
      BR_NAMES.put(409, "logoViewModel");
      BR_NAMES.put(410, "logoVisible");
      BR_NAMES.put(411, "logoutCancelButtonText");
      BR_NAMES.put(412, "logoutConfirmButtonText");
      BR_NAMES.put(413, "logoutConfirmSubText");
      BR_NAMES.put(414, "logoutConfirmText");
      BR_NAMES.put(415, "mainMenuVisible");
      BR_NAMES.put(416, "mainSectionVisible");
      BR_NAMES.put(417, "mainUiLoginButtonEnabled");
      BR_NAMES.put(418, "manualSelectButtonVisible");
      BR_NAMES.put(419, "marketingMessageText");
      BR_NAMES.put(420, "menuCaretVisibility");
      BR_NAMES.put(421, "menuIconVisible");
      BR_NAMES.put(422, "menuNavOpen");
      BR_NAMES.put(423, "menuSideMargin");
      BR_NAMES.put(424, "menuViewModel");
      BR_NAMES.put(425, "metadata");
      BR_NAMES.put(426, "minifiedMenuVisibility");
      BR_NAMES.put(427, "mobilePortraitMenuVisibility");
      BR_NAMES.put(428, "moreInfoPopupVisible");
      BR_NAMES.put(429, "moreInfoText");
      BR_NAMES.put(430, "moreInfoVisible");
      BR_NAMES.put(431, "movieDetailsLayoutVisible");
      BR_NAMES.put(432, "movieInfo");
      BR_NAMES.put(433, "moviePercentage");
      BR_NAMES.put(434, "movieProgress");
      BR_NAMES.put(435, "movieProgressVisibility");
      BR_NAMES.put(436, "movieTitle");
      BR_NAMES.put(437, "myLibraryFocused");
      BR_NAMES.put(438, "name");
      BR_NAMES.put(439, "negativeButtonText");
      BR_NAMES.put(440, "negativeButtonVisible");
      BR_NAMES.put(441, "nestedPromoTermsLayoutVisibility");
      BR_NAMES.put(442, "newLegalOptionsVisibility");
      BR_NAMES.put(443, "newTopDetailsViewModel");
      BR_NAMES.put(444, "newViewModel");
      BR_NAMES.put(445, "nextButtonContentDescription");
      BR_NAMES.put(446, "nextButtonEnabled");
      BR_NAMES.put(447, "nextButtonOpacity");
      BR_NAMES.put(448, "nextButtonText");
      BR_NAMES.put(449, "nextFocusDownId");
      BR_NAMES.put(450, "nextFocusLeft");
      BR_NAMES.put(451, "nextFocusLeftId");
      BR_NAMES.put(452, "noMatchesFoundVisible");
      BR_NAMES.put(453, "noProviderBannerVisible");
      BR_NAMES.put(454, "noTransactionHistoryText");
      BR_NAMES.put(455, "noTransactionHistoryTextVisible");
      BR_NAMES.put(456, "notificationLayoutVisible");
      BR_NAMES.put(457, "notificationsText");
      BR_NAMES.put(458, "onFocusChangeListener");
      BR_NAMES.put(459, "onWatchlist");
      BR_NAMES.put(460, "openBackstageIconOpacity");
      BR_NAMES.put(461, "openDiscoverIconOpacity");
      BR_NAMES.put(462, "openHomeIconOpacity");
      BR_NAMES.put(463, "openImaxIconOpacity");
      BR_NAMES.put(464, "openLibraryIconOpacity");
      BR_NAMES.put(465, "openLiveTvIconOpacity");
      BR_NAMES.put(466, "openMenuVisibility");
      BR_NAMES.put(467, "openRedeemIconOpacity");
      BR_NAMES.put(468, "openSearchIconOpacity");
      BR_NAMES.put(469, "openSettingsIconOpacity");
      BR_NAMES.put(470, "openSourceLayoutVisibility");
      BR_NAMES.put(471, "openUnlimitedIconOpacity");
      BR_NAMES.put(472, "openedFromDetails");
      BR_NAMES.put(473, "optionAccountText");
      BR_NAMES.put(474, "optionAudioAndVideoText");
      BR_NAMES.put(475, "optionAudioText");
      BR_NAMES.put(476, "optionAutoplayText");
      BR_NAMES.put(477, "optionBackstageText");
      BR_NAMES.put(478, "optionClickable");
      BR_NAMES.put(479, "optionDiscoverText");
      BR_NAMES.put(480, "optionHelpAboutText");
      BR_NAMES.put(481, "optionHomeText");
      BR_NAMES.put(482, "optionImaxText");
      BR_NAMES.put(483, "optionLegalText");
      BR_NAMES.put(484, "optionLibraryText");
      BR_NAMES.put(485, "optionLiveTvText");
      BR_NAMES.put(486, "optionRedeemText");
      BR_NAMES.put(487, "optionSearchText");
      BR_NAMES.put(488, "optionSelected");
      BR_NAMES.put(489, "optionSettingsText");
      BR_NAMES.put(490, "optionSpeedTestText");
      BR_NAMES.put(491, "optionState");
      BR_NAMES.put(492, "optionTitle");
      BR_NAMES.put(493, "optionUnlimitedText");
      BR_NAMES.put(494, "optionalDataLayoutVisibility");
      BR_NAMES.put(495, "optionalDataTransparency");
      BR_NAMES.put(496, "otherDetailsLayoutVisible");
      BR_NAMES.put(497, "outlineVisibility");
      BR_NAMES.put(498, "overlayVisible");
      BR_NAMES.put(499, "packshotImageUrl");
      BR_NAMES.put(500, "packshotUrl");
      BR_NAMES.put(501, "packshotViewModel");
      BR_NAMES.put(502, "packshotVisibile");
      BR_NAMES.put(503, "packshotVisibility");
      BR_NAMES.put(504, "pageSubTitle");
      BR_NAMES.put(505, "pageSubTitleVisible");
      BR_NAMES.put(506, "pageTitle");
      BR_NAMES.put(507, "pageTitleFocused");
      BR_NAMES.put(508, "pageTitleShimmerVisible");
      BR_NAMES.put(509, "pageTitleVisible");
      BR_NAMES.put(510, "pageType");
      BR_NAMES.put(511, "pageViewModel");
      BR_NAMES.put(512, "parentFocused");
      BR_NAMES.put(513, "parentPageTitle");
      BR_NAMES.put(514, "parentProductId");
      BR_NAMES.put(515, "parentalControlsDescription");
      BR_NAMES.put(516, "parentalControlsVisibility");
      BR_NAMES.put(517, "partnerBannerContentDescription");
      BR_NAMES.put(518, "password");
      BR_NAMES.put(519, "passwordBackgroundState");
      BR_NAMES.put(520, "passwordEntryFocused");
      BR_NAMES.put(521, "passwordErrorText");
      BR_NAMES.put(522, "passwordErrorTextVisibility");
      BR_NAMES.put(523, "passwordFocused");
      BR_NAMES.put(524, "passwordHeader");
      BR_NAMES.put(525, "passwordHint");
      BR_NAMES.put(526, "passwordIconFocused");
      BR_NAMES.put(527, "passwordMasked");
      BR_NAMES.put(528, "passwordRequirementText");
      BR_NAMES.put(529, "passwordTextMasked");
      BR_NAMES.put(530, "passwordValidated");
      BR_NAMES.put(531, "passwordVisibilityIconAction");
      BR_NAMES.put(532, "passwordVisibilityIconContentDescription");
      BR_NAMES.put(533, "passwordVisibilityIconFocused");
      BR_NAMES.put(534, "passwordVisibilityIconVisibility");
      BR_NAMES.put(535, "passwordVisibilityToggleFocused");
      BR_NAMES.put(536, "paused");
      BR_NAMES.put(537, "playButtonClickable");
      BR_NAMES.put(538, "playButtonContentDescription");
      BR_NAMES.put(539, "playButtonOpacity");
      BR_NAMES.put(540, "playButtonSubtext");
      BR_NAMES.put(541, "playButtonText");
      BR_NAMES.put(542, "playButtonVisible");
      BR_NAMES.put(543, "playButtonsLoaded");
      BR_NAMES.put(544, "playEnabled");
      BR_NAMES.put(545, "playSessionIdText");
      BR_NAMES.put(546, "playSpeedText");
      BR_NAMES.put(547, "playStationSubscriptionDescription");
      BR_NAMES.put(548, "playStationSubscriptionLayoutVisibility");
      BR_NAMES.put(549, "playStationSubscriptionSubtitle");
      BR_NAMES.put(550, "playStationSubscriptionTitle");
      BR_NAMES.put(551, "playTrailerVisibility");
      BR_NAMES.put(552, "playTrailerVisible");
      BR_NAMES.put(553, "playerLoadingVisible");
      BR_NAMES.put(554, "popularSearchesVisible");
      BR_NAMES.put(555, "popupDismissText");
      BR_NAMES.put(556, "popupRebrandVisibility");
      BR_NAMES.put(557, "popupText");
      BR_NAMES.put(558, "portraitCreditText");
      BR_NAMES.put(559, "portraitDetailsIconText");
      BR_NAMES.put(560, "portraitDownloadIconText");
      BR_NAMES.put(561, "portraitImageUsedInLandscape");
      BR_NAMES.put(562, "portraitLegalsLayoutVisibility");
      BR_NAMES.put(563, "portraitMenuTitleText");
      BR_NAMES.put(564, "portraitPrimarySettingsLayoutVisible");
      BR_NAMES.put(565, "portraitPrivacyPolicyVisibility");
      BR_NAMES.put(566, "portraitRedeemIconText");
      BR_NAMES.put(567, "portraitSearchCarouselTitle");
      BR_NAMES.put(568, "portraitSynopsisVisibility");
      BR_NAMES.put(569, "portraitTertiarySettingsLayoutVisible");
      BR_NAMES.put(570, "portraitTrailerIconText");
      BR_NAMES.put(571, "positiveButtonText");
      BR_NAMES.put(572, "positiveButtonVisible");
      BR_NAMES.put(573, "previewPaneBgAndBorder");
      BR_NAMES.put(574, "previewPanePadding");
      BR_NAMES.put(575, "previewPaneShadowColor");
      BR_NAMES.put(576, "previewPaneShadowDx");
      BR_NAMES.put(577, "previewPaneShadowDy");
      BR_NAMES.put(578, "previewPaneShadowRadius");
      BR_NAMES.put(579, "previewPaneTextColor");
      BR_NAMES.put(580, "previewPaneTextSize");
      BR_NAMES.put(581, "previewPaneVisibility");
      BR_NAMES.put(582, "primaryButtonFocused");
      BR_NAMES.put(583, "primaryButtonText");
      BR_NAMES.put(584, "primaryOptionFocused");
      BR_NAMES.put(585, "privacyPolicyHtmlContent");
      BR_NAMES.put(586, "privacyPolicyLayoutVisibility");
      BR_NAMES.put(587, "privacyPolicyText");
      BR_NAMES.put(588, "privacyPolicyViewModel");
      BR_NAMES.put(589, "privacyPolicyVisible");
      BR_NAMES.put(590, "productInfoBannerViewModel");
      BR_NAMES.put(591, "productTitle");
      BR_NAMES.put(592, "progress");
      BR_NAMES.put(593, "progressBarVisibility");
      BR_NAMES.put(594, "progressBarVisible");
      BR_NAMES.put(595, "progressIconVisible");
      BR_NAMES.put(596, "progressPaused");
      BR_NAMES.put(597, "progressText");
      BR_NAMES.put(598, "promoBadgeBackgroundColor");
      BR_NAMES.put(599, "promoBadgeText");
      BR_NAMES.put(600, "promoLineBackgroundColor");
      BR_NAMES.put(601, "promoLineText");
      BR_NAMES.put(602, "promoLineTextColor");
      BR_NAMES.put(603, "promoLineVisibility");
      BR_NAMES.put(604, "promoTermsLayoutVisibility");
      BR_NAMES.put(605, "promotionDescription");
      BR_NAMES.put(606, "promotionFirstGradient");
      BR_NAMES.put(607, "promotionSecondGradient");
      BR_NAMES.put(608, "promotionTitle");
      BR_NAMES.put(609, "promotionalCreditText");
      BR_NAMES.put(610, "promotionalCreditTextVisible");
      BR_NAMES.put(611, "providerBannerImageUrl");
      BR_NAMES.put(612, "providerBannerVisible");
      BR_NAMES.put(613, "pureStreamBadgeVisibility");
      BR_NAMES.put(614, "pureStreamContentDescription");
      BR_NAMES.put(615, "pureStreamOptionOpacity");
      BR_NAMES.put(616, "pureStreamOptionsVisibility");
      BR_NAMES.put(617, "pushNotificationEnabled");
      BR_NAMES.put(618, "pushNotificationSubOptionVisible");
      BR_NAMES.put(619, "pushNotificationsSwitchOnOffText");
      BR_NAMES.put(620, "pushNotificationsSwitchText");
      // qRImageUrl, 621, and qRUrl, 622, come before qrCaption, 623, for the same case-sensitive
      // reason.
      BR_NAMES.put(621, "qRImageUrl");
      BR_NAMES.put(622, "qRUrl");
      BR_NAMES.put(623, "qrCaption");
      BR_NAMES.put(624, "qrCode");
      BR_NAMES.put(625, "qrCodeFooterText");
      BR_NAMES.put(626, "qrCodeHeaderText");
      BR_NAMES.put(627, "qrUrl");
      BR_NAMES.put(628, "quality");
      BR_NAMES.put(629, "rating");
      BR_NAMES.put(630, "readMore");
      BR_NAMES.put(631, "readMoreTitle");
      BR_NAMES.put(632, "rebrand");
      BR_NAMES.put(633, "redeemAvailable");
      BR_NAMES.put(634, "redeemButtonEnabled");
      BR_NAMES.put(635, "redeemEntryBackgroundState");
      BR_NAMES.put(636, "redeemOpacity");
      BR_NAMES.put(637, "redeemVoucherEditTextVisible");
      BR_NAMES.put(638, "redeemVoucherErrorText");
      BR_NAMES.put(639, "redeemVoucherLayoutTitle");
      BR_NAMES.put(640, "redeemVoucherLayoutVisibility");
      BR_NAMES.put(641, "redeemedProductTitle");
      BR_NAMES.put(642, "redemptionPopup");
      BR_NAMES.put(643, "registrationApproved");
      BR_NAMES.put(644, "releaseYear");
      BR_NAMES.put(645, "removeCancelDownloadButtonVisible");
      BR_NAMES.put(646, "removedButtonVisible");
      BR_NAMES.put(647, "resetPasswordButtonEnabled");
      BR_NAMES.put(648, "resetPasswordButtonVisible");
      BR_NAMES.put(649, "resetPasswordEditTextVisible");
      BR_NAMES.put(650, "resetPasswordErrorText");
      BR_NAMES.put(651, "resetPasswordInfoLayoutVisibility");
      BR_NAMES.put(652, "resetPasswordInfoText");
      BR_NAMES.put(653, "resetPasswordLayoutTitle");
      BR_NAMES.put(654, "resetPasswordLayoutVisibility");
      BR_NAMES.put(655, "resetPasswordVisibilityIconVisibility");
      BR_NAMES.put(656, "resetSubOptionsVisibility");
      BR_NAMES.put(657, "resumePauseButtonVisible");
      BR_NAMES.put(658, "returnButtonText");
      BR_NAMES.put(659, "sambaTVLayoutVisibility");
      BR_NAMES.put(660, "saved");
      BR_NAMES.put(661, "screenManagerFocused");
      BR_NAMES.put(662, "screenReaderOn");
      BR_NAMES.put(663, "scrollingTextEnabled");
      BR_NAMES.put(664, "searchBackgroundImageUrl");
      BR_NAMES.put(665, "searchBarBackgroundState");
      BR_NAMES.put(666, "searchBarBorderVisible");
      BR_NAMES.put(667, "searchBarFocused");
      BR_NAMES.put(668, "searchBarHint");
      BR_NAMES.put(669, "searchBarText");
      BR_NAMES.put(670, "searchBarVisible");
      BR_NAMES.put(671, "searchBarVoiceoverText");
      BR_NAMES.put(672, "searchButtonVisible");
      BR_NAMES.put(673, "searchClearVisible");
      BR_NAMES.put(674, "searchIconVisibility");
      BR_NAMES.put(675, "searchNoMatchesText");
      BR_NAMES.put(676, "searchPopularSearchesTitle");
      BR_NAMES.put(677, "searchResultsTitle");
      BR_NAMES.put(678, "searchResultsVisibility");
      BR_NAMES.put(679, "searchText");
      BR_NAMES.put(680, "searchTopViewsNextFocusDownId");
      BR_NAMES.put(681, "seasons");
      BR_NAMES.put(682, "seasonsText");
      BR_NAMES.put(683, "secondaryButtonFocused");
      BR_NAMES.put(684, "secondaryButtonText");
      BR_NAMES.put(685, "secondaryButtonVisible");
      BR_NAMES.put(686, "sectionDescription");
      BR_NAMES.put(687, "seeMoreFocused");
      BR_NAMES.put(688, "seeMoreText");
      BR_NAMES.put(689, "selectedFontFamilyId");
      BR_NAMES.put(690, "selectedImageAlpha");
      BR_NAMES.put(691, "seriesSeeMoreLessContentDescription");
      BR_NAMES.put(692, "seriesText");
      BR_NAMES.put(693, "settingsFocused");
      BR_NAMES.put(694, "settingsTitleText");
      BR_NAMES.put(695, "shortestSynopsis");
      BR_NAMES.put(696, "shouldDisplayPlayStationSubscriptionSubOption");
      BR_NAMES.put(697, "shouldDisplayResetPasswordEditText");
      BR_NAMES.put(698, "shouldShowCarouselAccessibilityText");
      BR_NAMES.put(699, "shouldShowCornerBadge");
      BR_NAMES.put(700, "shouldShowPromoBadge");
      BR_NAMES.put(701, "showAutoplaySubOption");
      BR_NAMES.put(702, "showFooter");
      BR_NAMES.put(703, "showProductInfoBanner");
      BR_NAMES.put(704, "showProgress");
      BR_NAMES.put(705, "sideMenuViewModel");
      BR_NAMES.put(706, "sidebarContainerDisplayed");
      BR_NAMES.put(707, "sidebarCreditTextVisibility");
      BR_NAMES.put(708, "signInText");
      BR_NAMES.put(709, "smallSynopsisVisible");
      BR_NAMES.put(710, "solidBackground");
      BR_NAMES.put(711, "spannedQrUrl");
      BR_NAMES.put(712, "spannedQrUrlEmpty");
      BR_NAMES.put(713, "speedTestOptionOpacity");
      BR_NAMES.put(714, "speedTestOptionVisible");
      BR_NAMES.put(715, "speedTestOptionsVisibility");
      BR_NAMES.put(716, "standardCarouselShimmerVisible");
      BR_NAMES.put(717, "starring");
      BR_NAMES.put(718, "starringTitle");
      BR_NAMES.put(719, "startDownloadButtonVisible");
      BR_NAMES.put(720, "startFromBeginningVisible");
      BR_NAMES.put(721, "statusText");
      BR_NAMES.put(722, "studioAccessItemsVisible");
      BR_NAMES.put(723, "studioName");
      BR_NAMES.put(724, "subHeader");
      BR_NAMES.put(725, "subOptionContactText");
      BR_NAMES.put(726, "subOptionCreditText");
      BR_NAMES.put(727, "subOptionDoNotSellMyDataText");
      BR_NAMES.put(728, "subOptionFaqText");
      BR_NAMES.put(729, "subOptionLegalDocumentsText");
      BR_NAMES.put(730, "subOptionLogoutText");
      BR_NAMES.put(731, "subOptionOpacity");
      BR_NAMES.put(732, "subOptionOpenSourceText");
      BR_NAMES.put(733, "subOptionOptionalDataText");
      BR_NAMES.put(734, "subOptionParentalControlsDetailsText");
      BR_NAMES.put(735, "subOptionParentalControlsHeaderText");
      BR_NAMES.put(736, "subOptionParentalControlsText");
      BR_NAMES.put(737, "subOptionPlayStationSubscriptionText");
      BR_NAMES.put(738, "subOptionPrivacyFooterText");
      BR_NAMES.put(739, "subOptionPrivacyPolicyQrCode");
      BR_NAMES.put(740, "subOptionPrivacyPolicyUrl");
      BR_NAMES.put(741, "subOptionPrivacySubHeaderText");
      BR_NAMES.put(742, "subOptionPrivacyText");
      BR_NAMES.put(743, "subOptionPromoTermsText");
      BR_NAMES.put(744, "subOptionPureStreamText");
      BR_NAMES.put(745, "subOptionRedeemText");
      BR_NAMES.put(746, "subOptionResetPasswordText");
      BR_NAMES.put(747, "subOptionSambaTvText");
      BR_NAMES.put(748, "subOptionStartTestText");
      BR_NAMES.put(749, "subOptionSubscriptionText");
      BR_NAMES.put(750, "subOptionTermsOfUseText");
      BR_NAMES.put(751, "subOptionTermsText");
      BR_NAMES.put(752, "subOptionVersionText");
      BR_NAMES.put(753, "submitButtonEnabled");
      BR_NAMES.put(754, "submitButtonText");
      BR_NAMES.put(755, "subscriptionExpirationLayoutVisibility");
      BR_NAMES.put(756, "subtitle");
      BR_NAMES.put(757, "subtitleLanguageAvailableTitle");
      BR_NAMES.put(758, "subtitleLanguagesList");
      BR_NAMES.put(759, "subtitleOptionsVisibility");
      BR_NAMES.put(760, "subtitlesSubOptionsVisibility");
      BR_NAMES.put(761, "summary");
      BR_NAMES.put(762, "supportDataOptionVisibility");
      BR_NAMES.put(763, "switchOffTextVisibility");
      BR_NAMES.put(764, "switchOffTextVisible");
      BR_NAMES.put(765, "switchOnTextVisibility");
      BR_NAMES.put(766, "switchOnTextVisible");
      BR_NAMES.put(767, "switchText");
      BR_NAMES.put(768, "switchTextOff");
      BR_NAMES.put(769, "switchTextOn");
      BR_NAMES.put(770, "switchTextVisibility");
      BR_NAMES.put(771, "switchVisible");
      BR_NAMES.put(772, "syncDebugViewModel");
      BR_NAMES.put(773, "synopsis");
      BR_NAMES.put(774, "synopsisContentDescription");
      BR_NAMES.put(775, "synopsisDescription");
      BR_NAMES.put(776, "synopsisExpandedPageItemAdapterMarginTop");
      BR_NAMES.put(777, "synopsisFocused");
      BR_NAMES.put(778, "synopsisMinimizedPageItemAdapterMarginTop");
      BR_NAMES.put(779, "synopsisTitle");
      BR_NAMES.put(780, "synposisExpanded");
      BR_NAMES.put(781, "tabContentDescription");
      BR_NAMES.put(782, "tabsExpanded");
      BR_NAMES.put(783, "tag");
      BR_NAMES.put(784, "targetPositionText");
      BR_NAMES.put(785, "tbgUrl");
      BR_NAMES.put(786, "tbgVisible");
      BR_NAMES.put(787, "tdp2RedeemText");
      BR_NAMES.put(788, "termsOfServiceHyperlink");
      BR_NAMES.put(789, "termsOfUseHyperlink");
      BR_NAMES.put(790, "termsOfUseLayoutVisibility");
      BR_NAMES.put(791, "termsServiceLayoutVisibility");
      BR_NAMES.put(792, "tertiaryOptionFocused");
      BR_NAMES.put(793, "textColor");
      BR_NAMES.put(794, "textEdgeStyleSubOptionsVisibility");
      BR_NAMES.put(795, "textOpacitySubOptionsVisibility");
      BR_NAMES.put(796, "textSelectedColor");
      BR_NAMES.put(797, "textSizeSubOptionsVisibility");
      BR_NAMES.put(798, "textUnselectedColor");
      BR_NAMES.put(799, "timeRemainingText");
      BR_NAMES.put(800, "title");
      BR_NAMES.put(801, "titleArtUrl");
      BR_NAMES.put(802, "titleArtVisible");
      BR_NAMES.put(803, "titleExtraText");
      BR_NAMES.put(804, "titleFocusDown");
      BR_NAMES.put(805, "titleImage");
      BR_NAMES.put(806, "titleImageUrl");
      BR_NAMES.put(807, "titleImageVisible");
      BR_NAMES.put(808, "titleText");
      BR_NAMES.put(809, "titleTextColor");
      BR_NAMES.put(810, "titleTextSize");
      BR_NAMES.put(811, "titleTextVisible");
      BR_NAMES.put(812, "titleVisible");
      BR_NAMES.put(813, "titleWithPrefixes");
      BR_NAMES.put(814, "toggleDetailsText");
      BR_NAMES.put(815, "topDetailsImageUrl");
      BR_NAMES.put(816, "topDetailsViewModel");
      BR_NAMES.put(817, "topDetailsVisibility");
      BR_NAMES.put(818, "topDetailsVisible");
      BR_NAMES.put(819, "topHeaderBgColor");
      BR_NAMES.put(820, "topHeaderVisibility");
      BR_NAMES.put(821, "topImageVisibility");
      BR_NAMES.put(822, "topMenuViewModel");
      BR_NAMES.put(823, "totalCredits");
      BR_NAMES.put(824, "trailerOpacity");
      BR_NAMES.put(825, "transactionHistoryLayoutVisibility");
      BR_NAMES.put(826, "transactionHistoryText");
      BR_NAMES.put(827, "tripAssistFocused");
      BR_NAMES.put(828, "tvodButtonContentDescription");
      BR_NAMES.put(829, "tvodButtonOpacity");
      BR_NAMES.put(830, "tvodButtonText");
      BR_NAMES.put(831, "tvodStatusText");
      BR_NAMES.put(832, "tvodStatusVisible");
      BR_NAMES.put(833, "tvodTdp2Text");
      BR_NAMES.put(834, "tvodTransactionAvailable");
      BR_NAMES.put(835, "tvodTransactionEnabled");
      // uIVisibility, 836, precedes uiFocusable, 837.
      BR_NAMES.put(836, "uIVisibility");
      BR_NAMES.put(837, "uiFocusable");
      BR_NAMES.put(838, "underlineVisible");
      BR_NAMES.put(839, "unselectedFontFamilyId");
      BR_NAMES.put(840, "unselectedImageAlpha");
      BR_NAMES.put(841, "usTerritory");
      BR_NAMES.put(842, "useEndItemSpacing");
      BR_NAMES.put(843, "useHeroPanelCenteringMargin");
      BR_NAMES.put(844, "useNoContentLayout");
      BR_NAMES.put(845, "userEmail");
      BR_NAMES.put(846, "vamCarouselShimmerVisible");
      BR_NAMES.put(847, "vamContentTitle");
      BR_NAMES.put(848, "vamDefaultImageVisibility");
      BR_NAMES.put(849, "vamImageVisibility");
      BR_NAMES.put(850, "vamLayoutVisible");
      BR_NAMES.put(851, "vamTitle");
      BR_NAMES.put(852, "versionBackgroundImageUrl");
      BR_NAMES.put(853, "versionBackgroundImageVisibility");
      BR_NAMES.put(854, "versionContinueButtonText");
      BR_NAMES.put(855, "versionLayoutVisibility");
      BR_NAMES.put(856, "versionLogoImageVisibility");
      BR_NAMES.put(857, "versionMessageText");
      BR_NAMES.put(858, "viewAllDownloadsButtonVisible");
      // viewModel is id 859, the name convertBrIdToString returns for that id.
      BR_NAMES.put(859, "viewModel");
      BR_NAMES.put(860, "visible");
      BR_NAMES.put(861, "voucherMarketingMessageVisible");
      BR_NAMES.put(862, "watchlistButtonFocused");
      BR_NAMES.put(863, "watchlistButtonText");
      BR_NAMES.put(864, "watchlistFilledIcon");
      BR_NAMES.put(865, "watchlistOutlineIcon");
      // 866 is the highest id, so convertBrIdToString(867) returns null.
      BR_NAMES.put(866, "watchlistSubtext");
    }
  }

  // Layout tags (per resource folder variant) and their layout resource ids.
  private static class LayoutTagMap {
    /**
     * Keys are exact tag strings, including the folder prefix and the _0 suffix, so a lookup fails
     * on any difference in spelling or case; values are R.layout ids.
     */
    static final HashMap<String, Integer> TAG_TO_LAYOUT;

    static {
      // 148 matches the number of tags put below: one per folder variant across the 85 layouts.
      TAG_TO_LAYOUT = (new HashMap<String, Integer>(148));
      // Each tag here must match a literal in getDataBinder's switch. A tag present only here
      // would resolve to a layout id whose case then throws, and a tag present only in the switch
      // would make getLayoutId return 0 for it.
      TAG_TO_LAYOUT.put("layout/activity_account_help_0", R.layout.activity_account_help);
      TAG_TO_LAYOUT.put("layout/activity_bravia_player_0", R.layout.activity_bravia_player);
      // Both folder variants of one layout map to the same id, because a layout file's id does not
      // depend on its folder.
      TAG_TO_LAYOUT.put("layout-port/activity_data_management_0", R.layout.activity_data_management);
      TAG_TO_LAYOUT.put("layout/activity_data_management_0", R.layout.activity_data_management);
      TAG_TO_LAYOUT.put("layout-port/activity_getting_started_0", R.layout.activity_getting_started);
      TAG_TO_LAYOUT.put("layout/activity_getting_started_0", R.layout.activity_getting_started);
      TAG_TO_LAYOUT.put("layout-television/activity_language_selection_0", R.layout.activity_language_selection);
      TAG_TO_LAYOUT.put("layout/activity_language_selection_0", R.layout.activity_language_selection);
      TAG_TO_LAYOUT.put("layout-port/activity_login_0", R.layout.activity_login);
      TAG_TO_LAYOUT.put("layout/activity_login_0", R.layout.activity_login);
      // Three tags, one id: the television, portrait and default variants of activity_main.
      TAG_TO_LAYOUT.put("layout-television/activity_main_0", R.layout.activity_main);
      TAG_TO_LAYOUT.put("layout-port/activity_main_0", R.layout.activity_main);
      TAG_TO_LAYOUT.put("layout/activity_main_0", R.layout.activity_main);
      TAG_TO_LAYOUT.put("layout-port/activity_partner_exit_0", R.layout.activity_partner_exit);
      TAG_TO_LAYOUT.put("layout/activity_partner_exit_0", R.layout.activity_partner_exit);
      TAG_TO_LAYOUT.put("layout-television/activity_partner_exit_0", R.layout.activity_partner_exit);
      TAG_TO_LAYOUT.put("layout/activity_playback_selection_0", R.layout.activity_playback_selection);
      TAG_TO_LAYOUT.put("layout/activity_popup_0", R.layout.activity_popup);
      TAG_TO_LAYOUT.put("layout-port/activity_reset_password_0", R.layout.activity_reset_password);
      TAG_TO_LAYOUT.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      TAG_TO_LAYOUT.put("layout-port/activity_select_language_territory_0", R.layout.activity_select_language_territory);
      TAG_TO_LAYOUT.put("layout/activity_select_language_territory_0", R.layout.activity_select_language_territory);
      TAG_TO_LAYOUT.put("layout-port/activity_setup_0", R.layout.activity_setup);
      TAG_TO_LAYOUT.put("layout/activity_setup_0", R.layout.activity_setup);
      TAG_TO_LAYOUT.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      TAG_TO_LAYOUT.put("layout-port/activity_sign_in_0", R.layout.activity_sign_in);
      TAG_TO_LAYOUT.put("layout-port/activity_splash_0", R.layout.activity_splash);
      TAG_TO_LAYOUT.put("layout/activity_splash_0", R.layout.activity_splash);
      TAG_TO_LAYOUT.put("layout/activity_temporary_password_0", R.layout.activity_temporary_password);
      TAG_TO_LAYOUT.put("layout-port/activity_temporary_password_0", R.layout.activity_temporary_password);
      TAG_TO_LAYOUT.put("layout/activity_terms_and_conditions_0", R.layout.activity_terms_and_conditions);
      TAG_TO_LAYOUT.put("layout-television/activity_terms_and_conditions_0", R.layout.activity_terms_and_conditions);
      TAG_TO_LAYOUT.put("layout-port/activity_terms_and_conditions_0", R.layout.activity_terms_and_conditions);
      TAG_TO_LAYOUT.put("layout-port/activity_version_0", R.layout.activity_version);
      TAG_TO_LAYOUT.put("layout/activity_version_0", R.layout.activity_version);
      TAG_TO_LAYOUT.put("layout-television/activity_welcome_0", R.layout.activity_welcome);
      TAG_TO_LAYOUT.put("layout-port/activity_welcome_0", R.layout.activity_welcome);
      TAG_TO_LAYOUT.put("layout/activity_welcome_0", R.layout.activity_welcome);
      TAG_TO_LAYOUT.put("layout/audio_quality_layout_0", R.layout.audio_quality_layout);
      TAG_TO_LAYOUT.put("layout/autoplay_layout_0", R.layout.autoplay_layout);
      TAG_TO_LAYOUT.put("layout/carousel_item_0", R.layout.carousel_item);
      TAG_TO_LAYOUT.put("layout/carousel_seemore_item_0", R.layout.carousel_seemore_item);
      TAG_TO_LAYOUT.put("layout-port/credit_bundle_info_layout_0", R.layout.credit_bundle_info_layout);
      TAG_TO_LAYOUT.put("layout/credit_bundle_info_layout_0", R.layout.credit_bundle_info_layout);
      TAG_TO_LAYOUT.put("layout-port/data_management_option_0", R.layout.data_management_option);
      TAG_TO_LAYOUT.put("layout/data_management_option_0", R.layout.data_management_option);
      TAG_TO_LAYOUT.put("layout/data_management_section_0", R.layout.data_management_section);
      TAG_TO_LAYOUT.put("layout/data_management_sub_option_item_0", R.layout.data_management_sub_option_item);
      TAG_TO_LAYOUT.put("layout-port/data_management_sub_option_item_0", R.layout.data_management_sub_option_item);
      // Television, default and portrait tags of details_fragment, all to one id.
      TAG_TO_LAYOUT.put("layout-television/details_fragment_0", R.layout.details_fragment);
      TAG_TO_LAYOUT.put("layout/details_fragment_0", R.layout.details_fragment);
      TAG_TO_LAYOUT.put("layout-port/details_fragment_0", R.layout.details_fragment);
      TAG_TO_LAYOUT.put("layout/details_fragment_update_0", R.layout.details_fragment_update);
      TAG_TO_LAYOUT.put("layout/details_tab_layout_0", R.layout.details_tab_layout);
      TAG_TO_LAYOUT.put("layout/details_update_button_layout_0", R.layout.details_update_button_layout);
      TAG_TO_LAYOUT.put("layout/details_vam_top_details_0", R.layout.details_vam_top_details);
      TAG_TO_LAYOUT.put("layout/discover_tv_series_banner_item_0", R.layout.discover_tv_series_banner_item);
      TAG_TO_LAYOUT.put("layout/discover_tv_series_episode_button_0", R.layout.discover_tv_series_episode_button);
      TAG_TO_LAYOUT.put("layout-port/discover_tv_series_episode_button_0", R.layout.discover_tv_series_episode_button);
      TAG_TO_LAYOUT.put("layout-television/discover_tv_series_episode_button_0", R.layout.discover_tv_series_episode_button);
      TAG_TO_LAYOUT.put("layout/episode_item_0", R.layout.episode_item);
      TAG_TO_LAYOUT.put("layout/episodes_tab_expanded_layout_0", R.layout.episodes_tab_expanded_layout);
      TAG_TO_LAYOUT.put("layout/expanded_details_tab_layout_0", R.layout.expanded_details_tab_layout);
      TAG_TO_LAYOUT.put("layout-port/extra_carousel_item_0", R.layout.extra_carousel_item);
      TAG_TO_LAYOUT.put("layout-television/extra_carousel_item_0", R.layout.extra_carousel_item);
      TAG_TO_LAYOUT.put("layout/extra_carousel_item_0", R.layout.extra_carousel_item);
      TAG_TO_LAYOUT.put("layout/extras_tab_layout_0", R.layout.extras_tab_layout);
      TAG_TO_LAYOUT.put("layout/extras_vam_content_0", R.layout.extras_vam_content);
      TAG_TO_LAYOUT.put("layout/fragment_age_verification_0", R.layout.fragment_age_verification);
      TAG_TO_LAYOUT.put("layout-port/fragment_age_verification_0", R.layout.fragment_age_verification);
      TAG_TO_LAYOUT.put("layout/fragment_email_entry_0", R.layout.fragment_email_entry);
      TAG_TO_LAYOUT.put("layout-port/fragment_email_entry_0", R.layout.fragment_email_entry);
      // The key keeps the file's full name, fragment_mdcim_sign_in_fragment, to match the literal
      // in the switch.
      TAG_TO_LAYOUT.put("layout/fragment_mdcim_sign_in_fragment_0", R.layout.fragment_mdcim_sign_in_fragment);
      TAG_TO_LAYOUT.put("layout-port/fragment_password_entry_0", R.layout.fragment_password_entry);
      TAG_TO_LAYOUT.put("layout/fragment_password_entry_0", R.layout.fragment_password_entry);
      TAG_TO_LAYOUT.put("layout-port/fragment_reset_password_0", R.layout.fragment_reset_password);
      TAG_TO_LAYOUT.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      TAG_TO_LAYOUT.put("layout-television/fragment_search_0", R.layout.fragment_search);
      TAG_TO_LAYOUT.put("layout-port/fragment_search_0", R.layout.fragment_search);
      TAG_TO_LAYOUT.put("layout/fragment_search_0", R.layout.fragment_search);
      TAG_TO_LAYOUT.put("layout-port/fragment_sign_in_0", R.layout.fragment_sign_in);
      TAG_TO_LAYOUT.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      TAG_TO_LAYOUT.put("layout/info_banner_landscape_0", R.layout.info_banner_landscape);
      TAG_TO_LAYOUT.put("layout/info_banner_portrait_0", R.layout.info_banner_portrait);
      TAG_TO_LAYOUT.put("layout-port/login_ui_main_0", R.layout.login_ui_main);
      TAG_TO_LAYOUT.put("layout/login_ui_main_0", R.layout.login_ui_main);
      TAG_TO_LAYOUT.put("layout/main_menu_0", R.layout.main_menu);
      TAG_TO_LAYOUT.put("layout/page_blank_item_0", R.layout.page_blank_item);
      TAG_TO_LAYOUT.put("layout/page_vertical_grid_view_item_0", R.layout.page_vertical_grid_view_item);
      TAG_TO_LAYOUT.put("layout/playback_movie_controls_0", R.layout.playback_movie_controls);
      TAG_TO_LAYOUT.put("layout/privacy_policy_0", R.layout.privacy_policy);
      TAG_TO_LAYOUT.put("layout-port/privacy_policy_0", R.layout.privacy_policy);
      TAG_TO_LAYOUT.put("layout/product_info_banner_tdp2_0", R.layout.product_info_banner_tdp2);
      TAG_TO_LAYOUT.put("layout-port/redeemed_credit_info_0", R.layout.redeemed_credit_info);
      TAG_TO_LAYOUT.put("layout/redeemed_credit_info_0", R.layout.redeemed_credit_info);
      TAG_TO_LAYOUT.put("layout/search_popular_searches_carousel_0", R.layout.search_popular_searches_carousel);
      TAG_TO_LAYOUT.put("layout-television/search_popular_searches_carousel_0", R.layout.search_popular_searches_carousel);
      TAG_TO_LAYOUT.put("layout/search_search_results_carousel_0", R.layout.search_search_results_carousel);
      TAG_TO_LAYOUT.put("layout-television/search_search_results_carousel_0", R.layout.search_search_results_carousel);
      TAG_TO_LAYOUT.put("layout-port/search_search_results_carousel_0", R.layout.search_search_results_carousel);
      TAG_TO_LAYOUT.put("layout/series_details_fragment_0", R.layout.series_details_fragment);
      TAG_TO_LAYOUT.put("layout-port/series_details_fragment_0", R.layout.series_details_fragment);
      TAG_TO_LAYOUT.put("layout-television/series_details_fragment_0", R.layout.series_details_fragment);
      TAG_TO_LAYOUT.put("layout/settings_account_options_0", R.layout.settings_account_options);
      TAG_TO_LAYOUT.put("layout-port/settings_account_options_0", R.layout.settings_account_options);
      TAG_TO_LAYOUT.put("layout-port/settings_credit_item_0", R.layout.settings_credit_item);
      TAG_TO_LAYOUT.put("layout/settings_credit_item_0", R.layout.settings_credit_item);
      TAG_TO_LAYOUT.put("layout/settings_fragment_0", R.layout.settings_fragment);
      TAG_TO_LAYOUT.put("layout-television/settings_fragment_0", R.layout.settings_fragment);
      TAG_TO_LAYOUT.put("layout-port/settings_fragment_0", R.layout.settings_fragment);
      TAG_TO_LAYOUT.put("layout/settings_help_about_options_0", R.layout.settings_help_about_options);
      TAG_TO_LAYOUT.put("layout-port/settings_help_about_options_0", R.layout.settings_help_about_options);
      TAG_TO_LAYOUT.put("layout/settings_legal_options_0", R.layout.settings_legal_options);
      TAG_TO_LAYOUT.put("layout-port/settings_legal_options_0", R.layout.settings_legal_options);
      TAG_TO_LAYOUT.put("layout/settings_new_legal_options_0", R.layout.settings_new_legal_options);
      TAG_TO_LAYOUT.put("layout/settings_new_privacy_policy_0", R.layout.settings_new_privacy_policy);
      TAG_TO_LAYOUT.put("layout/settings_optional_data_main_option_0", R.layout.settings_optional_data_main_option);
      TAG_TO_LAYOUT.put("layout-port/settings_optional_data_main_option_0", R.layout.settings_optional_data_main_option);
      TAG_TO_LAYOUT.put("layout-port/settings_optional_data_sub_option_0", R.layout.settings_optional_data_sub_option);
      TAG_TO_LAYOUT.put("layout/settings_optional_data_sub_option_0", R.layout.settings_optional_data_sub_option);
      TAG_TO_LAYOUT.put("layout-port/settings_subscription_item_0", R.layout.settings_subscription_item);
      TAG_TO_LAYOUT.put("layout/settings_subscription_item_0", R.layout.settings_subscription_item);
      TAG_TO_LAYOUT.put("layout/settings_transaction_item_0", R.layout.settings_transaction_item);
      TAG_TO_LAYOUT.put("layout/sign_in_top_portrait_menu_header_0", R.layout.sign_in_top_portrait_menu_header);
      TAG_TO_LAYOUT.put("layout/top_details_layout_0", R.layout.top_details_layout);
      TAG_TO_LAYOUT.put("layout/vertical_search_result_item_0", R.layout.vertical_search_result_item);
      TAG_TO_LAYOUT.put("layout/destination_fragment_0", R.layout.destination_fragment);
      TAG_TO_LAYOUT.put("layout-television/destination_fragment_0", R.layout.destination_fragment);
      TAG_TO_LAYOUT.put("layout/discovery_tv_fragment_0", R.layout.discovery_tv_fragment);
      TAG_TO_LAYOUT.put("layout/fragment_coming_soon_0", R.layout.fragment_coming_soon);
      TAG_TO_LAYOUT.put("layout/fragment_content_to_redeem_0", R.layout.fragment_content_to_redeem);
      TAG_TO_LAYOUT.put("layout-port/fragment_content_to_redeem_0", R.layout.fragment_content_to_redeem);
      TAG_TO_LAYOUT.put("layout-television/fragment_content_to_redeem_0", R.layout.fragment_content_to_redeem);
      TAG_TO_LAYOUT.put("layout/fragment_imax_theater_0", R.layout.fragment_imax_theater);
      TAG_TO_LAYOUT.put("layout-port/fragment_imax_theater_0", R.layout.fragment_imax_theater);
      TAG_TO_LAYOUT.put("layout-television/fragment_imax_theater_0", R.layout.fragment_imax_theater);
      TAG_TO_LAYOUT.put("layout/fragment_my_library_0", R.layout.fragment_my_library);
      TAG_TO_LAYOUT.put("layout-television/fragment_my_library_0", R.layout.fragment_my_library);
      TAG_TO_LAYOUT.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
      TAG_TO_LAYOUT.put("layout-television/fragment_playlist_0", R.layout.fragment_playlist);
      TAG_TO_LAYOUT.put("layout/fragment_promotion_0", R.layout.fragment_promotion);
      TAG_TO_LAYOUT.put("layout-television/fragment_promotion_0", R.layout.fragment_promotion);
      TAG_TO_LAYOUT.put("layout/fragment_studio_access_0", R.layout.fragment_studio_access);
      TAG_TO_LAYOUT.put("layout-television/fragment_studio_access_0", R.layout.fragment_studio_access);
      TAG_TO_LAYOUT.put("layout/fragment_super_people_0", R.layout.fragment_super_people);
      TAG_TO_LAYOUT.put("layout/home_fragment_0", R.layout.home_fragment);
      TAG_TO_LAYOUT.put("layout-port/home_fragment_0", R.layout.home_fragment);
      TAG_TO_LAYOUT.put("layout-television/home_fragment_0", R.layout.home_fragment);
      TAG_TO_LAYOUT.put("layout/discovery_default_top_details_0", R.layout.discovery_default_top_details);
      TAG_TO_LAYOUT.put("layout/discovery_top_details_0", R.layout.discovery_top_details);
      TAG_TO_LAYOUT.put("layout/special_image_carousel_item_0", R.layout.special_image_carousel_item);
      TAG_TO_LAYOUT.put("layout/special_image_sony_carousel_item_0", R.layout.special_image_sony_carousel_item);
      TAG_TO_LAYOUT.put("layout/download_progress_circle_0", R.layout.download_progress_circle);
      TAG_TO_LAYOUT.put("layout/switch_setting_0", R.layout.switch_setting);
      TAG_TO_LAYOUT.put("layout/switch_panel_0", R.layout.switch_panel);
      TAG_TO_LAYOUT.put("layout/switch_setting2_0", R.layout.switch_setting2);
      TAG_TO_LAYOUT.put("layout/switch_item_0", R.layout.switch_item);
      TAG_TO_LAYOUT.put("layout/item_card_0", R.layout.item_card);
      TAG_TO_LAYOUT.put("layout/image_text_0", R.layout.image_text);
      TAG_TO_LAYOUT.put("layout/content_panel_0", R.layout.content_panel);
      TAG_TO_LAYOUT.put("layout/info_card_0", R.layout.info_card);
      TAG_TO_LAYOUT.put("layout/placeholder_0", R.layout.placeholder);
      TAG_TO_LAYOUT.put("layout/loading_overlay_0", R.layout.loading_overlay);
      TAG_TO_LAYOUT.put("layout/activity_create_account_0", R.layout.activity_create_account);
      TAG_TO_LAYOUT.put("layout/activity_player_debug_selection_0", R.layout.activity_player_debug_selection);
      TAG_TO_LAYOUT.put("layout/destination_top_item_0", R.layout.destination_top_item);
      TAG_TO_LAYOUT.put("layout/base_menu_0", R.layout.base_menu);
      TAG_TO_LAYOUT.put("layout/base_grid_0", R.layout.base_grid);
      // layout/search_0 and layout/fragment_search_0 are different keys for different layout ids.
      TAG_TO_LAYOUT.put("layout/search_0", R.layout.search);
      TAG_TO_LAYOUT.put("layout/fragment_movie_details_0", R.layout.fragment_movie_details);
      TAG_TO_LAYOUT.put("layout/tdp2_fragment_0", R.layout.tdp2_fragment);
      TAG_TO_LAYOUT.put("layout/tdp2_details_0", R.layout.tdp2_details);
      TAG_TO_LAYOUT.put("layout/tdp2_extras_0", R.layout.tdp2_extras);
      TAG_TO_LAYOUT.put("layout/image_overlay_0", R.layout.image_overlay);
      TAG_TO_LAYOUT.put("layout/details_fragment_fragment_0", R.layout.details_fragment_fragment);
      TAG_TO_LAYOUT.put("layout/action_banner_portrait_0", R.layout.action_banner_portrait);
      TAG_TO_LAYOUT.put("layout/action_banner_landscape_0", R.layout.action_banner_landscape);
      TAG_TO_LAYOUT.put("layout/coming_carousel_0", R.layout.coming_carousel);
      TAG_TO_LAYOUT.put("layout/discover_carousel_item_0", R.layout.discover_carousel_item);
      TAG_TO_LAYOUT.put("layout/landscape_carousel_item_0", R.layout.landscape_carousel_item);
      TAG_TO_LAYOUT.put("layout/landscape_carousel_seemore_item_0", R.layout.landscape_carousel_seemore_item);
      TAG_TO_LAYOUT.put("layout/scrolling_detail_0", R.layout.scrolling_detail);
      // HashMap.put with a repeated key silently replaces the earlier value, so each tag must
      // appear only once to keep its id.
      TAG_TO_LAYOUT.put("layout/trailer_item_0", R.layout.trailer_item);
    }
  }
}
