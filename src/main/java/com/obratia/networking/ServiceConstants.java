/*
 * Declares only constants and enums, with no methods or state. It holds an enum naming each kind
 * of service request, a nested interface of integer result codes, two three-value enums for
 * sign-in and sign-up kinds, and many int and String codes for content, media files, image kinds,
 * capabilities and option keys. A class that implements this interface can use the top-level
 * fields and member types without a prefix, but the fields of the nested code interface still need
 * its name in front. Every int and String field is a compile-time constant, so code that reads one
 * copies its value when compiled and must be rebuilt after a value here changes.
 */
package com.obratia.networking;

/**
 * Fields declared here are implicitly public, static and final, and the nested types are
 * implicitly static, so none of them needs an instance.
 */
public interface ServiceConstants {


    /**
     * Each constant is a bare identifier with no fields or constructor, so it carries only its
     * name() and its ordinal(). values() returns the constants in declaration order, and inserting
     * one anywhere but the end shifts the ordinal of every constant after it. Entries with a
     * version suffix are separate from their unsuffixed forms, so LOGIN, LOGIN_V6 and LOGIN_V7 are
     * three distinct values that a switch has to handle one by one.
     */
    enum ApiRequestCode {
        /**
         * GENERIC GET
         */
        GENERIC_GET,
        /**
         * BOOTSTRAP
         */
        IS_THIRD_PARTY_ACTIVE,
        IS_INFO_CONTENT_UP_TO_DATE,
        REQUEST_WHITELABEL_SPECIFIC_INFO_CONTENT,
        IS_MOVIE_LIST_UP_TO_DATE,
        REQUEST_MOVIE_LIST,
        GET_MOVIE_OF_THE_MONTH,
        IS_MOVIE_METADATA_UP_TO_DATE,
        REQUEST_MOVIE_METADATA,
        /**
         * A separate constant from REQUEST_MOVIE_METADATA above. The two share only a name prefix,
         * so a case label for one never matches the other.
         */
        REQUEST_MOVIE_METADATA_USING_DRM_CONTENT_ID,
        REQUEST_PURCHASE_LOCATIONS,
        REQUEST_AGE_CHECK_SETTINGS,

        /**
         * ACCOUNT
         */
        REGISTER,
        FORGOTTEN_PASSWORD,
        LOGIN,
        REDEEM_VOUCHER,
        CHANGE_PASSWORD,
        CHANGE_TEMPORARY_PASSWORD,

        /**
         * MOVIE
         */
        REQUEST_DOWNLOADED_MOVIES,
        GET_ONE_TIME_LICENSE_REQUEST_CODE,
        REQUEST_LICENSE_URL,
        GET_DOWNLOAD_CREDITS,
        GET_ONE_TIME_DOWNLOAD_REQUEST_CODE,
        DOWNLOAD_MOVIE,
        STREAM_MOVIE,
        REPORT_DOWNLOADED_MOVIE,
        RENEW_SESSION,
        REPORT_ERROR,
        REQUEST_LOCATION,
        REPORT_DOWNLOAD_STATE,
        REQUEST_LEGALS_CONTENT,
        GET_LANGUAGE_OPTIONS,
        REDEEM_PARENT_PRODUCTS,

        // Auto redemption
        AUTOMATIC_VOUCHER_REDEMPTION,
        AUTOMATIC_REDEEMED_PARENTS,

        /**
         * Version service
         */
        VERSION_CHECK,
        IS_PRIVILEGE_ACTIVE,

        /**
         * Consumer assets content
         */
        FEATURED_CONTENT,
        GET_USER_CONTENT,
        GET_REDEEMABLE_CONTENT,
        GET_BONUS_CONTENT,
        GET_BRICK_CONTENT,
        GET_THEME_INFO,
        PRODUCT_REDEMPTION_ACCEPTANCE,

        GET_GENRES,

        // Expiration dates
        GET_CREDIT_EXPIRATION,
        // notifications
        GET_NOTIFICATIONS,
        NOTIFICATION_RECEIVED,

        // Video unlimited
        RESEND_VIDEO_UNLIMITED_CODES,
        VIDEO_UNLIMITED_COUNTRY_SUPPORTED,

        GET_REGISTRATION_OPTIONS,
        ACCEPT_LEGALS,

        PUSH_NOTIFICATIONS,
        PUSH_NOTIFICATION_OPENED,

        GET_THEATRE_SKINS,

        VALIDATE_VOUCHER,

        /**
         * V6
         */
        // Login
        LOGIN_V6,
        /**
         * name() of this constant is the string LOGIN_V7. Enum.valueOf matches that exact spelling
         * and throws IllegalArgumentException for any other, including a lowercase form or the
         * unsuffixed LOGIN.
         */
        LOGIN_V7,
        // Categories
        CATEGORIES_V6,
        CATEGORIES_V7,
        CATEGORIES_V8,

        //Products avaialble to consumer
        CONSUMER_PRODUCTS_V6,

        // Playlists
        PLAYLIST_V6,
        PLAYLIST_V7,
        PLAYLIST_V8,

        // Metadata
        REQUEST_MOVIE_METADATA_V6,
        REQUEST_SEASON_METADATA_V6,

        // Video metaData
        VIDEO_V6,
        VIDEO_V7,

        // Audio
        AUDIO_V6,

        // Account
        SESSION_V6,
        ACCESS_TOKEN_V6,
        FORGOTTEN_PIN_V6,
        ACCOUNT_INFO_V6,
        ACCOUNT_INFO_V7,
        IP_ADDRESS_INFO_V7,

        // Pins
        SET_PIN_V6,
        DELETE_PIN_V6,

        // Preference
        GET_PREFERENCES_V6,
        SET_PREFERENCE_V6,
        DELETE_PREFERENCE_V6,

        // Profiles
        GET_PROFILES_V6,
        CREATE_PROFILE_V6,
        GET_PROFILE_V6,
        DELETE_PROFILE_V6,
        UPDATE_PROFILE_V6,
        // Sign up
        REGISTER_V6,
        REGISTER_V7,
        // Secondary emails
        GET_SECONDARY_EMAIL_V6,
        DELETE_SECONDARY_EMAIL_V6,

        // Switch profile
        DELETE_SESSION_V6,
        SWITCH_PROFILE_V6,

        // Blocked Content
        GET_BLOCKED_CONTENT_V6,
        ADD_BLOCKED_CONTENT_V6,
        DELETE_BLOCKED_CONTENT_V6,

        //Add to Playlist
        ADD_TO_CONSUMER_PLAYLIST_V6,
        DELETE_FROM_CONSUMER_PLAYLIST_V6,

        // Credit
        CREDIT_BUNDLES_V6,
        CREDIT_BUNDLE_V6,

        //HealthCheck
        HEALTH_CHECK_V6,

        //UpdateDate
        LAST_UPDATED_V6,

        // PROGRESS
        GET_PROGRESS_LIST_V6,
        GET_PROGRESS_LIST_V7,
        GET_PROGRESS_V6,
        GET_PROGRESS_V7,
        SET_PROGRESS_V6,
        SET_PROGRESS_V7,
        /**
         * The three set-progress versions, V6 through V8, sit in a row. A new version added
         * directly after this one would shift the ordinal of ALT_VIDEO_PROGRESS_V6 and of every
         * later constant by one.
         */
        SET_PROGRESS_V8,
        ALT_VIDEO_PROGRESS_V6,

        // History
        PURCHASE_HISTORY_V6,
        WATCH_HISTORY_V6,
        CREDIT_EXPIRATION_V6,


        //Credits
        CREDITS_V6,


        //Download State
        DOWNLOAD_STATE_V6,

        // Legals
        GET_LEGALS_V6,
        ACCEPT_LEGALS_V6,

        //Notifications
        GET_NOTIFICATIONS_V6,
        NOTIFICATION_RECEIVED_V6,
        NOTIFICATION_OPENED_V6,

        //passwords
        CHANGE_PASSWORD_V6,
        FORGOTTEN_PASSWORD_V6,

        // Product redemption
        PRODUCT_REDEMPTION_V6,
        PRODUCT_REDEMPTION_REJECTION_V6,

        // PUSH Notifications
        PUSH_NOTIFICATIONS_V6,

        REGISTRATION_OPTIONS_V6,

        TEMPORARY_PASSWORD_CODE_V6,

        API_KEY_V6,
        API_KEY_V7,

        APP_WORDING_V6,

        BRICKS_V6,

        FEATURES_V6,
        FEATURES_V7,
        FEATURES_V8,

        FORCED_V6,

        GENRES_V6,

        IMAGES_V6,

        LANGUAGE_OPTIONS_V6,

        PROMOTION_STATUS_V6,

        SEARCH_V6,
        SEARCH_V7,
        SEARCH_V8,

        ADVANCED_SEARCH_V6,

        STATIC_BANNER_V6,

        THEMES_V6,

        VALIDATE_VOUCHER_V6,
        REDEEM_VOUCHER_V6,
        REDEEM_VOUCHER_V7,

        VERSION_CHECK_V6,

        ACCEPT_LEGALS_V7,

        AUTOMATIC_VOUCHER_REDEMPTION_V7,
        AUTOMATIC_VOUCHER_REDEMPTION_V8,

        GET_PENDING_LEGALS_V6,

        DEVICE_SUPPORT_V6,

        // VAM
        VAM_REQUEST_V6,
        VAM_PLAYER_DETAILS_REQUEST_V6,

        CUSTOM_LIST_REQUEST_V6,

        SUPPORT_EMAIL_REQUEST_V6,

        REFRESH_SESSION_REQUEST_V6,

        GET_OPTIONS_REQUEST_V6,
        GET_OPTIONS_REQUEST_V7,

        GET_USER_OPTIONS_REQUEST_V6,
        SET_USER_OPTIONS_REQUEST_V6,

        GET_CONTENT_RANKING_REQUEST_V6,

        SET_CONTENT_RANKING_REQUEST_V6,

        PAGE_REQUEST_V6,

        // Products
        GET_PRODUCT_V6,
        GET_PRODUCT_SKUS_V6,

        // PURCHASE
        POST_PURCHASE_VERIFY_V6,
        POST_PURCHASE_VERIFY_V7,

        PATCH_PURCHASE_CONFIRM_V6,
        PATCH_PURCHASE_CONFIRM_V7,

        GET_PAYMENTS_PURCHASE_HISTORY_V6,
        GET_PAYMENTS_PURCHASE_HISTORY_V7,

        PRE_VERIFY_PURCHASE_V6,
        PRE_VERIFY_PURCHASE_V7,

        RECORD_PURCHASE_EVENT_V6,
        RECORD_PURCHASE_EVENT_V7,

        PATCH_PURCHASE_VOID_V6,
        PATCH_PURCHASE_VOID_V7,

        PATCH_REFUND_V6,

        //Get Content Owned
        GET_CONTENT_OWNED_V6,
        GET_LICENSE_REQUEST_V6,

        // Capability
        GET_USER_CAPABILITY,
        GET_USER_CONSUMER_CAPABILITY_V6,

        // Device capability
        DEVICE_CAPABILITY_REQUEST_V6,

        DUB_CARDS_REQUEST_V6,

        DRM_INFO_TOKEN_REQUEST_V6,

        PLAYBACK_WINDOW_VIDEO_REQUEST_V6,

        // Nonce
        NONCE_REQUEST_V6,

        AGE_REQUEST_V6,

        SERIES_REQUEST_V6,

        STUDIO_REQUEST_V6,

        POST_OWNED_V6,
        POST_PLAYBACK_WINDOW_V6,

        //SONY TAB REQUEST
        SONY_TAB_V6,
        // Remote config
        REMOTE_CONFIG,

        //MAINTENANCE MODE
        MAINTENANCE_MODE_TRANSLATIONS,

        // Location
        LOCATION_REQUEST_V6,

        // Push notification opt in
        PUSH_NOTIFICATION_OPT_V6,
        /**
         * This is the last constant and the only one without a trailing comma, so a new request
         * kind is appended after it with a comma added here. Appending at the end leaves every
         * existing ordinal unchanged.
         */
        NOTIFICATION_RECORD_V6
    }

    /**
     * Integer result codes grouped by their leading digits: -1 for a generic network failure,
     * 10000 to 19999 for success variants, the 20000s for server-side failures, the 30000s for
     * disabled features and a bad API key, and 40000 upwards for request-specific errors.
     * GENERIC_NETWORK_ERROR is the only negative value, so a sign test alone separates it from the
     * rest. Several groups list values out of numeric order, and one group fills holes in another,
     * so a new code must be checked against every group. Java accepts two equal int constants, but
     * a switch that uses both as case labels fails to compile.
     */
    interface CallbackConstants {

        /**
         * General Codes
         */
        int GENERIC_NETWORK_ERROR = -1;
        int SUCCESS = 10000;

        /**
         * The variants 10001 to 10014 all fall between SUCCESS (10000) and SUCCESS_END (19999).
         * For example, the test code >= SUCCESS && code <= SUCCESS_END is true for
         * SUCCESS_REDEEMED (10006) and false for SERVER_ERROR (20000). No constant uses 10009.
         */
        int SUCCESS_INVALID_LANGUAGE = 10001;
        int SUCCESS_ALREAD_REDEEMED = 10002;
        int SUCCESS_TEMPORARY_PASSWORD_USED = 10003;
        int SUCCESS_INVALID_VOUCHER = 10004;
        int SUCCESS_FAILED_EMAIL = 10005;
        int SUCCESS_REDEEMED = 10006;
        int SUCCESS_FAILED_REDEEMED = 10007;
        int SUCCESS_ACCEPTANCE_REQUIRED = 10008;
        int SUCCESS_OK_INVALID_NOTIFICATION_MESSAGE = 10010;
        int SUCCESS_OK_ALREADY_REDEEMED_VOUCHER_CODE = 10011;
        int SUCCESS_OK_SOME_FAILED = 10012;
        int SUCCESS_OK_ALREADY_RENTING = 10013;
        int SUCCESS_OK_ALL_LEGALS_ACCEPTED = 10014;
        /**
         * Closes the 10000 block at its top value rather than naming a single response. A new
         * success variant needs a value below 19999 to stay inside the block.
         */
        int SUCCESS_END = 19999;

        /**
         * Server-failure codes run from 20000 to 20020 with no gaps in declaration order, so the
         * next free value in this block is 20021.
         */
        int SERVER_ERROR = 20000;
        int UNKNOWN_WHITE_LABEL_ERROR = 20001;
        int UNKNOWN_CAMPAIN_GROUP_ERROR = 20002;
        int UNKNOWN_DEVICE_ERROR = 20003;
        int UNKNOWN_CONSUMER_ERROR = 20004;
        int UNKNOWN_SESSION_ERROR = 20005;
        int CODE_GENERATION_ERROR = 20006;
        int PRODUCT_UNKNOWN_ERROR = 20007;
        int SESSION_ERROR = 20008;
        int REGISTRATION_FAILED = 20009;
        int FAILED_TO_REGISTER_DEVICE = 20010;
        int FAILED_TO_UPDATE_DOWNLOAD_STATE = 20011;
        int FAILED_TO_SEND_EMAIL = 20012;
        int FAILED_TO_REDEEM_VOUCHER = 20013;
        /**
         * Differs by value from UNKNOWN_SESSION_ERROR (20005), so a comparison against one does
         * not catch the other.
         */
        int UNKNOWN_SESSION_ERROR_2 = 20014;
        int SPDID_NO_SETUP = 20015;
        int UNKNOWN_THEME_ERROR = 20016;
        int UNKNOWN_WHITE_LABEL_CAMPAIGN_ERROR = 20017;
        int PROMO_STATE_NOT_FOUND = 20018;
        int SOFTWARE_VERSION_NOT_FOUND = 20019;
        int DEVICE_MEMBERSHIP_NOT_FOUND = 20020;

        /**
         * The 30000 block holds 30000 to 30003, but 30001 is declared last, below the others, so
         * reading top-down does not show the values in order.
         */
        int THIRD_PARTY_INACTIVE = 30000;
        int FACEBOOK_LOGIN_DISABLED = 30002;
        int VIDEO_UNLIMITED_NOT_SUPPORTED = 30003;

        int INVALID_API_KEY = 30001;


        /**
         * Special Codes
         */
        int CREDIT_BUNDLE_NOT_FOUND = 40111;
        int TIER_PRICE_NOT_FOUND = 40112;
        int CREDIT_BUNDLE_PRICE_NOT_FOUND = 40113;
        int FAILED_TO_REDEEM_PRODUCT = 40023;
        int FAILED_TO_REDEEM_PRODUCT_DEFINITION = 40059;
        int FORCED_REDEMPTION_DOES_NOT_EXIST = 40064;
        int INVALID_REDEEM_DEVICE = 40138;
        int INSUFFICIENT_PERMISSIONS = 40101;
        int PROFILE_NAME_EXISTS = 40104;

        int AUTO_REDEMPTION_UNAVAILABLE = 40027;

        int ACCEPTANCE_REQUIRED = 40070;
        int STUDIO_NOT_FOUND = 40194;
        int INVALID_DOMAIN = 40193;


        /**
         * Network Callback
         */
        int INVALID_NONCE = 40000;
        int INVALID_SESSION_ID = 40001;
        int INVALID_TEMPORARY_PASSWORD = 40002;
        int INVALID_PASSWORD = 40003;
        int INVALID_VOUCHER_CODE = 40004;
        int INVALID_USERNAME_OR_PASSWORD = 40005;
        int INVALID_DOWNLOAD_REQUEST_CODE = 40006;
        int INVALID_LICENSE_REQUEST_CODE = 40007;
        int INVALID_EMAIL_FORMAT = 40008;
        int INVALID_PASSWORD_FORMAT = 40009;
        int INVALID_COUNTRY_CODE = 40010;
        int SESSION_EXPIRED = 40011;
        int DEVICE_ID_REQUIRED = 40012;
        int DECLINED_PRIVACY_POLICY = 40013;
        int DECLINED_TERMS_AND_CONDITIONS = 40014;
        int AGE_NOT_CHECKED = 40015;
        int ACCOUNT_EXISTS = 40016;
        int VOUCHER_CODE_REQUIRED = 40017;
        int VOUCHER_CODE_INVALID = 40018;
        int VOUCHER_CODE_EXPIRED = 40019;
        int VOUCHER_CODE_USED = 40020;
        int NOT_ENOUGH_CREDITS = 40021;
        int DEVICE_MODEL_REQUIRED = 40022;
        int PASSWORDS_DO_NOT_MATCH = 40024;
        int NO_CONTENT_FOUND = 40025;
        int INVALID_REDEMPTION = 40026;
        int DELIVERY_TYPE_NOT_ALLOWED = 40028;
        int PARENT_PRODUCT_NOT_REDEEMED = 40029;
        int PURCHASE_LOCATION_REQUIRED = 40030;
        int CHILD_PRODUCT_NOT_ACTIVE = 40031;
        int DOWNLOAD_LIMIT_EXCEEDED = 40032;
        int NOT_PRIMARY_DEVICE = 40033;
        int VOUCHER_REDEMPTION_UNAVAILABLE = 40034;
        int PROMOTION_UNAVAILABLE = 40035;
        int MOVIE_CREDIT_REDEMPTION_UNAVAILABLE = 40036;
        int DOWNLOAD_UNAVAILABLE = 40037;
        int INVALID_IP_COUNTRY = 40038;
        int NO_CONTENT_PATH = 40039;
        int SPDID_REQUIRED = 40040;
        int INVALID_SPDID = 40041;
        int SPDID_EXPIRED = 40042;
        int SPDID_RAW_DEVICE_INVALID = 40043;
        int PARENT_PRODUCT_UNAVAILABLE = 40044;
        int DEVICE_NO_LONGER_ACTIVE = 40045;
        int INVALID_SOFTWARE_VERSION = 40046;
        int CONSUMER_BLACK_LISTED = 40047;
        int EMAIL_BLACK_LISTED = 40048;
        int DEVICE_BLACK_LISTED = 40049;
        int IP_BLACK_LISTED = 40050;
        int INVALID_FACEBOOK_TOKEN = 40051;
        int VOUCHER_CODE_INVALID_USER_TYPE = 40052;
        int INVALID_CONTENT_SELECTION_TYPE = 40053;
        int VOUCHER_CODE_INVALID_COUNTRY = 40054;
        int VOUCHER_CODE_HASNT_STARTED = 40055;
        int PARENT_PRODUCT_NOT_ACTIVE = 40056;
        int VOUCHER_BUNDLE_NOT_ACTIVE = 40057;
        int PARENT_PRODUCT_DOES_NOT_EXIST = 40058;
        int INVALID_QUALITY = 40060;
        int PARENT_PRODUCT_DEFINITION_NOT_REDEEMED = 40061;
        int OUT_DATED_SOFTWARE_VERSION = 40062;
        int PARENT_PRODUCT_IDS_MISSING = 40063;
        int PARENT_PRODUCT_ID_REQUIRED = 40068;
        int NO_EMAIL_ADDRESS_RETRIEVED_FROM_FACEBOOK = 40069;
        int INVALID_ACCEPTANCE_FORMAT = 40071;
        int FACEBOOK_LOGIN_REQUIRED = 40072;
        int GCM_INVALID_INSTANCE_ID = 40073;
        int GCM_FAILED_TO_UPDATE_SERVICE = 40074;
        int VOUCHER_BUNDLE_NOT_STARTED = 40075;
        int VOUCHER_CODE_WRONG_PROMO = 40076;
        int NO_STATIC_BANNER_FOUND = 40077;
        int DEFINITION_REQUIRED = 40065;
        int WHITE_LABEL_CAMPAIGN_DOWNLOAD_DISABLED = 40066;
        int VOUCHER_RULE_INVALID_DEVICE = 40067;
        int NO_CONSUMER_PREFERENCE_FOUND = 40078;
        int CONCURRENT_STREAM_LIMIT_REACHED = 40079;
        int INVALID_CONSUMER_DEVICE = 40080;
        int DEVICE_LIMIT_REACHED = 40081;
        int CONSUMER_DEVICE_NOT_AUTHENTICATED = 40082;
        int DEVICE_ACTIVATED_TOO_SOON = 40083;
        int INVALID_IP_FORMAT = 40084;
        int REQUIREMENTS_NOT_FOUND = 40085;
        int INVALID_PUSH_NOTIFICATION_DEVICE = 40086;
        int WHITE_LABEL_CAMPAIGN_NOT_FOUND = 40087;
        int PLAYLIST_NOT_FOUND = 40088;
        int INVALID_CONSUMER_PROFILE = 40089;
        int INVALID_ACCESS_TOKEN = 40090;
        int INVALID_CONCURRENT_STREAM_EVENT = 40091;
        int CANT_DELETE_LAST_CONSUMER_PROFILE = 40092;
        int INVALID_CHARACTERS_DETECTED = 40093;
        int FAILED_TO_BLOCK = 40094;
        int FAILED_TO_DELETE_BLOCKED = 40095;
        int INVALID_PIN = 40096;
        int INVALID_PIN_FORMAT = 40097;
        int NO_PIN_SET = 40098;
        int PROFILE_EXPIRED = 40099;
        int SECONDARY_EMAIL_EXISTS = 40100;
        int EMAIL_ALREADY_IN_USE = 40102;
        int CONSUMER_NOT_FOUND = 40103;
        int PARENT_PRODUCT_NOT_FOUND_IN_PLAYLIST = 40105;
        int PARENT_PRODUCT_EXISTS_IN_PLAYLIST = 40106;
        int CANT_MAKE_LAST_PROFILE_KIDS = 40107;
        int CANT_EXPIRE_LAST_PROFILE = 40108;
        int INVALID_PURCHASE_OPTION = 40109;
        int PARENT_PRODUCT_NOT_FOUND = 40110;
        int CATEGORY_DEFINITION_NOT_FOUND = 40134;
        int CATEGORY_DEFINITION_ALREADY_EXISTS = 40135;
        int TEAM_NOT_FOUND = 40114;
        int CANNOT_SET_EMPTY_WEBHOOK_URL = 40115;
        int WEBHOOK_EVENT_NOT_FOUND = 40116;
        int INVALID_URL_PROVIDED = 40117;
        int MOVIE_TRACK_NOT_FOUND = 40118;
        int MOVIE_NOT_FOUND = 40119;
        int SUBTITLE_NOT_FOUND = 40120;
        int SUBSCRIPTION_PLAN_NOT_FOUND = 40121;

        int SUBSCRIPTION_NOT_FOUND = 40122;
        int SUBSCRIPTION_INVOICE_NOT_FOUND = 40123;
        int INCORRECT_PAYMENT_STATE = 40124;
        int RENTAL_PERIOD_NOT_FOUND = 40125;
        int RENTAL_PERIOD_ALREADY_EXISTS = 40126;
        int SUBSCRIPTION_ALREADY_CANCELLED = 40127;
        int CONTENT_NOT_RENTED = 40128;
        int RENTING_NOT_SUPPORTED_BY_WHITE_LABEL_CAMPAIGN = 40129;
        int RENTING_DEVICE_LIMIT_REACHED = 40130;
        int PARENT_PRODUCT_DEFINITION_NOT_RENTED = 40131;
        int PLAYLIST_CUSTOM_LIST_TYPE_NOT_SET = 40132;
        int NO_MOVIES_OF_THE_MONTH_DEFINED = 40133;
        int SERIES_NOT_FOUND = 40136;
        int INVALID_USERNAME = 40137;
        int INVALID_PLAYSTATION_AUTH_CODE = 40139;
        int DEVICE_MODEL_NOT_FOUND = 40140;
        int PLAYSTATION_LEGALS_REQUIRED_FOR_SUB_ACCOUNT = 40141;
        int INSTORE_DEVICE_LIMIT_REACHED = 40142;
        int PLAYSTATION_PLUS_SUBSCRIPTION_NOT_FOUND = 40143;
        int INVALID_LOGIN_COUNTRY = 40144;
        int INVALID_REGISTRATION_COUNTRY = 40145;
        int COUNTRY_INACTIVE_FOR_WHITE_LABEL_CAMPAIGN = 40146;
        int TOO_MANY_VOUCHERS_USED = 40147;
        int USER_OPTION_RESPONSE_EXISTS = 40148;
        int USER_OPTION_RESPONSE_NOT_FOUND = 40149;
        int OPTION_NOT_FOUND = 40150;
        int INVALID_USER_OPTION_RESPONSE = 40151;
        int OPTION_RESPONSE_NOT_FOUND = 40152;

        int SECTION_TYPE_NOT_FOUND = 40153;

        int CONSUMER_NOT_ACTIVE = 40154;
        int INVALID_WHITE_LABEL_CAMPAIGN = 40155;
        int DEVICE_NOT_SUPPORTED_FOR_WHITE_LABEL_CAMPAIGN = 40156;

        int TIER_DATA_UNAVAILABLE = 40157;
        int MISSING_REQUEST_BODY = 40158;

        int COLLECTION_POINT_NOT_RECOGNISED = 40159;
        int PURPOSE_NAME_NOT_RECOGNISED = 40160;
        int DUPLICATE_PURCHASE_TOKEN = 40161;
        int PRODUCT_PURCHASE_NOT_FOUND = 401612;
        int CONSUMER_OWNS_PRODUCT = 40163;
        int PARENT_PRODUCT_VIDEO_TYPE_UNAVAILABLE = 40164;
        int INVALID_SKU = 40165;

        int CAPABILITY_NOT_FOUND = 40166;
        int INSUFFICIENT_CAPABILITY = 40167;
        int INSUFFICIENT_SECURITY_LEVEL = 40168;
        int INVALID_USER_AGENT = 40169;
        int TOKEN_EXPIRED = 40170;

        int INVALID_PAYMENT_STATUS = 40171;

        int MFA_VERIFICATION_FAILED = 40172;

        int MISSING_ALT_VIDEO_ID = 40173;
        int MISSING_TRACKING_ID = 40174;
        int MISSING_EVENT = 40175;

        int GOOGLE_REFUND_FAILED = 40176;
        int INVALID_PURCHASE_TOKEN = 40177;
        int INVALID_REFUND_REASON = 40178;
        int INVALID_REFUND_SOURCE = 40179;
        int INVALID_PACKAGE_NAME = 40180;
        int HARDWARE_ID_REQUIRED = 40181;
        int TRANSACTION_ID_REQUIRED = 40182;
        int INVALID_TRANSACTION = 40183;
        int VPN_DETECTED = 40184;

        int INVALID_COMPANY_NAME = 40185;
        int CONSUMER_EMAIL_ALREADY_VERIFIED = 40186;
        int CONSUMER_EMAIL_VERIFICATION_LINK_EXPIRED = 40187;
        int CONSUMER_EMAIL_VERIFICATION_LINK_NOT_FOUND = 40188;
        int CONSUMER_EMAIL_VERIFICATION_LINK_ALREADY_USED = 40189;
        int UNKNOWN_CONSUMER_EMAIL_VERIFICATION_ERROR = 40190;
        int CONSUMER_EMAIL_VERIFICATION_LINK_DURATION_INVALID = 40191;

        int PENDING_TRANSACTION = 40192;

        int TIER_PRICE_NOT_MATCH = 40195;
        int TAX_AMOUNT_NOT_MATCH = 40196;
        int TOTAL_AMOUNT_NOT_MATCH = 40197;
        int CYBER_SOURCE_PAYMENT_NOT_AUTHORIZED = 40198;
        /**
         * 40200 is declared before 40199 here. Neither value appears anywhere else in this
         * interface.
         */
        int CYBER_SOURCE_PURCHASE_DETAIL_NOT_FOUND = 40200;
        int CYBER_SOURCE_TRANSACTION_DETAIL_NOT_FOUND = 40199;
        int GOOGLE_PLAY_CONSOLE_PURCHASE_DETAIL_NOT_FOUND = 40201;
        int CYBER_SOURCE_PAYMENT_NOT_TRANSMITTED = 40202;
        int ALREADY_REFUNDED = 40203;
        int ALREADY_VOIDED = 40204;
        int REFUND_NOT_ALLOWED = 40205;
        int VOID_NOT_ALLOWED = 40206;
        int CYBER_SOURCE_TOKEN_VERIFICATION_FAILED = 40207;
        int CYBER_SOURCE_PAYMENT_NOT_PENDING = 40208;
        int CYBER_SOURCE_REFUND_NOT_TRANSMITTED = 40209;

        int INVALID_OAUTH_TOKEN = 40210;

        int UNABLE_TO_RETRIEVE_EMAIL_ADDRESS = 40211;
        int GOOGLE_ACCOUNT_EXISTS = 40212;

        int USERNAME_PASSWORD_ACCOUNT_EXISTS = 40213;
        int INVALID_OAUTH_PROVIDER = 40214;
        int INVALID_ACCOUNT_TYPE = 40215;

        int CYBER_SOURCE_PUBLIC_KEY_NOT_FOUND = 40216;
        int CYBER_SOURCE_VOID_REVOKE_ENTITLEMENT = 40217;
        int INVALID_CAST_TYPE = 40218;

        /**
         * Values 40219 to 40221 are not declared, so the block jumps from 40218 straight to 40222.
         */
        int NO_VOUCHER_ENTITLEMENT = 40222;
        int NO_VOUCHER_ENTITLEMENT_LAUNCH_WINDOW = 40223;
    }

    /**
     * Login type
     */
    public enum LogInType {
        EMAIL,
        GOOGLE,
        FACEBOOK
    }

    /**
     * Register type
     */
    public enum RegisterType {
        EMAIL,
        GOOGLE,
        FACEBOOK
    }


    /**
     * Content type
     */
    int CONTENT_TYPE_MOVIE = 1;
    int CONTENT_TYPE_SERIES = 2;
    int CONTENT_TYPE_BONUS = 3;


    /**
     * Legal Ids
     */
    int LEGAL_TYPE_FAQ = 1;
    int LEGAL_TYPE_PRIVACY_POLICY = 2;
    int LEGAL_TYPE_TERMS_SERVICE = 3;
    int LEGAL_TYPE_TERMS_INSTRUCTION_MANUAL = 4;
    int LEGAL_TYPE_OPT_IN = 5;
    int LEGAL_TYPE_TERMS_USE = 6;
    int LEGAL_TYPE_PROMOTIONAL_TERMS_CONDITIONS = 7;

    /**
     * Video quality / image quality / download stream quality constants
     */
    int QUALITY_LOW = 1;
    int QUALITY_STANDARD = 2;
    int QUALITY_HIGH = 3;
    int QUALITY_ULTRA_HIGH = 4;

    /**
     * Resolutions are held here as strings, so they must be compared with equals rather than ==.
     * The download group holds 240, 480 and 720, and the stream group holds 1080 and up.
     */
    String DOWNLOAD_QUALITY_240 = "240";
    String DOWNLOAD_QUALITY_480 = "480";
    String DOWNLOAD_QUALITY_720 = "720";
    String STREAM_QUALITY_1080 = "1080";
    String STREAM_QUALITY_2000 = "2000";
    String STREAM_QUALITY_2160 = "2160";
    String STREAM_QUALITY_3000 = "3000";

    /**
     * Integer.parseInt(STREAM_QUALITY_1080) equals PLAYBACK_QUALITY_1080, and the same holds for
     * 2000, 2160 and 3000, so each stream string has a matching int here. No int form is declared
     * for the three download strings.
     */
    int PLAYBACK_QUALITY_1080 = 1080;
    int PLAYBACK_QUALITY_2000 = 2000;
    int PLAYBACK_QUALITY_2160 = 2160;
    int PLAYBACK_QUALITY_3000 = 3000;

    /**
     * Media ids
     */
    int FILE_TYPE_VIDEO = 1;
    int FILE_TYPE_AUDIO = 2;
    int FILE_TYPE_SUBTITLE_VTT = 3;
    int FILE_TYPE_SUBTITLE_SRT = 4;
    int FILE_TYPE_SUBTITLE_ISMT = 5;
    int FILE_TYPE_MSS = 6;
    int FILE_TYPE_TRACK = 7;
    int FILE_TYPE_FORCED_SRT = 8;
    int FILE_TYPE_FORCED_VTT = 9;
    int FILE_TYPE_VIDEO_MP4 = 10;
    int FILE_TYPE_DASH = 11;
    int FILE_TYPE_DASH2 = 23;
    int FILE_TYPE_PREROLL = 25;
    int FILE_TYPE_POSTROLL = 26;
    int FILE_TYPE_SEEK_PREVIEW_VTT = 27;


    /**
     * Notification types
     */
    int NOTIFICATION_TYPE_WELCOME = 1;
    int NOTIFICATION_TYPE_REGULAR = 2;


    /**
     * Content definition codes
     */
    int DEFINITION_SD = 1;
    int DEFINITION_HD = 2;
    int DEFINITION_3D = 3;
    int DEFINITION_4K_SDR = 4; // Standard dynamic range
    int DEFINITION_4K_HDR = 5; // High dynamic range
    int DEFINITION_4K_IME = 6; // Immersive

    /**
     * Language option type
     */
    int LANGUAGE_TYPE_AUDIO = 1;
    int LANGUAGE_TYPE_SUBS = 2;

    /**
     * Progress type
     */
    int PROGRESS_TYPE_STREAM = 1;
    int PROGRESS_TYPE_DOWNLOAD = 2;


    /**
     * STREAM TYPES
     */
    int V6_STREAM_TYPE_SMOOTH = 1;
    int V6_STREAM_TYPE_DASH = 2;
    int V6_STREAM_TYPE_HLS = 3;


    /**
     * SUPPORTED FORMATS
     */
    String V6_SUBTITLE_FORMAT_VTT = "vtt";
    String V6_SUBTITLE_FORMAT_SRT = "srt";


    /**
     * DISPLAY TYPES
     */
    int DISPLAY_TYPE_LIST = 1;
    int DISPLAY_TYPE_GRID = 2;


    /**
     * Registration Type
     */
    int REGISTRATION_TYPE_NORMAL = 1;
    int REGISTRATION_TYPE_FACEBOOK = 2;

    /**
     * Short lowercase codes compared with equals. IMAGE_TYPE_VERSION ("ver") is a prefix of
     * IMAGE_TYPE_VERSION_PORT ("verx"), so a startsWith test for the first also matches the
     * second, and only equals tells them apart.
     */
    String IMAGE_TYPE_LANDING_XPERIA = "xbg";
    String IMAGE_TYPE_LANDING_BRAVIA = "bbg";
    String IMAGE_TYPE_VERSION = "ver";
    String IMAGE_TYPE_NEUTRAL_BACKGROUND = "nbg";
    String IMAGE_TYPE_STANDARD_TITLE_TREATMENT = "stt";
    String IMAGE_TYPE_HOME_ENTERTAINMENT_STILL = "hes";
    String IMAGE_TYPE_TITLE_BACKGROUND = "tbg";
    String IMAGE_TYPE_HORIZONTAL_KEY_ART = "hka";
    String IMAGE_TYPE_VERTICAL_KEY_ART = "vka";
    String IMAGE_TYPE_VERSION_PORT = "verx";

    /**
     * Each ending includes its leading dot, so it is appended straight to a base name: "clip" +
     * FILE_ENDING_VIDEO gives "clip.ismv".
     */
    String FILE_ENDING_VIDEO = ".ismv";
    String FILE_ENDING_AUDIO = ".isma";
    String FILE_ENDING_VIDEO_MP4 = ".mp4";

    String FILE_ENDING_SUBTITLE_VTT = ".vtt";
    String FILE_ENDING_SUBTITLE_SRT = ".srt";
    String FILE_ENDING_SUBTITLE_ISMT = ".ismt";
    String FILE_ENDING_TRACK = ".ismc";

    /**
     * V6
     */
    int V6_SVOD_COUNTRY_ID_DEFAULT = 0;


    /**
     * Purchase transaction types
     */
    int V6_TRANSACTION_TYPE_EST = 1;
    int V6_TRANSACTION_TYPE_SVOD = 2;
    int V6_TRANSACTION_TYPE_TVOD = 3;
    int V6_TRANSACTION_TYPE_FVOD = 4;

    /**
     * V6 Bonus content video types
     */
    int BONUS_CONTENT_TYPE_SHORT_FILM = 1;
    int BONUS_CONTENT_TYPE_EPISODE = 2;
    int BONUS_CONTENT_TYPE_TRAILER = 3;
    int BONUS_CONTENT_TYPE_AV = 4;
    int BONUS_CONTENT_TYPE_MUSIC = 5;
    int BONUS_CONTENT_TYPE_VR = 6;
    int BONUS_CONTENT_TYPE_360 = 7;

    /**
     * V6 Product Supported Flags / Capabilities
     */
    String SUPPORT_FLAG_EST = "EST";
    String SUPPORT_FLAG_SVOD = "SVOD";
    String SUPPORT_FLAG_IMAX = "IMAX";

    /**
     * SONY Bravia capabilities
     */
    int CAPABILITY_BRAVIA_TRANSACTION = 1;
    int CAPABILITY_BRAVIA_TRANSACTION_SVOD = 5;
    int CAPABILITY_BRAVIA_TRANSACTION_EST = 6;
    int CAPABILITY_BRAVIA_TRANSACTION_TVOD = 7;
    int CAPABILITY_BRAVIA_PRE_ROLL = 9;
    int CAPABILITY_BRAVIA_CREDIT_EST = 13;
    int CAPABILITY_BRAVIA_DISCOVER_TV = 21;
    int CAPABILITY_BRAVIA_BYPASS_OWNED_ORIGIN = 23;
    int CAPABILITY_BRAVIA_BYPASS_DRM_RESTRICTIONS = 25;
    int CAPABILITY_BRAVIA_SVOD = 28;
    int CAPABILITY_BRAVIA_IMAX = 30;
    int CAPABILITY_BRAVIA_BYPASS_CREDIT_TRANSACTION_VISIBILITY_CHECK = 32;


    int CAPABILITY_XPERIA_TRANSACTION = 15;
    int CAPABILITY_XPERIA_TRANSACTION_SVOD = 16;
    int CAPABILITY_XPERIA_TRANSACTION_EST = 17;
    int CAPABILITY_XPERIA_TRANSACTION_TVOD = 18;
    int CAPABILITY_XPERIA_PRE_ROLL = 10;
    int CAPABILITY_XPERIA_CREDIT_EST = 14;
    int CAPABILITY_XPERIA_DISCOVER_TV = 22;
    int CAPABILITY_XPERIA_BYPASS_OWNED_ORIGIN = 24;
    int CAPABILITY_XPERIA_BYPASS_DRM_RESTRICTIONS = 26;
    int CAPABILITY_XPERIA_SVOD = 29;
    int CAPABILITY_XPERIA_IMAX = 31;
    int CAPABILITY_XPERIA_BYPASS_CREDIT_TRANSACTION_VISIBILITY_CHECK = 33;

    /**
     * Both families list download ids in the order EST, SVOD, TVOD, FVOD. This family's 70 to 73
     * sits a fixed 4 above the other's 66 to 69, and no capability id here uses 34 to 65.
     */
    int CAPABILITY_BRAVIA_DOWNLOAD_EST = 70;
    int CAPABILITY_BRAVIA_DOWNLOAD_SVOD = 71;
    int CAPABILITY_BRAVIA_DOWNLOAD_TVOD = 72;
    int CAPABILITY_BRAVIA_DOWNLOAD_FVOD = 73;

    int CAPABILITY_XPERIA_DOWNLOAD_EST = 66;
    int CAPABILITY_XPERIA_DOWNLOAD_SVOD = 67;
    int CAPABILITY_XPERIA_DOWNLOAD_TVOD = 68;
    int CAPABILITY_XPERIA_DOWNLOAD_FVOD = 69;

    /**
     * Forced Version
     */
    int VERSION_OK = 1;
    int VERSION_AVAILABLE = 2;
    int VERSION_FORCED = 3;

    /**
     * VAM status
     */
    int VAM_STATUS_FREE = 1;
    int VAM_STATUS_LOCKED = 2;
    int VAM_STATUS_UNLOCKED = 3;

    /**
     * These are capitalised words compared case-sensitively by equals. ORDER_BONUS is "Bonus", so
     * "bonus" would not match it.
     */
    String ORDER_SELECTION = "Selection";
    String ORDER_BRICKS = "Bricks";
    String ORDER_CONTENT = "Content";
    String ORDER_BONUS = "Bonus";

    /**
     * The option keys are mixed-case strings whose values do not always echo the field name:
     * OPTION_RATE holds "RateApp". Matching must therefore use the constant's value, not a string
     * built from the field name.
     */
    String OPTION_SILVER_ORDER = "SilverOrder";

    String OPTION_GOLD_ORDER = "GoldOrder";

    String OPTION_GOLD_PLUS_ORDER = "GoldPlusOrder";

    String OPTION_OPT_IN = "OptIn";

    String OPTION_GOOGLE_ANALYTICS = "GAnalytics";

    String OPTION_STREAMING = "Streaming";

    String OPTION_RATE = "RateApp";

    /**
     * A camelCase key matched case-sensitively by equals, so "ResponseCode" or "response_code" do
     * not equal it.
     */
    String RESPONSE_CODE = "responseCode";
}
