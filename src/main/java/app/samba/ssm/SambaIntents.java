package app.samba.ssm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Utility class to help launch the various SSM modules.
 */
public class SambaIntents {
    // SetupTrigger values
    public static final int TRIGGER_TWO = 2;
    /**
     * launchAlternativeSettingsFlow always sends this trigger.
     */
    public static final int TRIGGER_ALTERNATIVE = 3;

    public static final String LAUNCH_SAMBA_TV_SETTINGS_ACTION =
            "tv.samba.action.LAUNCH_SAMBA_TV_SETTINGS_ACTIVITY";
    public static final String LAUNCH_SAMBA_TV_SETUP_ACTION =
            "tv.samba.action.LAUNCH_SAMBA_TV_SETUP_ACTIVITY";
    public static final String LAUNCH_N1_NOTIFICATION_ACTION = "tv.samba.intent.action.LAUNCH_N1_NOTIFICATION";
    public static final String LAUNCH_N2_NOTIFICATION_ACTION = "tv.samba.intent.action.LAUNCH_N2_NOTIFICATION";

    // Global button and device mode actions
    public static final String GLOBAL_BUTTON_ACTION = "tv.samba.ssm.GLOBAL_BUTTON";
    public static final String DEVICE_MODE_STANDBY_ACTION = "tv.samba.ssm.DEVICE_MODE_STANDBY";
    public static final String DEVICE_MODE_ON_ACTION = "tv.samba.ssm.DEVICE_MODE_ON";
    public static final String LOGICAL_INPUT_ON_ACTION = "tv.samba.ssm.LOGICAL_INPUT_ON";
    public static final String LOGICAL_INPUT_OFF_ACTION = "tv.samba.ssm.LOGICAL_INPUT_OFF";

    /**
     * createOverlayView loads this class by name from the installed SSM APK. If the name is absent
     * there, the lookup throws ClassNotFoundException.
     */
    private static final String OVERLAY_VIEW_CLASS_NAME =
            "tv.samba.ssm.views.SambaTVOverlayView";

    //region Samba setup and intents
    public static final String EXTRA_AUTH_TOKEN = "tv.samba.ssm.extra.AUTH_TOKEN";

    // Trigger point passed to SSM
    public static final String EXTRA_SETUP_TRIGGER = "tv.samba.ssm.extra.SETUP_TRIGGER";

    // Set for the alternate settings flow
    public static final String EXTRA_SETUP_ALTERNATIVE_SETTINGS_FLOW =
            "tv.samba.ssm.extra.SETUP_ALTERNATIVE_SETTINGS_FLOW";

    // Set to launch the GDPR flow
    public static final String EXTRA_SETUP_GDPR_FLOW = "tv.samba.ssm.extra.SETUP_GDPR_FLOW";

    public static final String EXTRA_SETUP_REGION_ID = "tv.samba.ssm.extra.SETUP_REGION_ID";

    public static final String EXTRA_SETUP_OPTINTYPE = "tv.samba.ssm.extra.SETUP_OPTINTYPE";

    /**
     * Unlike the other extras, this key has no package prefix.
     */
    public static final String EXTRA_IS_FROM_QUICK_SETUP = "IsFromQuickSetup";

    public static final String EXTRA_SETTINGS_TITLE = "tv.samba.ssm.extra.SETTINGS_TITLE";
    public static final String EXTRA_SETTINGS_TITLE_BREADCRUMB =
            "tv.samba.ssm.extra.SETTINGS_TITLE_BREADCRUMB";

    public static final String EXTRA_LAYOUT_PARAMS = "tv.samba.ssm.extra.LAYOUT_PARAMS";

    public static final String EXTRA_SETUP_TRIGGER_SOURCE =
            "tv.samba.ssm.extra.SETUP_TRIGGER_SOURCE";
    //endregion

    // Result code values
    public static final int RESULT_CODE_0 = 0;
    public static final int RESULT_CODE_1 = 1;
    public static final int RESULT_CODE_2 = 2;
    public static final int RESULT_CODE_3 = 3;
    public static final int RESULT_CODE_4 = 4;
    public static final int RESULT_CODE_5 = 5;
    /**
     * No RESULT_CODE_6 is defined here; the values skip from 5 to 7.
     */
    public static final int RESULT_CODE_7 = 7;

    // Possible values for the optintype passed in the intent
    public static final int OPTIN_TYPE_0 = 0;
    public static final int OPTIN_TYPE_1 = 1;
    public static final int OPTIN_TYPE_2 = 2;

    /**
     * Helper method to construct the settings intent.
     *
     * @param title       specifies the title within the settings page
     * @param cue         specifies the breadcrumb text within settings
     * @param authToken   specifies the authToken
     * @return returns the constructed intent
     */
    private static Intent createSettingsIntent(String title, String cue, String authToken) {
        // The intent is resolved by action within the SSM package only.
        Intent intent = new Intent(LAUNCH_SAMBA_TV_SETTINGS_ACTION);
        intent.setPackage(SambaConstants.PACKAGE_NAME);
        // A null title, cue or token is stored as a null extra rather than left out.
        intent.putExtra(EXTRA_SETTINGS_TITLE, title);
        intent.putExtra(EXTRA_SETTINGS_TITLE_BREADCRUMB, cue);
        intent.putExtra(EXTRA_AUTH_TOKEN, authToken);
        return intent;
    }

    private static Intent createSetupIntent(String authToken) {
        Intent intent = new Intent(LAUNCH_SAMBA_TV_SETUP_ACTION);
        intent.setPackage(SambaConstants.PACKAGE_NAME);
        intent.putExtra(EXTRA_AUTH_TOKEN, authToken);
        return intent;
    }

    /**
     * Creates the SSM overlay view by loading its class from the installed SSM package.
     *
     * @param context Context passed to the view.
     * @param drawableResName String passed to the view's constructor.
     * @param excludePos list passed to the view's constructor.
     * @return the created overlay view.
     * @throws SecurityException when the installed SSM package is not a system app.
     */
    public static View createOverlayView(Context context,
            String drawableResName,
            ArrayList<Integer> excludePos)
            throws PackageManager.NameNotFoundException, ClassNotFoundException,
            IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // Throws NameNotFoundException when the SSM package isn't installed. sourceDir is the path
        // of its base APK.
        ApplicationInfo info =
                context.getPackageManager().getApplicationInfo(SambaConstants.PACKAGE_NAME, 0);
        // Only the module that came with the system image may run code in this process; another
        // app installed under the same package name is refused before any of its code loads.
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            throw new SecurityException(SambaConstants.PACKAGE_NAME + " is not a system app");
        }
        String apkPath = info.sourceDir;
        // The parent is the system loader rather than this app's loader, so framework types such
        // as View and Context resolve to the same classes on both sides. That is what keeps the
        // cast to View valid. A new loader is built on every call.
        ClassLoader dexClassLoader =
                new PathClassLoader(apkPath, ClassLoader.getSystemClassLoader());
        // Passing true runs the class's static initializers as it loads.
        Class<?> cls = Class.forName(OVERLAY_VIEW_CLASS_NAME, true, dexClassLoader);
        // The class needs a public constructor taking exactly (Context, String, ArrayList); any
        // other signature raises NoSuchMethodException.
        Constructor<?> constructor =
                cls.getConstructor(
                        Context.class,
                        String.class,
                        ArrayList.class);
        // Anything the constructor throws arrives wrapped in InvocationTargetException.
        return (View) constructor.newInstance(context, drawableResName, excludePos);
    }

    /**
     * Helper method to verify an Action String for N1 Notifications.
     *
     * @param action Action string from a received intent.
     * @return True if matches the N1 notification action. False otherwise.
     */
    public static boolean isN1Notification(String action) {
        // Calling equals on the constant means a null action returns false instead of throwing.
        return LAUNCH_N1_NOTIFICATION_ACTION.equals(action);
    }

    /**
     * Helper method to verify an Action String for N2 Notifications.
     *
     * @param action Action string from a received intent.
     * @return True if matches the N2 notification action. False otherwise.
     */
    public static boolean isN2Notification(String action) {
        return LAUNCH_N2_NOTIFICATION_ACTION.equals(action);
    }

    public static void launchN1Notification(Context context) {
        Intent intent = new Intent(LAUNCH_N1_NOTIFICATION_ACTION);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as a service or the
        // application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchN2Notification(Context context) {
        Intent intent = new Intent(LAUNCH_N2_NOTIFICATION_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Launch Samba SSM UI settings.
     *
     * @param context   The Context that launches this activity.
     * @param title     specifies the title within the settings page
     * @param cue       specifies the breadcrumb text within settings
     * @param authToken specifies the authToken
     */
    public static void launchSettings(Context context, String title, String cue, String authToken) {
        // This is launchSettingsWithOptIn with OPTIN_TYPE_0.
        launchSettingsWithOptIn(context, title, cue, authToken,
                SambaIntents.OPTIN_TYPE_0);
    }

    /**
     * Launch Samba SSM UI settings with opt-in type.
     *
     * @param context   The context that launches this activity.
     * @param title     specifies the title within the settings page
     * @param cue       specifies the breadcrumb text within settings
     * @param authToken specifies the authToken
     * @param optInType specifies the opt-in type passed to settings.
     */
    public static void launchSettingsWithOptIn(Context context, String title, String cue,
            String authToken, int optInType) {
        Intent intent = createSettingsIntent(title, cue, authToken);
        // The settings intent carries an opt-in type but never a trigger.
        intent.putExtra(EXTRA_SETUP_OPTINTYPE, optInType);
        context.startActivity(intent);
    }

    /**
     * Launch Samba SSM UI setup flow and wait for results.
     *
     * @param activity the current AppCompatActivity
     * @param requestCode The request code to pass to startActivityForResult.
     * @param authToken The auth token identifier for this user.
     * @param trigger trigger for this launch.
     */
    public static void launchSetupForResult(AppCompatActivity activity, int requestCode,
            String authToken, int trigger) {

        // This is launchSetupForResultWithOptIn with OPTIN_TYPE_0.
        launchSetupForResultWithOptIn(activity, requestCode, authToken, trigger,
                SambaIntents.OPTIN_TYPE_0);
    }


    /**
     * Launch Samba SSM UI setup flow and optInType parameter.
     *
     * @param activity the current AppCompatActivity
     * @param requestCode The request code to pass to startActivityForResult.
     * @param authToken The auth token identifier for this user.
     * @param trigger trigger for this launch.
     * @param optInType specifies the opt-in type passed to setup.
     */
    public static void launchSetupForResultWithOptIn(AppCompatActivity activity, int requestCode,
            String authToken, int trigger, int optInType) {
        Intent intent = createSetupIntent(authToken);
        intent.putExtra(EXTRA_SETUP_TRIGGER, trigger);
        intent.putExtra(EXTRA_SETUP_OPTINTYPE, optInType);
        // The outcome comes back through the activity's result callback under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launch samba setup without waiting for results.
     *
     * @param activity the current AppCompatActivity
     * @param authToken The auth token identifier for this user
     * @param trigger The trigger to show for this launch
     * @param optInType The optInType to launch setup with
     */
    public static void launchSetup(AppCompatActivity activity, String authToken, int trigger,
                                   int optInType) {
        // Sends the same extras as launchSetupForResultWithOptIn, but no result is delivered back.
        Intent intent = createSetupIntent(authToken);
        intent.putExtra(EXTRA_SETUP_TRIGGER, trigger);
        intent.putExtra(EXTRA_SETUP_OPTINTYPE, optInType);
        activity.startActivity(intent);
    }

    /**
     * Launch alternate flow and wait for results.
     */
    public static void launchAlternativeSettingsFlow(AppCompatActivity activity, int requestCode,
            String authToken, int optInType) {
        // The trigger is fixed to TRIGGER_ALTERNATIVE and the alternative-flow flag is set, so the
        // caller chooses only the opt-in type.
        Intent intent = createSetupIntent(authToken);
        intent.putExtra(EXTRA_SETUP_TRIGGER, TRIGGER_ALTERNATIVE);
        intent.putExtra(EXTRA_SETUP_ALTERNATIVE_SETTINGS_FLOW, true);
        intent.putExtra(EXTRA_SETUP_OPTINTYPE, optInType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launch GDPR flow .
     */
    public static void launchGdprFlow(Context context, String authToken) {
        Intent intent = createSetupIntent(authToken);
        // The trigger is fixed, and unlike the other setup launches no opt-in type is sent.
        intent.putExtra(EXTRA_SETUP_TRIGGER, 4);
        intent.putExtra(EXTRA_SETUP_GDPR_FLOW, true);
        context.startActivity(intent);
    }

    public static void launchSettingsWithLayout(Context context, String title, String cue, String authToken,
                                                WindowManager.LayoutParams layoutParams) {
        Intent intent = createSettingsIntent(title, cue, authToken);
        // WindowManager.LayoutParams is Parcelable, so it travels in the intent as a Parcelable
        // extra.
        intent.putExtra(EXTRA_LAYOUT_PARAMS, layoutParams);
        context.startActivity(intent);
    }
}
