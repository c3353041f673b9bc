package support;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.obratia.core.AudioFormatUtils;
import com.obratia.core.legal.SessionManager;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.oobe.bravialounge.OobeNDKStringManager;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The main utilities object for the device.
 */
public abstract class DeviceUtils {
    /**
     * The Uri to access the model variation.
     */
    private static final Uri VARIATION_URI = Uri.parse("content://com.draratro.dtv.provider.modelvariation/info");

    /**
     * Creates the SessionManager.
     * @param context Context
     * @param appName The application name
     * @param deviceName The name of the device
     * @param App_version_str The version of the application
     * @param isFlatBuild True if this is a flat build
     * @return The SessionManager.
     */
    public static SessionManager createConfig(final Context context, final String appName, final String deviceName, final String App_version_str, final Boolean isFlatBuild) {
        // The serial number may be null when it cannot be read. The environment is always PROD.
        return new SessionManager(context, deviceName, OobeNDKStringManager.getBraviaMasterApiKey(), null,
                AudioFormatUtils.getDefaultLanguage(), appName, App_version_str, isFlatBuild, BaseRequest.Environment.PROD, new ArrayList<>(),
                getSerialNumber(),  Settings.Secure.getString(context.getContentResolver(), "android_id"));
    }

    public static String getSerialNumber() {
        String serialNumber = null;
        try {
            // Build.getSerial throws SecurityException when the app lacks permission; null is
            // returned in that case.
            serialNumber = Build.getSerial();
        } catch (RuntimeException ignored) {
            // serial number not accessible
        }
        return serialNumber;
    }

    /**
     * Tries to read a system value.
     * @param context Context
     * @return The model name of the device.
     */
    public static String getModelName(final Context context) {
        String modelName = "unknown";
        if (isUsableValue(modelName)) {
            return modelName;
        }
        // 1) Try to get "ro.svp.modelname" from the system properties (API 27 and lower)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            Object invoke;
            try {
                // android.os.SystemProperties is not public API, so it is reached by reflection.
                // Its static get ignores the receiver.
                final Class loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
                final Method method = loadClass.getMethod("get", String.class);
                invoke = method.invoke(loadClass, new String("ro.svp.modelname"));
                modelName = (String)invoke;
            }
            catch (final IllegalArgumentException iae) {
                // Bad arguments are rethrown. Any other failure, such as a missing class or denied
                // access, is only printed, and the lookup continues.
                throw iae;
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        // 2) Use Build.ODM_SKU (API 31 and higher)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and higher this overwrites any value read above. On API 28 to 30 neither
            // branch runs, so lookup goes straight to the provider.
            modelName = Build.ODM_SKU;
        }
        if (isUsableValue(modelName)) {
            return modelName;
        }
        // Try to get "model_name"
        modelName = queryProviderValue(context, "model_name");
        if (isUsableValue(modelName)) {
            return modelName;
        }
        // Try to get "1"
        modelName = queryProviderValue(context, "1");
        if (isUsableValue(modelName)) {
            return modelName;
        }
        // Try to get "6"
        modelName = queryProviderValue(context, "6");
        if (isUsableValue(modelName)) {
            return modelName;
        }
        // Returns the last provider result even when it is unusable, for example "unknown" when no
        // row matched.
        return modelName;
    }

    /**
     * Helper to determine if a value is usable.
     * @param value The value to check.
     * @return True if the value is usable
     */
    private static boolean isUsableValue(final String value) {
        // Rejects null, empty, and the literal "unknown", which queryProviderValue returns on
        // failure.
        return !NetworkHelper.isNullOrEmptyString(value) && !"unknown".equals(value);
    }

    /**
     * Tries to retrieve the model value from the provider.
     * @param context Context
     * @param key The key to look up
     * @return The queried variation value.
     */
    public static String queryProviderValue(final Context context, final String key) {
        Cursor query = null;
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri uri = VARIATION_URI;
            final String[] projection = { "value" };
            final String[] selection = { "key = ?" };
            final String[] selectionArgs = { key };
            // The key is bound to the "?" placeholder rather than concatenated into the selection.
            // Only the first column of the first row is read.
            query = contentResolver.query(uri, projection, selection[0], selectionArgs, (String)null);
            if (query != null && query.moveToFirst()) {
                return query.getString(0);
            }
        }
        catch (final Exception ex) {
            // Any failure, including a missing provider, is printed and mapped to "unknown".
            ex.printStackTrace();
        }
        finally {
            // The cursor is closed on every path, including the early return.
            if (query != null) {
                query.close();
            }
        }
        return "unknown";
    }
}
