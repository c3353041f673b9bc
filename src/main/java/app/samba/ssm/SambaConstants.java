/*
 * Holds the names and numbers shared with the SSM app: its package, bind action and permission;
 * integer result, state and opt-in codes; key strings for settings, version info and text values;
 * and, in nested interfaces, analytics event, property and page names. Every field is implicitly
 * public static final and a compile-time constant that Java copies into the code using it, so
 * changing a value means rebuilding the callers.
 */
package app.samba.ssm;

/**
 * Constants used by callers of Samba SSM interfaces.
 */
public interface SambaConstants {
    /**
     * Package name of the SSM app.
     */
    String PACKAGE_NAME = "tv.samba.ssm";

    //region BIND_SAMBA_OEM_INTERFACE
    /**
     * Action for binding to the SSM OEM interface.
     */
    String ACTION_BIND_OEM_INTERFACE = "tv.samba.ssm.action.BIND_SAMBA_OEM_INTERFACE";
    /**
     * Being a compile-time constant, this number is fixed into each caller when that caller is
     * compiled.
     */
    int PROTOCOL_VERSION = 2;

    /**
     * A permission name held as a plain string; nothing in this interface checks or requests it.
     */
    String PERMISSION_MODIFY_SETTINGS = "tv.samba.ssm.permission.MODIFY_SAMBA_SETTINGS";

    /**
     * Result codes
     */
    int RESULT_0 = 0;
    /**
     * Result codes run from 0 through 6 with no gaps. The same numbers recur in the STATE, OPTIN
     * and MODE groups, so a bare int does not tell which group it came from.
     */
    int RESULT_1 = 1;
    int RESULT_2 = 2;
    int RESULT_3 = 3;
    int RESULT_4 = 4;
    int RESULT_5 = 5;
    int RESULT_6 = 6;

    /**
     * Key names for a response code and an opt-in layout, kept in the SAMBA_ naming scheme.
     */
    String RESPONSE_CODE_KEY = "SAMBA_RESPONSE_CODE";
    String OPTIN_LAYOUT_KEY = "SAMBA_OPTIN_LAYOUT";

    /**
     * States
     */
    int STATE_0 = 0;
    /**
     * States run from 0 through 7 with no gaps.
     */
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;
    int STATE_5 = 5;
    int STATE_6 = 6;
    int STATE_7 = 7;

    /**
     * The only MODE value, numerically equal to STATE_1, RESULT_1 and OPTIN_1.
     */
    int MODE_1 = 1;

    /**
     * At -1 this lies below every numbered state, so it can never collide with STATE_0 through
     * STATE_7.
     */
    int STATE_NEGATIVE = -1;

    /**
     * Opt-in values
     */
    int OPTIN_0 = 0;
    /**
     * Opt-in values run from 0 through 3.
     */
    int OPTIN_1 = 1;
    int OPTIN_2 = 2;
    int OPTIN_3 = 3;

    /**
     * Each setting key's value is its constant name with the _KEY suffix dropped.
     */
    String SETTING_STATUS_KEY = "SAMBA_SETTING_STATUS";
    String SETTING_ENABLED_KEY = "SAMBA_SETTING_ENABLED";
    String SETTING_EXPLICIT_KEY = "SAMBA_SETTING_EXPLICIT";
    String PAIRING_CODE_KEY = "SAMBA_PAIRING_CODE";
    String PRIVACY_POLICY_KEY = "SAMBA_PRIVACY_POLICY";
    String TERMS_OF_SERVICE_KEY = "SAMBA_TERMS_OF_SERVICE";

    //region SSM info
    String SSM_VERSION_KEY = "SSM_VERSION";
    /**
     * The SSM info keys carry no SAMBA_ prefix, unlike most other keys here.
     */
    String SSM_BUILD_NAME_KEY = "SSM_BUILD_NAME";
    String SSM_API_VERSION_KEY = "SSM_API_VERSION";
    String STRING_NAME_KEY = "STRING_NAME";
    //endregion

    String GDPR_NOTIFICATION_REQUIRED_KEY = "SAMBA_GDPR_NOTIFICATION_REQUIRED";
    String LIMIT_TRACKING_ENABLED_KEY = "SAMBA_LIMIT_TRACKING_ENABLED";
    /**
     * Defined through OPTIN_0, so it always equals OPTIN_0 and follows it if that value changes.
     */
    int OPTIN_NONE = OPTIN_0;
    /**
     * Likewise tied to OPTIN_1 and equal to it.
     */
    int OPTIN_DEFAULT = OPTIN_1;

    //region Setup and settings text keys
    String SETUP_INTRO_DESCRIPTION_KEY = "SAMBA_SETUP_INTRO_DESCRIPTION";
    /**
     * Text and URL key values repeat the constant name with a SAMBA_ prefix and no _KEY suffix.
     */
    String SETUP_DISCLAIMER_KEY = "SAMBA_SETUP_DISCLAIMER";
    String SETUP_SPOTLIGHT_INTRO_DESCRIPTION_KEY = "SAMBA_SETUP_SPOTLIGHT_INTRO_DESCRIPTION";
    String SETUP_SPOTLIGHT_INTRO_URL_KEY = "SAMBA_SETUP_SPOTLIGHT_INTRO_URL";
    String SETUP_LEARN_MORE_SPOTLIGHT_DESCRIPTION_KEY = "SAMBA_SETUP_LEARN_MORE_SPOTLIGHT_DESCRIPTION";
    String SETUP_LEARN_MORE_INTERACTIVE_TV_DESCRIPTION_KEY = "SAMBA_SETUP_LEARN_MORE_INTERACTIVE_TV_DESCRIPTION";
    String SETTINGS_DESCRIPTION_KEY = "SAMBA_SETTINGS_DESCRIPTION";
    String SETTINGS_ACR_TOGGLE_DESCRIPTION_KEY = "SAMBA_SETTINGS_ACR_TOGGLE_DESCRIPTION";
    String SETTINGS_TERMS_OF_SERVICES_URL_KEY = "SAMBA_SETTINGS_TERMS_OF_SERVICES_URL";
    String SETTINGS_PRIVACY_POLICY_URL_KEY = "SAMBA_SETTINGS_PRIVACY_POLICY_URL";
    String SETTINGS_LIMIT_AD_TRACKING_DESCRIPTION_KEY = "SAMBA_SETTINGS_LIMIT_AD_TRACKING_DESCRIPTION";
    //endregion

    interface AnalyticsKeys {
        /**
         * A nested interface, reached as SambaConstants.AnalyticsKeys; its fields are also
         * implicitly public static final.
         */
        String UI_CONTEXT_INITIAL_SETUP = "UI_CONTEXT_INITIAL_SETUP";
        String UI_CONTEXT_SETTINGS = "UI_CONTEXT_SETTINGS";

        String ONBOARDING_START_EVENT = "ONBOARDING_START";
        String ONBOARDING_COMPLETE_EVENT = "ONBOARDING_COMPLETE";
        String ONBOARDING_EXIT_EVENT = "ONBOARDING_EXIT";
        String ONBOARDING_SKIP_EVENT = "ONBOARDING_SKIP";
        String DISPLAY_INITIAL_OPT_IN_EVENT = "DISPLAY_INITIAL_OPT_IN";
        String INITIAL_SETUP_BACK_EVENT = "INITIAL_SETUP_BACK";
        String OPEN_SETTINGS_APP_EVENT = "OPEN_SETTINGS_APP";
        String CLOSE_SETTINGS_APP_EVENT = "CLOSE_SETTINGS_APP";
        /**
         * The N1 and N2 groups each have the same three outcomes: positive, negative and
         * cancelled.
         */
        String N1_POSITIVE_SELECTED_EVENT = "N1_POSITIVE_SELECTED";
        String N1_NEGATIVE_SELECTED_EVENT = "N1_NEGATIVE_SELECTED";
        String N1_CANCELLED_EVENT = "N1_CANCELLED";
        String N2_POSITIVE_SELECTED_EVENT = "N2_POSITIVE_SELECTED";
        String N2_NEGATIVE_SELECTED_EVENT = "N2_NEGATIVE_SELECTED";
        String N2_CANCELLED_EVENT = "N2_CANCELLED";
        String PAGE_VIEW_EVENT = "PAGE_VIEW";
        /**
         * This is a key name, not an event, even though it sits among the events.
         */
        String EXTRA_EVENT_PAGE_NAME_KEY = "EXTRA_EVENT_PAGE_NAME";
        String ERROR_SERVICE_NOT_AVAILABLE_EVENT = "ERROR_SERVICE_NOT_AVAILABLE";
        String ERROR_NO_NETWORK_EVENT = "ERROR_NO_NETWORK";
        String ERROR_UNKNOWN_EVENT = "ERROR_UNKNOWN";

        /**
         * Property key values drop the _KEY suffix of their constant names.
         */
        String PROPERTY_UI_CONTEXT_KEY = "PROPERTY_UI_CONTEXT";
        String PROPERTY_PAGE_NAME_KEY = "PROPERTY_PAGE_NAME";
        String PROPERTY_START_PAGE_NAME_KEY = "PROPERTY_START_PAGE_NAME";
        String PROPERTY_BACK_TO_PAGE_NAME_KEY = "PROPERTY_BACK_TO_PAGE_NAME";
        String PROPERTY_INTERACTION_TYPE_KEY = "PROPERTY_INTERACTION_TYPE";

        // PROPERTY_INTERACTION_TYPE_KEY values
        String PHYSICAL_BUTTON_TYPE = "PHYSICAL_BUTTON";
        String ON_SCREEN_BUTTON_TYPE = "ON_SCREEN_BUTTON";

        /**
         * Nested once more, so callers write SambaConstants.AnalyticsKeys.PageNames.
         */
        interface PageNames {
            String INITIAL_SETUP_PAGE = "INITIAL_SETUP";
            String INITIAL_SETUP_TERMS_PAGE = "INITIAL_SETUP_TERMS";
            String INITIAL_SETUP_PRIVACY_POLICY_PAGE = "INITIAL_SETUP_PRIVACY_POLICY";
            String INITIAL_SETUP_PRIVACY_POLICY_TERMS_PAGE = "INITIAL_SETUP_PRIVACY_POLICY_TERMS";
            String INITIAL_SETUP_LEARN_MORE_PAGE = "INITIAL_SETUP_LEARN_MORE";
            String INITIAL_SETUP_CONFIRM_DISABLE_PAGE = "INITIAL_SETUP_CONFIRM_DISABLE";
            /**
             * Its value ends in _CODE, which the constant name lacks, so compare against the value
             * rather than a string built from the name.
             */
            String INITIAL_SETUP_ENABLED_SPOTLIGHT_PAGE = "INITIAL_SETUP_ENABLED_SPOTLIGHT_CODE";

            String SETTINGS_PAGE = "SETTINGS";
            String SETTINGS_ENABLE_DISABLE_PAGE = "SETTINGS_ENABLE_DISABLE";
            String SETTINGS_TERMS_PAGE = "SETTINGS_TERMS";
            String SETTINGS_PRIVACY_POLICY_PAGE = "SETTINGS_PRIVACY_POLICY";
            String SETTINGS_PRIVACY_POLICY_AND_TERMS_PAGE = "SETTINGS_PRIVACY_POLICY_AND_TERMS";
            String SETTINGS_ABOUT_PAGE = "SETTINGS_ABOUT";
            String SETTINGS_PRIVACY_PAGE = "SETTINGS_PRIVACY";
            String SETTINGS_RESET_AD_ID_PAGE = "SETTINGS_RESET_AD_ID";
            String SETTINGS_LIMIT_AD_TRACKING_PAGE = "SETTINGS_LIMIT_AD_TRACKING";

            /**
             * Notification pages use a NOTIFICATION_ prefix and name N1 or N2.
             */
            String NOTIFICATION_N1_SKIP_PAGE = "NOTIFICATION_N1_SKIP";
            String NOTIFICATION_N1_SERVER_SIDE_ACTIVATION_PAGE = "NOTIFICATION_N1_SERVER_SIDE_ACTIVATION";
            String NOTIFICATION_N2_GDPR_PAGE = "NOTIFICATION_N2_GDPR";
        }
    }
}
