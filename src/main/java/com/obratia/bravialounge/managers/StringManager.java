/*
 * Turns each StringKey constant into display text read from JSON wording files, which come from
 * the app cache directory or from bundled assets. There are two separate stores, both static and
 * shared by every caller. The first is the translations map: loadTranslations fills it,
 * setDataSource replaces it, and getText reads it, loading it on demand whenever it is empty. The
 * second is the cachedStrings list, which loadStrings fills with one entry per enum constant in
 * declaration order, retrying once from the assets if the first read fails. The format helpers
 * pass a template through String.format and return an empty string instead of throwing when
 * formatting fails.
 */
package com.obratia.bravialounge.managers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.core.data.LocaleConfig;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.AppWordingRequest;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static state and static entry points, apart from the instance method downloadFile, so
 * every screen that reads text through this class shares the same loaded map and list.
 */
@SuppressWarnings("ALL")
public class StringManager
{
    /**
     * loadStrings fills this list with one entry per StringKey in declaration order, so the entry
     * at index i belongs to the constant whose ordinal is i. The constructor argument only sets
     * the starting capacity. The list object itself is never replaced, only cleared and refilled.
     */
    private static List<String> cachedStrings = new ArrayList<>(StringKey.COUNT_ALWAYS_LAST.ordinal());
    public static final String TAG = "l";
    /**
     * Maps an enum constant's name() to its raw text. getText treats an empty map as "not loaded
     * yet". loadTranslations and setDataSource replace the whole map through setTranslations and
     * never merge into it.
     */
    private static HashMap<String, String> translations = new HashMap<>();
    /**
     * Stays null until setDataSource is called, and getDataSource returns that value unchanged.
     */
    private static LocaleConfig dataSource = null;

    /**
     * Becomes true only during the single recursive retry inside loadStrings. While it is true,
     * the downloaded cache file is skipped so the retry reads the bundled asset instead.
     * loadStrings sets it back to false at the end of its run.
     */
    private static boolean retrying = false;

    /**
     * Each constant's name() is used verbatim as the JSON key, in both the translations map and
     * loadStrings. Renaming a constant therefore changes which JSON entry it reads. Reordering
     * constants shifts its position in cachedStrings.
     */
    public enum StringKey
    {
        sign_in_with_google,
        sign_up_with_google,

        menu_home,
        menu_continue_watching,
        menu_coming_soon,
        menu_search,
        menu_stuff,
        menu_downloads,
        menu_unlimited,
        menu_redeem,
        content_to_redeem_title_no_credits,
        menu_imax,
        menu_discover,
        menu_fast_epg,
        menu_backstage,
        menu_settings,
        menu_wallet,
        menu_credits,
        home_accessibility_navigation_announcement,

        registration_welcome,
        registration_welcome_xperia,
        registration_welcome_failed,
        registration_no_voucher_marketing_message,
        registration_ineligible_tv_marketing_message,

        landing_create_account,
        landing_create_account_accessibility_action,
        landing_log_in,
        landing_sign_in,
        landing_log_in_accessibility_action,
        landing_what,
        landing_terms_of_service,
        landing_more_info,
        landing_more_info_text,
        landing_legal_footer_bravia,
        landing_legal_footer_bravia_no_voucher_eligibility,
        landing_legal_footer_xperia,
        landing_legal_footer_xperia_no_voucher_eligibility,

        program_terms,

        recover_password_title,
        recover_password_button_text,
        recover_password_hint_text,
        recover_password_sent_popup_title,
        recover_password_sent_popup_description,

        rent_confirm_google_play,
        rent_confirm_transaction,

        rental_date_availability,
        tdp2_rental_date_availability,
        tdp2_season,
        tdp2_seasons,
        rental_message_description,
        rental_time_remaining,

        reset_password_header,
        reset_password_hint,
        reset_password_button_text,
        reset_password_popup_warning_title,
        reset_password_popup_warning_description,
        reset_password_popup_success_title,
        reset_password_popup_success_description,
        login_popup_temporary_password_used_title,
        login_popup_temporary_password_used_description,

        login_header,
        login_forgot_password,

        back,
        back_breadcrumb,
        continue_key,
        /**
         * Named continue_key because continue is a reserved word in Java, so the JSON entry must
         * also be called continue_key.
         */
        submit_key,
        clear,
        next,

        // DATA MANAGEMENT
        data_management_header,
        data_management_accept_data,
        data_management_accept_data_description,
        data_management_analytics,
        data_management_analytics_description,
        data_management_promotional_email,
        data_management_promotional_email_description,
        data_management_legals_title,

        /// REGISTRATION STARTS HERE
        registration_sign_up,
        registration_enter_email,
        registration_create_password,
        registration_confirm_password,
        registration_date_birth,
        registration_year,
        registration_month,
        registration_birth_month,
        registration_birth_year,

        registration_enter_profile,

        registration_legal_agreement,

        registration_privacy_policy,
        registration_terms_use,
        registration_terms_service,
        registration_cookie_policy,
        registration_yes,

        registration_voucher,
        registration_voucher_disclaimer,
        registration_voucher_disclaimer_credits,
        registration_voucher_disclaimer_membership,
        registration_voucher_required,

        registration_entered,
        registration_password_visible,
        registration_password_hidden,

        registration_month_hint,
        registration_year_hint,

        registration_account_created_with_error_title,
        registration_account_created_with_error_description_generic,
        registration_account_created_with_error_description_voucher_error,

        /// ADD DATA CONSENT
        read_promotion_terms_conditions,
        read_privacy_policy,
        account_help_login_button,
        account_help_sign_up_button,
        account_help_login_breadcrumb,
        account_help_sign_up_breadcrumb,
        account_help_login_title,
        account_help_sign_up_title,
        account_help_subtitle,
        account_help_qr_link,
        account_help_qr_caption,
        read_terms_use,
        read_terms_service,
        // accessibility
        press_to_hide_password,
        press_to_show_password,
        mask_your_password,
        unmask_your_password,

        /// Registration
        congratulations,
        registration_signup_summary,
        profile_logout,
        done,
        add,
        remove,
        settings_speedtest,
        see_more,
        see_all,

    /// DETAILS PAGE
    details_purchase,
    details_redeem_for_more_than_one_credit,
    details_one_credit_tdp2,
    details_more_than_one_credit_tdp2,
    details_watchlist_tdp2,
    added,
    removed,
    tdp2_time_remaining,
    tdp2_tab_details,
    tdp2_tab_extras,
    tdp2_tab_episodes,
    available_until_with_val,
    expires_in,
    details_theatres_text_cannot_redeem,
    cannot_redeem_with_credits,

    details_rent,
    details_details,
    details_download,
    details_downloading,
    details_download_paused,
    details_download_saved,
    details_trailer,
    details_redeem,
    details_add_stuff,
    details_resume,
    details_restart,
    details_see_more,
    download_menu_play,
    rent_info,
    tbd_add,
    season,
    details_extras,
    details_seasons,
    details_episodes,
    details_play,
    details_continue_playing,
    details_start_from_beginning,
    details_play_trailer,
    details_watch_trailer,

    // DETAILS SCREEN 2
    details_transaction,
    details_rating,
    details_rating_reason,
    details_writer,
    details_cast_crew,
    details_director,
    details_synopsis,
    details_credit,
    details_audio_languages,
    details_subtitle_languages,

    details_promo_line_premium_text,
    details_promo_line_early_access_text,
    details_promo_line_early_access_premium_text,

    // DISCOVER TV
    discover_tv_discover_episodes,
    discover_tv_series_leading_retailers,
    discover_tv_series_find_more,

    /// CONTENT RANKING
    content_ranking_like_unrated,
    content_ranking_like_rated,
    content_ranking_dislike_unrated,
    content_ranking_dislike_rated,
    see_less,

    details_must_own,
    details_title_added,


    ok,

    details_autoplay,

    on,
    off,


    /// IMAX
    imax_experience,
    imax_description,
    imax_enter_experience,
    imax_latest_movie,
    included_with_subscription,
    imax_enhanced_movies,
    imax_enhanced_carousel_description,


    // EXIT APP POP UP
    exit_app,
    exit_app_message,
    exit_app_yes,
    exit_app_no,

    details_continue_watching,


    /// PLAYER ///
    // Audio Settings ///
    language_title,
    language_selection_selected,
    cc_audio,
    video_audio,

    video_dtsx_virtualization,

    // Subtitle Options ///
    video_subtitles,

    video_font_settings,

    video_bg_and_border,
    video_bg_and_border_bg_color,
    video_bg_and_border_border_color,
    video_bg_and_border_bg_opacity,
    video_bg_and_border_border_opacity,

    settings_subtitle_options,

    subtitle_subtitles,
    subtitle_language,

    subtitle_reset_reset,
    subtitle_preview,
    subtitle_reset,
    // Percent values
    subtitle_percent0,
    subtitle_percent25,
    subtitle_percent50,
    subtitle_percent75,
    subtitle_percent100,
    subtitle_percent150,
    subtitle_percent200,

    /// HELP ///
    settings_help,

    /// CREDIT HISTORY ///
    settings_credit_history_header_text,
    settings_credit_history_header_portrait_text,
    settings_credit_history_subheader_portrait_text,
    credit_bundle_info_title_single_credit_claimed,
    credit_bundle_info_title_single_credit_removed,
    credit_bundle_info_title_single_credit_reinstated,
    credit_bundle_info_title_single_credit_expired,
    credit_bundle_info_title_multiple_credits_claimed,
    credit_bundle_info_title_multiple_credits_removed,
    credit_bundle_info_title_multiple_credits_reinstated,
    credit_bundle_info_title_multiple_credits_expired,
    credit_bundle_info_redeemed_date_text,
    credit_bundle_info_expiry_date_text,
    credit_bundle_info_revoked_date_text,
    credit_bundle_info_expired_button_text,
    popup_removed_credit_bundle_title,
    popup_removed_credit_bundle_description,
    redeemed_credit_info_redeemed_date_text,
    revoked_credit_info_revoked_date_text,
    redeemed_credit_info_redeemed_date_with_credit_used_text,
    revoked_credit_info_revoked_date_with_credit_used_text,
    redeemed_credit_info_redeemed_date_with_credit_used_and_cost_text,
    revoked_credit_info_revoked_date_with_credit_used_and_cost_text,

    /// WALLET ///
    wallet_expiration,
    wallet_redeem,
    wallet_payment_info,

    /// PROFILE NOTIFICATIONS
    profile_notifications,
    purchase,

    /// BOOKMARKS
    my_stuff_bookmarks,

    /// MY MOVIES -> UNLIMITED
    my_stuff_my_movies,

    /// SEARCH
    popular_searches,
    search_results,
    search_results_details,
    search_no_results,
    search_no_results_details,

/// SUBTITLE SETTINGS
    subtitle_font_color,
    subtitle_font_size,
    subtitle_font_opacity,
    subtitle_font_style,
    subtitle_font_edge_style,
    subtitle_font_edge_color,

    font_settings_color,
    font_settings_text_size,
    font_settings_text_edge,
    font_settings_text_opacity,
    font_settings_family,
    none,

    // preset values
    font_settings_text_size_default,
    font_settings_text_style_drop_shadow,
    font_settings_text_style_raised,
    font_settings_text_style_depressed,
    font_settings_text_style_uniform,

    subtitle_bg_opacity,
    subtitle_bg_color,

    subtitle_wd_opacity,
    subtitle_wd_color,

    subtitle_preview_text,

    subtitle_roboto,
    subtitle_comic,
    subtitle_times,
    subtitle_arial,
    subtitle_sans,
    subtitle_courier,
    subtitle_roboto_mono,
    subtitle_pinyon_script,
    subtitle_carrois_gothic,

    subtitle_black,
    subtitle_white,
    subtitle_red,
    subtitle_purple,
    subtitle_blue,
    subtitle_green,
    subtitle_yellow,
    subtitle_orange,
    subtitle_magenta,
    subtitle_cyan,

    /// POP UP
    save,
    loading,

    episode_playback_warning_description,

    /// ERRORS AND MESSAGES
    error_connection_lost,
    error_invalid_name,
    error_invalid_password,
    error_invalid_password_format,
    error_password_creation_failed,
    error_invalid_email,                    // Blank Email
    error_invalid_email_format,             // Invalid Format
    error_invalid_email_description,        // Error description
    error_email_already_in_use,             // Email already in use
    error_email_already_in_use_description,
    error_email_already_in_use_google_description,
    error_login_failed,
    error_age_restrictions_apply,           // Age does not meet requirement (aka too young)
    error_invalid_voucher_blank,
    error_invalid_voucher_description,
    error_invalid_birth_month,
    error_invalid_birthdate_blank,
    error_invalid_birthdate,
    error_invalid_birthdate_local,
    error_must_agree,                       // Have to accept tos and pp
    error_account_exists,                   // Account already exists trying to redeem voucher registration
    error_password_match,                   // Passwords are not matching
    error_code_expired,                     // Code expired
    error_invalid_territory,
    error_login_generic,
    error_login_generic_google,
    error_device_not_supported,
    error_password_short,
    error_invalid_voucher,
    error_register_generic,
    error_voucher_redemption_unavailable,
    error_voucher_redemption_unavailable_description,
    error_auto_redemption_unavailable,
    error_auto_redemption_unavailable_description,
    error_no_content,
    error_corrupted_session,
    error_signing_in,
    error_bravia_login_existing_google,
    error_registration_failed,
    error_registration_disabled,
    error_mdcim_account_title,
    error_mdcim_account,

    popup_message_used_voucher,
    popup_pending_legals_title,
    popup_pending_legals_description,
    popup_redeem_description,
    popup_redeem_over_voucher_limit_description,
    popup_redeem_success_title,
    popup_redeem_success_description,
    popup_transaction_confirmation_title,
    popup_transaction_confirmation_description,
    popup_transaction_success_title,
    popup_transaction_success_description,
    popup_transaction_subscription_success_title,
    popup_transaction_subscription_success_description,
    popup_transaction_subscription_failure_title,
    popup_transaction_subscription_failure_description,
    popup_auto_voucher_redeemed_title,
    popup_auto_voucher_redeemed_description,
    popup_auto_voucher_trial_redeemed_title,
    popup_auto_voucher_trial_redeemed_description,
    popup_unsaved_data_title,
    popup_unsaved_data_description,
    popup_redeem_voucher_intro,
    popup_redeem_voucher_subscription,
    popup_redeem_voucher_credits,
    popup_write_system_settings_permission_title,
    popup_write_system_settings_permission_description,
    popup_transaction_error_title,

    popup_drm_expired_title,
    popup_drm_expired_description,

    popup_vpn_detected,

    popup_remove_download_title,
    popup_remove_download_description,

    popup_invalid_username,
    popup_invalid_password,
    popup_generic_error,
    popup_invalid_email_format,
    popup_redeem_success,

    popup_unverified_email_title,
    popup_unverified_email_description,
    popup_unverified_email_description_xperia,
    popup_unverified_email_resend,
    popup_unverified_email_exit,

    popup_mdcim_sign_in_auto_voucher_title,
    popup_mdcim_sign_in_auto_voucher_description_credits,
    popup_mdcim_sign_in_auto_voucher_description_subscriptions,

    popup_mdcim_sign_in_failed_title,
    popup_mdcim_sign_in_failed_description,

    roblox_legal_title,
    roblox_legal_description,

    unverified_email_resend_email_toast,
    unverified_email_resend_email_toast_failure,

    // Transaction Errors
    transaction_not_ready,
    transaction_connection_error,
    transaction_account_error,
    transaction_item_unavailable,
    transaction_consume_error,
    transaction_sku_not_found,
    transaction_unknown_error,
    transaction_time_out,
    transaction_user_cancel,
    transaction_already_owned,
    transaction_service_unavailable,
    transaction_no_validator,
    transaction_validation_error,
    transaction_confirm_error,
    transaction_not_purchased,
    transaction_not_allowed,

    /// PAYMENT
    transaction_history,
    credit_history,
    transaction_description,
    transaction_purchased,
    transaction_rented,
    transaction_redeemed,
    transaction_currency_credits,
    transaction_purchase_cooldown,
    transaction_type_refunded,

    do_not_show_again,

    /// NEW PLAYER
    // time
    player_fast_rewind,
    player_fast_forward,
    player_play,
    player_pause,
    player_back_10,
    player_back_30,
    player_skip_30,
    player_skip,
    upnext,
    // video settings
    player_language_button,

    player_disable_debug_hint,
    player_show_manifest_url_tv,
    player_disable_debug_hint_mobile,
    player_show_manifest_url_mobile,
    player_vam_link_header,

    /// DEBUG PAGE
    troubleshooting,
    region,
    hardware_id,
    udid,
    ip_address,
    email_address,
    device_model_name,
    user_not_logged_in,

    /// Things seen in materials
    comma,
    directed_by,
    story_by,
    starring,
    purchase_info,
    purchase_info_multiple_credits,
    cancel,
    retry,
    purchase_not_enough_credits,
    purchase_not_enough_credits_info,
    unlimited_viewing_description,
    filter_all,
    filter_new_releases,
    filter_action,
    filter_drama,
    filter_sci_fi,
    filter_romance,
    filter_comedy,
    filter_bloopers,
    filter_4k,
    filter_family,
    content_to_redeem_description,

    // Registration
    login_password,

    or,
    registration_voucher_code,
    registration_birth_date,
    registration_birth_month_year,
    registration_voucher_info,
    registration_voucher_info_applied,
    registration_email_address_info,
    registration_password_info,
    registration_birth_date_info,

    registration_promotion_terms_conditions,
    registration_voucher_marketing_message,
    registration_voucher_marketing_message_trial,
    registration_voucher_marketing_message_ineligible_for_voucher,
    account,
    subscription,
    subscription_unit_day,
    subscription_unit_month,

    /// SETTINGS STARTS HERE
    settings_account,
    settings_help_about,
    settings_legal,
    settings_audio_quality,
    settings_audio_and_video,
    autoplay_suboption,
    settings_accessibility_options,
    settings_redeem_voucher,
    settings_playstation_subscription,
    settings_playstation_subscription_title,
    settings_playstation_subscription_description,

    settings_credit_expiration,
    settings_subscription_expiration,
    settings_reset_password,
    settings_reset_password_info,
    settings_faq,
    settings_version,
    settings_open_source_credits,
    settings_contact,
    settings_terms_service,
    settings_privacy_policy,
    settings_privacy_policy_qr_sub_header,
    settings_privacy_policy_qr_footer,

    settings_samba_tv,
    settings_terms_use,
    settings_promo_terms,
    settings_legal_docs,
    settings_option_legal,
    settings_optional_data,
    settings_do_not_sell_my_data,
    settings_redeem_enter_voucher_code,
    settings_subscription_my_subscription,
    settings_subscription_expire_on,
    settings_no_active_subscription,
    settings_no_active_credits,
    settings_reset_enter_current_password,
    settings_redeem_invalid,
    settings_reset_enter_new_password_again,
    settings_reset_password_incorrect,
    settings_reset_enter_new_password,
    settings_reset_password_does_not_match,
    settings_reset_password_error_message,

    settings_reset_password_changed,
    settings_redeem_confirmed,

    settings_credit_credits,
    settings_credit_expire_on,

    settings_faq_title_text,
    settings_faq_header_text,
    settings_faq_text,
    settings_faq_url,
    settings_faq_qr_url,
    sony_faq_qr_url,
    sony_faq_qr_footer_text,
    settings_faq_footer_text,
    settings_version_version,

    settings_version_sony_pictures,

    settings_contact_info,
    settings_contact_url,
    settings_open_source_info,
    settings_terms_info,
    settings_terms_url,
    settings_privacy_info,
    settings_privacy_url,
    settings_push_notifications,
    settings_sambatv_info,
    settings_sambatv_url,

    settings_terms_of_use_info,
    settings_terms_of_use_url,

    settings_promo_terms_info,

    settings_account_legal,

    settings_privacy_cookies,

    settings_contact_email,

    setting_no_transaction_history,
    pure_stream,
    pure_stream_enabled,
    pure_stream_disabled,

    super_people_title,
    super_people_description,
    studio_access_title,
    studio_access_welcome_message,
    learn_more,
    legal_suboption_legal_terms,
    legal_suboption_data_management,
    legal_suboption_do_not_sell_personal_information,
    legal_suboption_data_request,
    legal_suboption_parental_controls_option,
    legal_suboption_parental_controls_header,
    legal_suboption_parental_controls_details_bravia,
    legal_suboption_parental_controls_details_xperia,
    audio_suboption_description,
    autoplay_suboption_description,
    autoplay_videos_text,
    autoplay_videos_description,
    autoplay_videos_sub_text,
    audio_suboption_automatic,
    popup_audio_changed_description,
    coming,
    set_reminder,
    backstage_pass_description,
    latest_outtakes,
    credit_cost,
    coming_soon_description,
    popup_logout_title,
    popup_logout_description,
    settings_logout_confirm_text,
    settings_logout_confirm_sub_text,
    settings_logout_confirm_button,
    settings_logout_cancel_button,

    do_not_sell_data_url,
    do_not_sell_data_url_intro,
    do_not_sell_data_url_text,
    do_not_sell_data_phone_intro,
    do_not_sell_data_phone_text,

    popup_redeem_audio_footer_available,
    popup_redeem_audio_footer_not_available,
    popup_redeem_subtitle_footer_available,
    popup_redeem_subtitle_footer_not_available,

    popup_widevine_level_error_title,
    popup_widevine_level_error_description,
    popup_landing_more_info_description,

    pure_stream_pop_up_description,
    pure_stream_enabled_description,
    pure_stream_pop_up_result_description,

    settings_option_speedtest_text,
    speedtest_pop_up_description,

    speedtest_pop_up_result_description,

    settings_suboption_starttest_text,

    catch_up,
    force_upgrade,
    failed_to_playback,

    movies,
    tv_shows,
    stereo,
    watch_now,
    see_details,
    hide_details,
    cc_audio_title,
    options,

    welcome_back,
    welcome_account_created,
    age_restriction_apply,
    failed_to_login,
    resume_playing,
    play_from_beginning,
    account_underage,
    please_close_app,
    region_not_supported,

    tv,
    create_account_enable_pure_stream,
    create_account_disable_pure_stream,
    create_account_pure_stream_description,
    network_connection,
    name,
    playstation_plus_subscription,
    valid,
    invalid,
    agree_to_legal,
    privacy_cookies_policy,
    tap_to_activate,
    activate,
    ready_to_select,
    failed_to_get_legals,
    no_ps_plus_account,
    online_id,
    age,
    carousel_see_more,
    library_empty_library,

    region_not_supported_for_register,

    customer_support_email,

    error_verify_apps_disabled_title,
    error_verify_apps_disabled_description,

    available_until,
    available_on,


    accept_cookies_title,
    accept_cookies_description,
    accept,
    decline,

    mobile_playback_data_warning_title,
    mobile_playback_data_warning_description,
    mobile_playback_data_warning_check_box_text,

    movie,
    channel,

    // TRIP ASSIST SCREENS
    cast_and_crew,
    director,

    // MENU BUTTON
    menu_screen_manager,
    menu_trip_assist,
    menu_my_library,

    // TRIP ASSIST - PLAYBACK OPTIONS BOTTOM SHEET
    pause_all,
    screen_selection_title,

    // SCREEN MANAGER MAIN PAGE
    screen_selection_front,
    screen_selection_left,
    screen_selection_right,
    screen_manager_no_channels,

    // TRIP ASSIST - VIEWERS - CONFIGURE SCREEN
    see_more_audio_languages,
    see_more_extra,
    see_more_bottom,
    see_more_top,
    see_more_trailer,
    see_more_subtitle_languages,

    // TRIP ASSIST - VIEWERS - SIGN IN SCREEN
    sign_in_back_button_text,
    sign_in_enter_username,
    sign_in_enter_password,
    sign_in_next_button_text,
    sign_in_login_button_text,
    sign_in_forgot_username,
    sign_in_forgot_password,
    confirm,
    logout_button_text,
    logout_confirmation_text,
    refresh_list,

    // TRIP ASSIST - VIEWERS
    add_viewers_apply,
    setting_reset_button_text,
    popup_do_you_want_to_redeem,
    add_viewers_device_manage_viewers,
    stop_all,
    add_viewers_max_devices_warning,

    // TRIP ASSIST - SINGLE CHANNEL SELECTION - PLAYBACK OPTIONS BOTTOM SHEET
    single_channel_play,
    single_channel_pause,
    single_channel_restart,

    series,

    maintenance_mode_title,
    maintenance_mode_description,

    rent,

    partner_exit_button_back,

    discover_tv_series_episode_description,
    discover_tv_series_episode_not_viewed,

    discover_tv_series_episode_expire,
    discover_tv_series_episode_availability,
    discover_tv_series_episode_time_remaining,

    notification_permission_popup_title,
    notification_permission_popup_description,
    notification_channel_name_download,

    popup_playstation_membership_warning_title,
    popup_playstation_membership_warning_description,

    transaction_pending,

    download_notification,
    download_notification_complete,
    download_notification_complete_null_title, // to display on notification if title is empty
    pause_download,
    resume_download,
    cancel_download,
    remove_download,
    view_all_downloads,
    saved_to_phone,

    downloading_percent, // text to display when video is downloading
    downloading_percent_paused, // text to display when video download is paused

    popup_no_storage_title,
    popup_no_storage_description,

    popup_concurrency_limit_reached_title,
    popup_concurrency_limit_reached_description,
    banner_offline, // Offline mode banner display text
    connection_lost, // Offline mode banner display text when network connection is lost
    connection_regained, // Offline mode banner display text when network connection is regained

    cast_device_selection_title,
    loading_on,
    popup_playback_error_title,
    popup_playback_error_description,

    // Accessibility Announcements
    accessibility_toggled_on,
    accessibility_toggled_off,
    accessibility_switch,
    accessibility_checked,
    accessibility_unchecked,
    accessibility_checkbox,
    accessibility_disabled,
    accessibility_press_to_check,
    accessibility_press_to_uncheck,
    accessibility_press_to_toggle_on,
    accessibility_press_to_toggle_off,
    accessibility_press_to_select,
    accessibility_press_to_open,
    accessibility_press_to_open_keyboard,
    accessibility_text_entry,
    accessibility_password_hidden,
    accessibility_password_shown,
    accessibility_loaded_search_results,
    accessibility_no_search_results,
    accessibility_list_size,

    genvid_promo_badge_text,
    genvid_header_text,
    getting_started_button_text,
    getting_started_title,
    getting_started_description,

    email_entry_portrait_header,
    email_entry_title,
    email_entry_description_no_voucher,
    email_entry_description_ineligible_tv,
    email_entry_description_ineligible_for_voucher,
    email_entry_description_with_voucher_xperia,
    email_entry_description_with_voucher,
    email_entry_description_trial,
    email_entry_description_default,
    email_entry_entry_hint,

    mdcim_sign_in_title,
    mdcim_sign_in_qr_header,
    mdcim_sign_in_qr_footer,

    claim_voucher_unavailable_title,
    claim_voucher_unavailable_text,

    popup_roblox_voucher_unavailable_for_campaign_title,
    popup_roblox_voucher_unavailable_for_campaign_description,

    claim_voucher_claimed_title,
    claim_voucher_claimed_text,

    popup_roblox_voucher_claim_failed_title,
    popup_roblox_voucher_claim_failed_description,
    popup_roblox_voucher_claim_success_title,
    popup_roblox_voucher_claim_success_description,

    // Account already exists when trying to create one
    create_account_account_already_exist_popup_title,
    create_account_account_already_exist_popup_description,

    svod_footer_label,
    avod_footer_label,
    avod_language_disclaimer,

    avod_continue_playing,
    popup_terms_description,
    popup_terms_qr,

    add_to_watchlist,
    remove_from_watchlist,
    popup_no_play_protection_title,
    popup_no_play_protection_description,
    search_watch_now_btn,

    search_hint_text,
    back_to_search_results,
    content_not_available,

    live_language_original,
    /**
     * Its ordinal only sets the initial capacity of cachedStrings. The constants after it are
     * still returned by values(), so loadStrings and getKeyNames include them as well.
     */
    COUNT_ALWAYS_LAST,
    PLACE_HOLDER,
    avod_details_restart,
    avod_details_watch,
    details_cast_tdp2
    }

    /**
     * Downloads the wording file at the URL carried by the response and saves it as fileName
     * inside the directory file. Any failure, such as a wrong response type, a network error or a
     * write error, is printed and swallowed, so the caller gets no success or failure signal.
     */
    private void downloadFile(BaseRequest.Response response, String fileName, File file)
    {
        File outputFile = new File(file, fileName);
        try
        {
            // The cast requires an AppWordingRequest.AppWordingResponse. Any other response type
            // throws ClassCastException, which lands in the catch below.
            URL url = new URL(((AppWordingRequest.AppWordingResponse) response).getUrl());
            // The Firebase Performance wrapper records timing for this request. Casting to
            // HttpsURLConnection means a plain http URL would also fail with ClassCastException.
            HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Both the connect and read waits are capped at 5000 ms, so a stalled server fails the
            // download after about five seconds instead of blocking indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoInput(true);

            InputStream is = connection.getInputStream();
            // The Sentry factory wraps the file stream so that writes to the cache file are
            // traced. The bytes written are the same as with a plain FileOutputStream.
            FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(outputFile), outputFile);

            // Uses a 1 MB buffer, so a wording file smaller than that is usually copied in only a
            // few reads.
            byte[] buffer = new byte[1024 * 1024];

            int bytesRead = 0;
            while (bytesRead != -1)
            {
                bytesRead = is.read(buffer);
                // At end of stream read returns -1. The continue skips the write, and the loop
                // condition then ends the loop, so a negative length never reaches fos.write.
                if (bytesRead == -1) continue;

                fos.write(buffer, 0, bytesRead);
            }

            fos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Custom formatting using %s, %d, and etc.
    public static String format(StringKey key, Object... args)
    {
        String s;
        try
        {
            s = String.format(getText(key), args);
        }
        catch (Exception e)
        {
            Logger2.logError(TAG, "Failed to format a string, ID: " + key.name());
            s = "";
        }
        return s;
    }
    /**
     * Works like format, except that the argument is the template itself rather than a key to look
     * up. The "ID" in the log message is therefore the raw template text.
     */
    public static String formatString(String key, Object... args)
    {
        String s;
        try
        {
            s = String.format(key, args);
        }
        catch (Exception e)
        {
            Logger2.logError(TAG, "Failed to format a string, ID: " + key);
            s = "";
        }
        return s;
    }

    /**
     * Returns the config last passed to setDataSource, or null if it has never been called.
     */
    public static LocaleConfig getDataSource() {
        return dataSource;
    }

    /**
     * Returns the live map rather than a copy, so a caller that changes it changes what getText
     * returns for everyone.
     */
    public static HashMap<String, String> getTranslations() {
        return translations;
    }

    /**
     * Builds the file name by lowercasing the language and adding ".json", so "FR" becomes
     * "fr.json". It first looks in the cache directory, then in the bundled assets. It returns
     * null when the language is blank or when opening the asset throws. A cache file that exists
     * but cannot be opened throws FileNotFoundException to the caller.
     */
    private static InputStream openLocalJson(Context context, String language) throws FileNotFoundException{
        if (LoungeUtils.isBlank(language)) {
            Logger2.logWarning(TAG, "Failed to load local Json: Language is null.");
            return null;
        }

        // Locale.ENGLISH makes lowercasing independent of the device locale. Under a Turkish
        // locale, for example, "I" would otherwise become a dotless i and miss the file.
        String fileName = language.toLowerCase(Locale.ENGLISH) + ".json";

        File downloadedFile = new File(context.getCacheDir(), fileName);

        // A copy in the cache directory takes priority over the asset with the same name.
        if (downloadedFile.exists()) {
            Logger2.logWarning(TAG, "Loading JSON from cache directory, language: " + language);
            return SentryFileInputStream.Factory.create(new FileInputStream(downloadedFile), downloadedFile);
        }
        else
        {
            Logger2.logWarning(TAG, "Failure: JSON is not available in the cache directory, language: " + language);

            try
            {
                Logger2.logWarning(TAG, "Loading JSON from asset directory, language: " + language);
                // The bundled asset is the fallback when no cached copy exists. A missing asset
                // throws, which is caught below and turned into a null return.
                return context.getResources().getAssets().open(fileName);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Logger2.logError(TAG, "Failed to load local JSON");
                return null;
            }
        }
    }

    /**
     * Uses the already-loaded map when it is non-empty. A missing key gives "", and a present key
     * is passed through LoungeUtils.normalizeFormatString. When the map is empty, the method loads
     * translations first and looks the key up again. Because the map is reloaded only when empty,
     * a failed load makes every later call try the file read again.
     */
    @NonNull
    public static String getText(StringKey key) {
        if(getTranslations()!=null && !getTranslations().isEmpty()){
            // getOrDefault with a null default acts like get, so both an absent key and a key
            // stored as null by copyString yield null here.
            String result = getTranslations().getOrDefault(key.name(), null);
            if (result == null) {
                return "";
            }
            return LoungeUtils.normalizeFormatString(result);
        }

        // The context comes from the app session, and the value passed as the language is whatever
        // getPlatform returns from the request manager.
        Context context = ServiceLocator.getInstance().getAppSession().getContext();
        String language = ServiceLocator.getInstance().getRequestManager().getPlatform();
        loadTranslations(context,language);

        String result = getTranslations().getOrDefault(key.name(), null);
        //if it is a valid result, return it
        if (!LoungeUtils.isBlank(result)) {
            return LoungeUtils.normalizeFormatString(result);
        }

        if (result == null) {
            return "";
        }
        return result;
    }

    /**
     * Returns every constant name in declaration order, including COUNT_ALWAYS_LAST and the
     * constants after it, so the array length equals StringKey.values().length.
     */
    public static String[] getKeyNames() {
        String[] keys = new String[StringKey.values().length];
        for (int i = 0; i < StringKey.values().length; i++) {
            keys[i] = StringKey.values()[i].name();
        }

        return keys;
    }

    /**
     * Returns the live list. It stays empty until loadStrings runs, and later calls to loadStrings
     * refill this same object.
     */
    public static List<String> getCachedStrings()
    {
        return cachedStrings;
    }

    /**
     * Fills cachedStrings for the user's language. The source order is the cache file named by the
     * bare language code, then the "<code>.json" asset, then the same two sources for EN. Content
     * is decoded as UTF-16BE and parsed as JSON. If anything fails on the first attempt, the
     * method retries once with the cache skipped. If the retry also fails, every entry is filled
     * with "".
     */
    public static void loadStrings(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {

            // Read file
            InputStream is;
            StringBuilder content = new StringBuilder();

            String language = BraviaAppManager.getUserLanguage(context);

            /// cater for Vietnamese
            if(language.equals("VI"))
            {
                language = "VN";
            }

            // The cached file here is named by the bare language code with no ".json" suffix.
            // openLocalJson instead looks for "<code>.json", so the two loaders read different
            // cache files.
            File downloadedFile = new File(context.getCacheDir(), language);
            // During the retry, the cache file is skipped even if it exists, so content from the
            // cache that failed to load is not read a second time.
            if ( (downloadedFile.exists()) && (!retrying))
            {
                is = SentryFileInputStream.Factory.create(new FileInputStream(downloadedFile), downloadedFile);
            }
            else
            {
                // This is reached when there is no cache file or during the retry. The asset name
                // is the lowercased code plus ".json".
                try{
                    is = context.getResources().getAssets().open(language.toLowerCase(Locale.ENGLISH) + ".json");
                } catch (Exception e) {
                    // If the language's asset cannot be opened, English is used instead, again
                    // preferring its cache file unless this is the retry.
                    language = "EN";
                    downloadedFile = new File(context.getCacheDir(), language);
                    if ((downloadedFile.exists()) && (!retrying)) {
                        is = SentryFileInputStream.Factory.create(new FileInputStream(downloadedFile), downloadedFile);
                    } else {
                        is = context.getResources().getAssets().open(language.toLowerCase(Locale.ENGLISH) + ".json");
                    }
                }
            }
            byte[] buffer = new byte[1024];
            int n;
            // Each chunk is decoded as UTF-16BE, so the files must use that encoding: "{" is
            // stored as the bytes 0x00 0x7B. The 1024-byte buffer holds exactly 512 code units.
            while ((n = is.read(buffer)) != -1)
            {
                content.append(new String(buffer, 0, n, Charset.forName("UTF-16BE")));
            }
            is.close();
            // Content that is not a JSON object throws JSONException. jsonObject then keeps the
            // empty object created at the start of the method.
            jsonObject = new JSONObject(content.toString());
        }
        catch (Exception e)
        {
            Logger2.logError(TAG, "Failed to initialize StringManager");

            e.printStackTrace();

            // Recursion happens at most once because the flag is set before the call. The inner
            // call fills the list and resets the flag, and the early return keeps this outer call
            // from filling the list a second time.
            if (!retrying)
            {
                retrying = true;
                loadStrings(context);
                return;
            }
        }

        // Copy the strings into a list for future use
        cachedStrings.clear();
        // optString uses "" for any key missing from the file. If both attempts failed, jsonObject
        // is still empty and every entry becomes "".
        for (StringKey key : StringKey.values())
            cachedStrings.add(jsonObject.optString(key.name(), ""));

        // Turns cache reads back on for the next call to loadStrings.
        retrying = false;
    }

    /**
     * Checks only the cache directory, using the same bare-code naming and "VI" to "VN" mapping as
     * loadStrings. Bundled assets are not considered, so true means a downloaded copy exists.
     */
    public static boolean hasLocalJson(Context context, String language){
        if (language.equals("VI"))
        {
            language = "VN";
        }
        File downloadedFile = new File(context.getCacheDir(), language);
        return downloadedFile.exists();
    }

    /**
     * Copies one entry from the JSON into the map. When getString throws JSONException, the key is
     * still added with a null value, and getText later turns that value into "".
     */
    private static void copyString(JSONObject jsonObject, HashMap hashMap, String key){
        try {
            String value = jsonObject.getString(key);
            hashMap.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            hashMap.put(key, null);
        }
    }

    /**
     * Reads the wording file for the given language through openLocalJson, falling back to "EN",
     * and decodes it as UTF-16BE. The new map is swapped in only after the whole file has parsed,
     * so any exception leaves the previous translations untouched. A null context returns early
     * with only a warning.
     */
    public static void loadTranslations(Context context, String language) {

        if (context == null) {
            Logger2.logWarning(TAG, "Failed to load local Json: Context is null.");
            return;
        }

        try {
            InputStream is = openLocalJson(context, language);

            // openLocalJson returns null for a blank language or a missing asset. English is then
            // tried as "en.json", first in the cache and then in the assets. If English also gives
            // null, the read below throws, and the catch at the end handles it.
            if (is == null) {
                is = openLocalJson(context, "EN"); // fall back to English
            }

            // Read file
            StringBuilder content = new StringBuilder();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = is.read(buffer)) != -1) {
                // Uses the same UTF-16BE chunk decoding as loadStrings, so both loaders need the
                // files in the same encoding.
                content.append(new String(buffer, 0, n, Charset.forName("UTF-16BE")));
            }

            is.close();
            JSONObject jsonObject = new JSONObject(content.toString());

            // Builds a fresh map rather than filling the current one, so readers never see a
            // partly copied set of translations.
            HashMap<String,String>hashMap = new HashMap<String,String>();
            //Enumerate through every key in the json file and callback for each one.
            jsonObject.keys().forEachRemaining((key)->{
                copyString(jsonObject,hashMap,key);
            });

            // Replaces the previous map completely, so keys that are not in this file stop
            // resolving and getText returns "" for them.
            setTranslations(hashMap);

            Logger2.logDebug(TAG, "Local JSON has been loaded into translation map");

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores the config and replaces the translations with its overrides map, without merging
     * file-loaded text. If the overrides map is empty, the next getText call treats it as unloaded
     * and reads the local file again.
     */
    public static void setDataSource(LocaleConfig dataSource) {
        StringManager.dataSource = dataSource;
        setTranslations(dataSource.getOverrides());
    }

    /**
     * Stores the given reference as it is. Callers that keep the map and change it later change
     * what getText returns.
     */
    public static void setTranslations(HashMap<String, String> translations) {
        StringManager.translations = translations;
    }
}
