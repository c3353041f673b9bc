/*
 * Keeps a map from string keys to translated UI text and answers lookups against it, optionally
 * formatting the result with arguments. The map can be filled in several ways: from a JSON string,
 * which copies only the names in the nested key enum; from raw bytes, whose first four bytes
 * choose the charset before the JSON is parsed; or through loadLocal, which tries a cached file,
 * then a bundled asset, then a fallback-language asset. Every lookup path ends in lookup, which
 * reads a debug setting on each call to decide what a missing key returns. Load translations
 * before calling get or format, or those calls return only fallbacks.
 */
package com.obratia.core_ui.utility;

import android.content.Context;

import com.obratia.core.utility.FileIoUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.networking.Logger2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringResources {
    /**
     * Number of leading bytes that loadFromBytes copies for encoding detection and the minimum
     * input length it accepts. bomMatches indexes the input up to each reference signature's
     * length, so no registered signature may be longer than this value.
     */
    private static final int BOM_LENGTH = 4;
    /**
     * Maps a leading-byte signature to a charset name. The keys are arrays, which use identity for
     * equals and hashCode, so get only finds an entry through the same array object;
     * detectEncoding satisfies this by taking keys from keySet. HashMap iteration order is
     * unspecified, so if two signatures both match, which one wins is not fixed.
     */
    private static final Map<byte[], String> ENCODINGS_BY_BOM = new HashMap<>();
    private static final String LOG_TAG = "";
    /**
     * Live translation table keyed by enum name or raw string. loadFromBytes replaces the whole
     * object on success; put, putAll and putPairs change it in place; getTranslations hands out
     * this same object.
     */
    private HashMap<String, String> translations = new HashMap<>();

    static {
        // Registers the UTF-8, UTF-16BE and UTF-16LE signatures. Charset.name() yields the
        // canonical names that the String(byte[], String) constructor in loadFromBytes accepts.
        ENCODINGS_BY_BOM.put(new byte[]{}, StandardCharsets.UTF_8.name());
        ENCODINGS_BY_BOM.put(new byte[]{}, StandardCharsets.UTF_16BE.name());
        ENCODINGS_BY_BOM.put(new byte[]{}, StandardCharsets.UTF_16LE.name());
    }

    /**
     * Starts with an empty table, so get, format and lookup return fallbacks until a load or put
     * adds entries.
     */
    public StringResources() {
    }

    /**
     * Fills the table only with names declared in StringKey; any other JSON keys are ignored. A
     * key missing from the JSON is stored as an empty string rather than left absent, so lookup
     * returns that empty value even in debug mode. Only the JSONObject constructor can throw here,
     * so the result is all enum keys or, on a parse error, an empty table plus a log entry.
     */
    public StringResources(String jsonString) {

        try {
            final JSONObject json = new JSONObject(jsonString);
            for (final StringKey key : StringKey.values()) {
                // Example: for {"menu_home":"Home"}, menu_home maps to "Home" and menu_search maps
                // to the empty default from optString.
                translations.put(key.name(), json.optString(key.name(), ""));
            }
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, "Failed to read json.");
        }
    }

    /**
     * Builds one formatted chunk per byte, each followed by a space, so a non-empty result keeps a
     * trailing space. Within this class it only feeds the debug logs in bomMatches.
     */
    public static String toHex(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder();
        for (final byte b : bytes) {
            sb.append(String.format("", b)).append(" ");
        }
        return sb.toString();
    }

    /**
     * Walks the registered signatures and returns the charset name of the first one bomMatches
     * accepts. If none match, it logs an error and returns its fallback value instead of a charset
     * name; loadFromBytes then passes that value to the String constructor, and any resulting
     * failure is caught there.
     */
    private static String detectEncoding(final byte[] inputStreamBOM) {

        for (final byte[] key : ENCODINGS_BY_BOM.keySet()) {
            if (bomMatches(inputStreamBOM, key)) {
                return ENCODINGS_BY_BOM.get(key);
            }
        }
        Logger2.logError(LOG_TAG, "Unknown encoding");
        return "";
    }

    /**
     * Copies one JSON entry into the map being built. If getString throws, the stack trace is
     * printed and null is still stored under the key, so the key exists with a null value;
     * HashMap.getOrDefault returns that null rather than the default, and lookup returns null for
     * it.
     */
    private static void putJsonString(final JSONObject jsonObject, final HashMap<String, String> translationMap, final String key) {
        String value = null;
        try {
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        translationMap.put(key, value);
    }

    /**
     * Performs a prefix test that compares only the first referenceBOM.length bytes. For example,
     * a two-byte reference ignores input bytes 2 and 3. The input must be at least as long as the
     * reference; loadFromBytes guarantees four bytes. Both arrays are logged in hex at debug level
     * on each call, which means once per signature tried.
     */
    private static boolean bomMatches(final byte[] inputStreamBOM, final byte[] referenceBOM) {
        Logger2.logDebug(LOG_TAG, "inputStreamBom hex: " + toHex(inputStreamBOM));
        Logger2.logDebug(LOG_TAG, "reference hex: " + toHex(referenceBOM));

        for (int i = 0; i < referenceBOM.length; i++) {
            if (inputStreamBOM[i] != referenceBOM[i]) {
                return false;
            }
        }

        // Reached only when every compared position matched.
        return true;
    }

    /**
     * Fetches the template through get and runs String.format on it. Any exception is caught,
     * logged with the key name, and the unformatted template is returned. Example: a template "%d
     * credits" with the argument "x" throws IllegalFormatConversionException, so the result is "%d
     * credits". A null template makes String.format throw, and format returns null.
     */
    public String format(final StringKey id, final Object... args) {

        final String str = get(id);
        String result = str;

        try {
            result = String.format(str, args);
        } catch (Exception e) {
            Logger2.logError(LOG_TAG, "Issue with string ID - " + id.name());
        }
        return result;
    }

    /**
     * Looks up by the constant's name(), so enum-keyed and string-keyed lookups read the same
     * entries.
     */
    public String get(final StringKey id) {
        return lookup(id.name());
    }

    /**
     * Fetches the debug flag from the service locator on each call, so a settings change takes
     * effect on the next lookup. Example: with no "menu_home" entry, debug mode returns
     * "menu_home"; otherwise it returns the empty fallback. A key stored with a null value returns
     * null in both modes.
     */
    public String lookup(final String id) {

        // missing keys fall back to the key itself when enabled, otherwise to an empty string
        if (ServiceLocator.getInstance().getPlaybackSettings().isDebug()) {
            return translations.getOrDefault(id, id);
        } else {
            return translations.getOrDefault(id, "");
        }

    }

    /**
     * Returns the field itself rather than a copy, so changes a caller makes are visible to
     * lookups. After a successful loadFromBytes assigns a new map, references obtained earlier no
     * longer reflect the current table.
     */
    public HashMap<String,String> getTranslations(){
        return translations;
    }

    /**
     * Returns true only after the table has been replaced by a fully parsed map. Each failure path
     * returns false and leaves the existing translations unchanged, which is what lets loadLocal
     * try its next source.
     */
    public boolean loadFromBytes(final byte[] byteArray) {

        // if reading the bytes failed, then return
        if (byteArray == null) {
            Logger2.logError(LOG_TAG, "Cached JSON is unavailable");
            return false;
        }

        // too short to hold the leading encoding bytes
        if (byteArray.length < BOM_LENGTH) {
            // Rejects input too short to hold a signature before the four-byte copy below, which
            // would otherwise throw on shorter arrays. Unlike the null case, this rejection is not
            // logged.
            return false;
        }

        // retrieve the 4 bytes at the beginning of the file to determine what data encoding the file uses
        final byte[] inputStreamBOM = new byte[BOM_LENGTH];
        // Only these first four bytes are used to choose the charset. The whole array, signature
        // bytes included, is decoded below.
        System.arraycopy(byteArray, 0, inputStreamBOM, 0, BOM_LENGTH);

        try {

            // detectEncoding does not throw. If the name it returns is not a supported charset,
            // the String constructor throws UnsupportedEncodingException, and the catch below
            // turns that into a false result.
            final String encoding = detectEncoding(inputStreamBOM);
            Logger2.logDebug(LOG_TAG, "Loading JSON map, JSON file encoding method: " + encoding);
            final String jsonString = new String(byteArray, encoding);

            //  now load the json, but handling an edge case where there can be errors
            final JSONObject json = new JSONObject(jsonString);
            // Builds into a fresh map and assigns the field only after every key has been copied,
            // so a parse error never leaves a half-filled table in place. Unlike the JSON
            // constructor, every top-level key is kept, including names not declared in StringKey.
            final HashMap<String, String> map = new HashMap<>();
            json.keys().forEachRemaining(k -> putJsonString(json, map, k));
            translations = map;
            return true;

        } catch (Exception e) {

            // A broad catch covers JSON errors, charset errors and any other runtime failure; each
            // is reported only as a printed stack trace and a false result.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads a JSON file based on the current language setting. If successful, translations are loaded.
     *
     * @param context - Application context
     */
    public void loadLocal(final Context context) {
        // With no context there is no cache directory and no assets to read, so the method warns
        // and returns, leaving the translations as they were.
        if (context == null) {
            Logger2.logWarning(LOG_TAG, "Failed to load local Json: Context is null.");
            return;
        }

        // The language comes from the request manager. A blank or null value is replaced by the
        // fallback language, and the rest of the method uses that replacement.
        String language = ServiceLocator.getInstance().getRequestManager().getLanguage();
        final String fallbackLanguage = "";
        if (Utility.isBlankOrNull(language)) {
            Logger2.logWarning(LOG_TAG, "Session manager does not have a language, fallback to english");
            language = fallbackLanguage;
        }
        // Lowercases with Locale.ENGLISH so the file name does not depend on the device locale;
        // for example, "EN" becomes "en.json" even under a locale with different casing rules.
        final String jsonResourceFileName = language.toLowerCase(Locale.ENGLISH) + ".json";
        // Builds the path under the app cache directory and then wraps it in a File again. The two
        // File objects point at the same location.
        final String jsonFullPath = new File(context.getCacheDir(), jsonResourceFileName).toPath().toString();
        final File file = new File(jsonFullPath);

        // Sources are tried in order: cached file, bundled asset, then the fallback-language
        // asset. Each later step runs only if the step before it returned false from
        // loadFromBytes, which also rejects a null read result.
        if (file.exists()) {
            final byte[] fileBytesFromCacheDirectory = FileIoUtils.readFile(jsonFullPath);
            if(loadFromBytes(fileBytesFromCacheDirectory)) {
                Logger2.logDebug(LOG_TAG, "Local cached JSON has been loaded into translation map");
                return;
            }
        }
        // This warning is logged both when the cached file is absent and when it exists but fails
        // to load.
        Logger2.logWarning(LOG_TAG, "Failure: Failed to load JSON from cache directory, language: " + language);
        final byte[] fileBytesFromAssetDirectory = FileIoUtils.readAsset(context, jsonResourceFileName);
        if(loadFromBytes(fileBytesFromAssetDirectory)) {
            Logger2.logDebug(LOG_TAG, "Local asset JSON has been loaded into translation map");
        } else {
            // Skips the fallback read when the requested language already is the fallback, since
            // that asset was just tried. The fallback load's result is not checked, so if it also
            // fails the table keeps its previous contents.
            if (! language.equals(fallbackLanguage)) {
                final byte[] fileBytesFallback = FileIoUtils.readAsset(context, fallbackLanguage.toLowerCase(Locale.ENGLISH) + ".json");
                loadFromBytes(fileBytesFallback);
            } else {
                Logger2.logError(LOG_TAG, "Failed to load JSON from asset directory, language: " + language);
            }
        }
    }

    /**
     * Inserts or overwrites a single entry. HashMap accepts a null value, which lookup then
     * returns as null.
     */
    public void put(final String key, final String value) {
        translations.put(key, value);
    }

    /**
     * Copies each entry, overwriting existing keys. Unlike loadFromBytes, keys not present in the
     * argument keep their current values. A null map throws NullPointerException at keySet.
     */
    public void putAll(final Map<String, String> map) {
        for (final String key : map.keySet()) {
            translations.put(key, map.get(key));
        }
    }

    /**
     * Pairs keys and values by index only when the counts match; otherwise nothing is added and
     * nothing is reported. Example: three keys with two values leave the table untouched. Null
     * arguments throw.
     */
    public void putPairs(final String[] keys, final List<String> values) {
        if (keys.length == values.size()) {
            for (int i = 0; i < keys.length; i++) {
                put(keys[i], values.get(i));
            }
        }
    }

    /**
     * Each constant's name() is the JSON key and the map key, so renaming a constant changes which
     * entry it reads, and the JSON files must use the same spelling. Declaration order is the
     * values() order the JSON constructor walks.
     */
    public enum StringKey {
        // Main menu
        add_screens,
        connect_other_screens,
        menu_home,
        menu_continue_watching,
        menu_coming_soon,
        menu_search,
        menu_stuff,
        menu_downloads,
        menu_unlimited,
        menu_redeem,
        menu_imax,
        menu_discover,
        menu_backstage,
        menu_settings,
        menu_wallet,
        menu_short_clips,
        // Landing Screen
        registration_welcome,
        registration_welcome_mercedes,
        registration_welcome_voucherless,
        getting_started_title,
        getting_started_description,
        getting_started_button_text,
        landing_create_account,
        landing_create_account_accessibility_action,
        landing_log_in,
        landing_short_code_sign_in,
        landing_log_in_accessibility_action,
        landing_what,
        login_forgot_password,
        landing_legal_footer_bravia,
        landing_legal_footer_bravia_no_voucher_eligibility,
        landing_legal_footer_xperia_no_voucher_eligibility,
        // Commmon
        back,
        banner_offline,
        continue_key,
        clear,
        //Registration
        registration_auto_voucher_applied_title,
        registration_auto_voucher_applied_description,
        registration_enter_email,
        registration_create_password,
        registration_confirm_password,
        registration_date_birth,
        registration_year,
        registration_month,
        registration_enter_profile,
        registration_legal_agreement,
        registration_privacy_policy,
        registration_terms_use,
        registration_cookie_policy,
        registration_yes,
        registration_voucher_required,
        mask_your_password,
        unmask_your_password,
        congratulations,
        registration_signup_summary,
        profile_logout,
        done,
        add,
        remove,
        settings_speedtest,
        // Generic Content
        see_more,
        see_all,
        companion_app,
        //CMS
        details_purchase,
        details_rent,
        rent_info,
        details_add_stuff,
        details_assign_to_screens,
        details_extras,
        details_seasons,
        details_episodes,
        details_play,
        details_play_watch_live,
        details_play_live_from_start,
        details_watch_trailer,
        details_rating,
        details_rating_reason,
        details_tab_details,
        details_tab_extras,
        details_tab_view,
        details_writer,
        details_cast_crew,
        details_synopsis,
        download_menu_play,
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
        imax_description,
        //Exit App
        exit_app,
        details_continue_watching,
        // Settings
        video_audio,
        video_subtitles,
        settings_subtitle_options,
        subtitle_preview,
        subtitle_reset,
        /**
         * Each percentage label is a separate key with its own translated text; none is derived
         * from a number.
         */
        subtitle_percent0,
        subtitle_percent25,
        subtitle_percent50,
        subtitle_percent75,
        subtitle_percent100,
        subtitle_percent150,
        subtitle_percent200,
        settings_help,
        wallet_expiration,
        wallet_redeem,
        wallet_payment_info,
        profile_notifications,
        subtitle_font_color,
        subtitle_font_size,
        subtitle_font_opacity,
        subtitle_font_style,
        subtitle_font_edge_style,
        subtitle_font_edge_color,
        subtitle_bg_opacity,
        subtitle_bg_color,
        subtitle_wd_opacity,
        subtitle_wd_color,
        subtitle_preview_text,
        subtitle_comic,
        subtitle_times,
        subtitle_arial,
        subtitle_sans,
        subtitle_courier,
        subtitle_black,
        subtitle_white,
        subtitle_red,
        subtitle_purple,
        subtitle_blue,
        subtitle_green,
        subtitle_yellow,
        subtitle_orange,
        // Common 2
        save,
        loading,
        error_code_prefix,
        error_connection_lost,
        error_invalid_name,
        error_invalid_password,
        error_invalid_email,
        error_email_already_in_use_google_description,
        error_invalid_birthdate_blank,
        error_invalid_birthdate,
        error_must_agree,
        error_account_exists,
        error_password_match,
        error_password_change,
        error_code_expired,
        error_invalid_territory,
        error_login_generic,
        error_login_generic_google,
        error_device_not_supported,
        error_password_short,
        error_invalid_voucher,
        // Common popups
        popup_concurrency_limit_reached_title,
        popup_concurrency_limit_reached_description,
        popup_message_used_voucher,
        popup_drm_expired_title,
        popup_drm_expired_description,
        popup_remove_download_title,
        popup_remove_download_description,
        transaction_popup_payment_disclaimer,
        //Details page
        comma,
        directed_by,
        story_by,
        starring,
        purchase_info,
        redeem_for_one_credit,
        retry_button_text,
        cancel,
        purchase_not_enough_credits,
        purchase_not_enough_credits_info,
        // Search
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
        // Gateway Flow
        gateway_qr_code_title,
        gateway_qr_code_description,
        gateway_short_code_title,
        gateway_short_code_description,
        gateway_short_code_note,
        gateway_device_connected_title,
        gateway_device_connected_description,
        gateway_exit,
        login_password,
        registration_voucher_code,
        account,
        subscription,
        settings_faq,
        registration_voucher_marketing_message_ineligible_for_voucher,
        settings_account,
        settings_help_about,
        settings_accessibility,
        settings_legal,
        settings_accessibility_options,
        settings_redeem_voucher,
        settings_credit_expiration,
        settings_subscription_expiration,
        settings_reset_password,
        settings_version,
        settings_open_source_credits,
        settings_contact,
        settings_terms_service,
        settings_privacy_policy,
        settings_terms_use,
        settings_samba_tv,
        settings_generate_short_code,
        settings_short_code_title,
        settings_short_code_description,
        settings_driving_layout,
        settings_left_hand_drive,
        settings_right_hand_drive,
        settings_left_layout,
        settings_right_layout,
        popular_searches,
        search_bar_hint,
        search_results,
        search_results_carousel_title,
        no_search_results,
        popup_redeem_description,
        popup_redeem_success_title,
        popup_redeem_success_description,
        tbd_add,
        credit_cost,
        included_with_subscription,
        coming_soon_description,
        my_stuff_bookmarks,
        my_stuff_my_movies,
        imax_enter_experience,
        imax_latest_movie,
        imax_enhanced_movies,
        backstage_pass_description,
        latest_outtakes,
        settings_redeem_enter_voucher_code,
        settings_credit_credits,
        settings_credit_expire_on,
        settings_subscription_my_subscription,
        settings_subscription_expire_on,
        settings_reset_enter_current_password,
        popup_logout_title,
        popup_logout_description,
        settings_faq_text,
        settings_faq_url,
        settings_version_version,
        settings_version_sony_pictures,
        settings_open_source_info,
        settings_contact_info,
        settings_contact_url,
        settings_terms_info,
        settings_terms_url,
        settings_privacy_info,
        settings_privacy_url,
        settings_push_notifications,
        settings_sambatv_info,
        settings_sambatv_url,
        settings_terms_of_use_info,
        settings_terms_of_use_url,
        settings_promo_terms,
        settings_promo_terms_info,
        set_reminder,
        unlimited_viewing_description,
        learn_more,
        super_people_title,
        super_people_description,
        details_director,
        language_title,
        details_credit,
        settings_redeem_confirmed,
        settings_redeem_invalid,
        settings_reset_password_does_not_match,
        settings_reset_enter_new_password,
        settings_reset_enter_new_password_again,
        settings_reset_password_changed,
        catch_up,
        registration_birth_month,
        registration_birth_year,
        content_to_redeem_description,
        search_no_results,
        cc_audio,
        force_upgrade,
        exit_app_message,
        exit_app_no,
        exit_app_yes,
        failed_to_playback,
        movies,
        tv_shows,
        stereo,
        watch_now,
        post_watch_button,
        see_details,
        hide_details,
        cc_audio_title,
        options,
        details_currently_watching,
        details_continue_playing,
        details_start_from_beginning,
        pure_stream_enabled,
        pure_stream_disabled,
        pure_stream_pop_up_description,
        landing_terms_of_service,
        login_header,
        registration_sign_up,
        registration_entered,
        registration_voucher_info,
        registration_voucher_info_applied,
        registration_email_address_info,
        registration_password_info,
        registration_birth_date,
        registration_birth_month_year,
        registration_promotion_terms_conditions,
        registration_terms_service,
        submit_key,
        registration_voucher,
        registration_birth_date_info,
        welcome_back,
        welcome_account_created,
        error_invalid_email_format,
        error_invalid_email_description,
        error_email_already_in_use,
        error_email_already_in_use_description,
        error_invalid_password_format,
        error_password_creation_failed,
        error_login_failed,
        age_restriction_apply,
        error_invalid_voucher_blank,
        error_invalid_voucher_description,
        imax_enhanced_carousel_description,
        failed_to_login,
        failed_to_redeem_voucher,
        resume_playing,
        play_from_beginning,
        account_underage,
        please_close_app,
        region_not_supported,
        tv,
        popup_unsaved_data_title,
        popup_unsaved_data_description,
        create_account_enable_pure_stream,
        create_account_disable_pure_stream,
        pure_stream,
        create_account_pure_stream_description,
        subtitle_subtitles,
        subtitle_language,
        subtitle_reset_reset,
        subtitle_roboto,
        video_font_settings,
        font_settings_color,
        subtitle_magenta,
        subtitle_cyan,
        font_settings_text_size,
        font_settings_effect,
        font_settings_text_edge,
        font_settings_text_opacity,
        font_settings_family,
        font_settings_text_size_default,
        font_settings_text_style_drop_shadow,
        font_settings_text_style_raised,
        font_settings_text_style_depressed,
        font_settings_text_style_uniform,
        video_bg_and_border,
        video_bg_and_border_bg_color,
        video_bg_and_border_border_color,
        video_bg_and_border_bg_opacity,
        video_bg_and_border_border_opacity,
        none,
        network_connection,
        error_voucher_redemption_unavailable,
        error_while_redeeming_voucher,
        error_voucher_redemption_unavailable_description,
        error_auto_redemption_unavailable,
        error_auto_redemption_unavailable_description,
        name,
        playstation_plus_subscription,
        valid,
        invalid,
        agree_to_legal,
        privacy_cookies_policy,
        studio_access_welcome_message,
        program_terms,
        tap_to_activate,
        activate,
        registration_welcome_failed,
        settings_no_active_subscription,
        press_to_hide_password,
        press_to_show_password,
        registration_password_visible,
        registration_password_hidden,
        read_promotion_terms_conditions,
        read_privacy_policy,
        read_terms_use,
        read_terms_service,
        failed_to_get_legals,
        settings_account_legal,
        settings_privacy_cookies,
        no_ps_plus_account,
        details_play_trailer,
        player_disable_debug_hint,
        language_selection_selected,
        player_fast_rewind,
        player_fast_forward,
        player_seek_speed_2x,
        player_play,
        player_pause,
        player_back_30,
        player_skip_30,
        player_language_button,
        player_zoom,
        player_brightness,
        home_accessibility_navigation_announcement,
        error_age_restrictions_apply,
        details_audio_languages,
        details_subtitle_languages,
        popup_redeem_audio_footer_not_available,
        popup_redeem_subtitle_footer_available,
        popup_redeem_subtitle_footer_not_available,
        online_id,
        age,
        menu_credits,
        carousel_see_more,
        popup_redeem_audio_footer_available,
        recover_password_title,
        recover_password_button_text,
        recover_password_hint_text,
        recover_password_sent_popup_title,
        recover_password_sent_popup_description,
        recover_password_sign_in_page_button_text,
        reset_password_header,
        reset_password_hint,
        reset_password_button_text,
        reset_password_popup_warning_title,
        reset_password_popup_warning_description,
        reset_password_popup_success_title,
        reset_password_popup_success_description,
        login_popup_temporary_password_used_title,
        login_popup_temporary_password_used_description,
        subtitle_roboto_mono,
        subtitle_pinyon_script,
        subtitle_carrois_gothic,
        home_empty_library,
        library_empty_library,
        upnext,
        popup_auto_voucher_redeemed_title,
        popup_auto_voucher_redeemed_description,
        region_not_supported_for_register,
        player_vam_link_header,
        customer_support_email,
        ready_to_select,
        error_verify_apps_disabled_title,
        error_verify_apps_disabled_description,
        settings_contact_email,
        imax_experience,
        player_disable_debug_hint_mobile,
        available_until,
        available_on,
        details_details,
        details_download,
        details_downloading,
        details_download_paused,
        details_download_saved,
        details_trailer,
        details_redeem,
        menu_leaving_soon,
        back_breadcrumb,
        data_management_accept_data,
        data_management_accept_data_description,
        data_management_analytics,
        data_management_analytics_description,
        data_management_promotional_email,
        data_management_promotional_email_description,
        data_management_legals_title,
        data_management_title,
        data_management_back,
        data_management_update,
        registration_month_hint,
        registration_year_hint,
        registration_voucher_disclaimer,
        registration_voucher_disclaimer_membership,
        registration_voucher_disclaimer_credits,
        popup_redeem_voucher_intro,
        popup_redeem_voucher_credits,
        settings_logout_confirm_text,
        settings_logout_confirm_sub_text,
        settings_logout_confirm_button,
        settings_logout_cancel_button,
        do_not_sell_data_url_intro,
        do_not_sell_data_url_text,
        do_not_sell_data_phone_intro,
        do_not_sell_data_phone_text,
        do_not_sell_data_url,
        settings_legal_docs,
        settings_optional_data,
        settings_do_not_sell_my_data,
        error_no_content,
        accept_cookies_title,
        accept_cookies_description,
        accept,
        decline,
        data_management_header,
        registration_account_created_with_error_title,
        registration_account_created_with_error_description_generic,
        registration_account_created_with_error_description_voucher_error,
        popup_redeem_voucher_subscription,
        mobile_playback_data_warning_title,
        mobile_playback_data_warning_description,
        mobile_playback_data_warning_check_box_text,
        movie,
        registration_welcome_xperia,
        popup_write_system_settings_permission_title,
        popup_write_system_settings_permission_description,
        do_not_show_again,
        channel,
        cast_and_crew,
        details_resume,
        details_restart,
        details_see_more,
        director,
        error_signing_in,
        menu_screen_manager,
        menu_trip_assist,
        menu_my_library,
        landing_sign_in,
        pause_all,
        screen_selection_title,
        screen_selection_front,
        screen_selection_front_passenger,
        screen_selection_rear_left,
        screen_selection_rear_right,
        screen_selection_this_device,
        screen_manager_other_devices,
        screen_manager_no_other_screens,
        screen_manager_no_channels,
        screen_manager_play,
        screen_manager_pause,
        screen_manager_stop,
        screen_manager_restart,
        screen_manager_sync,
        screen_manager_cancel,
        screen_manager_banner_select_screen,
        screen_manager_banner_select_sync_destination,
        screen_state_browsing,
        screen_state_in_motion,
        screen_state_playing,
        screen_state_paused,
        screen_online,
        assign_to_screens,
        no_screens_to_assign_popup,
        see_more_audio_languages,
        see_more_extra,
        see_more_bottom,
        see_more_top,
        see_more_trailer,
        see_more_subtitle_languages,
        sign_in_back_button_text,
        sign_in_enter_username,
        sign_in_enter_password,
        sign_in_next_button_text,
        sign_in_login_button_text,
        sign_in_forgot_username,
        sign_in_forgot_password,
        sign_in_short_code_header,
        sign_in_short_code_guide,
        sign_in_short_code_hint,
        troubleshoot_territory,
        troubleshoot_language,
        troubleshoot_hardware_id,
        troubleshoot_ip_address,
        troubleshoot_model_name,
        troubleshoot_os_version,
        troubleshoot_app_version,
        confirm,
        logout_button_text,
        logout_confirmation_text,
        purchase,
        popup_transaction_confirmation_title,
        popup_transaction_confirmation_description,
        popup_transaction_success_title,
        popup_transaction_success_description,
        details_transaction,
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
        settings_no_active_credits,
        landing_more_info,
        landing_more_info_text,
        landing_legal_footer_xperia,
        error_invalid_birth_month,
        next,
        refresh_list,
        add_viewers_apply,
        setting_reset_button_text,
        popup_do_you_want_to_redeem,
        add_viewers_device_manage_viewers,
        stop_all,
        popup_invalid_username,
        popup_invalid_password,
        popup_invalid_device_account,
        add_viewers_max_devices_warning,
        single_channel_play,
        single_channel_pause,
        single_channel_restart,
        popup_generic_error,
        popup_invalid_email_format,
        popup_redeem_success,
        popup_unverified_email_title,
        popup_unverified_email_description,
        popup_unverified_email_description_companion,
        popup_unverified_email_resend,
        popup_unverified_email_exit,
        unverified_email_resend_email_toast,
        unverified_email_resend_email_toast_failure,
        sign_in_with_google,
        content_to_redeem_title_no_credits,
        rent_confirm_google_play,
        rent_confirm_transaction,
        rental_date_availability,
        rental_message_description,
        rental_time_remaining,
        discover_tv_discover_episodes,
        discover_tv_series_leading_retailers,
        discover_tv_series_find_more,
        video_dtsx_virtualization,
        accessibility_video_quality_hd,
        accessibility_video_quality_4k_sdr,
        accessibility_video_quality_4k_hdr,
        accessibility_video_quality_imax,
        accessibility_setting_selected,
        accessibility_resume,
        accessibility_pause,
        accessibility_playback_resumed,
        accessibility_playback_paused,
        accessibility_timestamp,
        episode_playback_warning_description,
        error_invalid_birthdate_local,
        error_register_generic,
        error_corrupted_session,
        popup_pending_legals_title,
        popup_pending_legals_description,
        popup_transaction_error_title,
        popup_vpn_detected,
        transaction_history,
        transaction_description,
        transaction_purchased,
        transaction_rented,
        transaction_redeemed,
        transaction_cancelled,
        transaction_currency_credits,
        transaction_purchase_cooldown,
        transaction_type_refunded,
        player_skip,
        player_show_manifest_url_tv,
        player_show_manifest_url_mobile,
        retry,
        or,
        registration_voucher_marketing_message,
        settings_option_legal,
        settings_reset_password_incorrect,
        settings_reset_password_error_message,
        studio_access_title,
        legal_suboption_legal_terms,
        legal_suboption_data_management,
        legal_suboption_do_not_sell_personal_information,
        legal_suboption_data_request,
        coming,
        popup_widevine_level_error_title,
        popup_widevine_level_error_description,
        popup_landing_more_info_description,
        pure_stream_enabled_description,
        pure_stream_pop_up_result_description,
        settings_option_speedtest_text,
        speedtest_pop_up_description,
        speedtest_pop_up_result_description,
        settings_suboption_starttest_text,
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
        gen_vid_aired,
        gen_vid_carousel_new_episode_badge,
        gen_vid_bravia_series_new_episode_badge,
        gen_vid_xperia_series_new_episode_badge,
        notification_permission_popup_title,
        notification_permission_popup_description,
        notification_channel_name_download,
        transaction_pending,
        download_notification,
        download_notification_complete,
        pause_download,
        resume_download,
        cancel_download,
        remove_download,
        view_all_downloads,
        saved_to_phone,
        /**
         * Like any key, the text can hold format placeholders; format fills them and falls back to
         * the raw template if the arguments don't fit.
         */
        downloading_percent,
        downloading_percent_paused,
        my_account,
        my_subscription,
        unknown_credit_balance,
        credit_balance,
        settings_account_expires_on_date,
        settings_account_renew_subscription,
        settings_account_redeem_voucher,
        settings_account_reset_password,
        settings_account_device_name_title,
        settings_account_edit_button,
        settings_account_edit_device_name_title,
        settings_account_edit_device_name_hint,
        recover_password_sign_in_button,
        settings_customer_support,
        password_changed_popup_title,
        password_changed_popup_description,
        unable_to_connect_to_internet,
        error_redeeming_movie,
        viewing_options,
        restore_default,
        default_settings_restored,
        popup_no_storage_title,
        popup_no_storage_description,
        popup_feature_disabled_driver_distraction,
        popup_feature_disabled_not_camp_mode,
        popup_feature_disable_phone_call,
        COUNT_ALWAYS_LAST,
        PLACE_HOLDER,
        purchase_personal_info_label,
        purchase_card_details_label,
        purchase_billing_info_label,
        purchase_review_order_label,
        purchase_next_button,
        purchase_back_button,
        purchase_first_name_label,
        purchase_last_name_label,
        purchase_email_label,
        purchase_phone_number_label,
        purchase_email_error_label,
        purchase_banner_success_message,
        rental_banner_success_message,
        failed_concurrent_stream_limit_reached,
        vpn_detected,
        purchase_dismiss,
        premium_movie_purchase_or_rent,
        purchase_only_content,
        rent_only_content,
        purchase_for_amount,
        rent_for_amount,
        default_rental_expiration,
        purchase_compliance,
        purchase_options_button,
        purchase_flow_error_message,
        purchase_address_validating_message,
        purchase_address_validated_message,
        purchase_error_address_validation,
        purchase_card_validation_error_message,
        try_another_form_of_payment,
        payment_cannot_be_authorized,
        popup_exit_create_account_title,
        popup_exit_create_account_description,
        rental_price_sub_header, // rent
        purchase_price_sub_header, //purchase
        rental_price_label,
        studio_info_title,
        studio_info_description,
        studio_info_qr_url,
        studio_info_qr_caption,
        popup_enable_video_playback,
        /**
         * The countdown and duration texts are ordinary keys read through get or format; this
         * class does no time arithmetic of its own.
         */
        countdown_timer_days,
        countdown_timer_hours,
        countdown_timer_minutes,
        countdown_timer_seconds,
        duration_hours,
        duration_minutes,
        live_now,
        streaming_ended,
        link_to_website,
        link_to_website_for_help,
        banner_problem_with_connection,
        banner_connection_restored,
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
        service_preview_title,
        service_preview_exit_button,
        service_preview_enter_button,
        service_preview_banner_text,
        no_transaction_history,
        add_to_watchlist,
        remove_from_watchlist,
        svod_footer_label,
        avod_footer_label,
        recently_added,
        leaving_soon,
        ad_resume,
        ad_pill_prefix,
        ad_pill_of,
        /**
         * Its declared position affects only its place in values() order; lookups and loading
         * treat it like any other name.
         */
        epg_no_program_available
    }
}
