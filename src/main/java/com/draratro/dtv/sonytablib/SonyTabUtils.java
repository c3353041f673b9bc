package com.draratro.dtv.sonytablib;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Strings;
import com.google.protobuf.InvalidProtocolBufferException;

import protojson.ProtoJsonParser;

import java.util.ArrayList;
import java.util.List;

import com.google.common.primitives.Ints;

/**
 * Utility class to send data to Sony TAB.
 */
public class SonyTabUtils {
    /**
     * This authority builds the content URIs below and must also match the provider looked up in
     * isSonyTabInstalled.
     */
    private static final String PROVIDER_NAME = "com.draratro.dtv.sonytab" + ".PartnerProvider";
    private static final String SONY_TAB_PROCESS_NAME = "com.draratro.dtv.sonytab";
    private static final String TAG = "SonyTabUtils";
    private static final String CONTENT_URL = "content://" + PROVIDER_NAME;
    private static final String FULL_URL = CONTENT_URL + "/data";
    private static final Uri CONTENT_URI = Uri.parse(FULL_URL);
    private static final Uri GET_SUPPORTED_VERSION_URI = Uri.parse(CONTENT_URL + "/querySupportedList");
    /**
     * Sent as lib_version with every insert. Compare it against getSupportedVersions to see
     * whether the installed app accepts it.
     */
    public static final Integer VERSION = 1;

    /**
     * Sends the given PartnerTabData to Sony TAB.
     *
     * @param context A valid Android context
     * @param sonyTabData The object containing all the necessary data to be displayed in Sony TAB.
     *                    See {@link PartnerTabData.ChannelGroup} for more information.
     * @return a {@link SonyTabInsertResult}.
     */
    public static SonyTabInsertResult sendSonyTabData(Context context,
        PartnerTabData.ChannelGroup sonyTabData) {

        return sendSonyTabData(context, sonyTabData, false);
    }

    /**
     * Sends the given PartnerTabData to Sony TAB.
     *
     * @param context A valid Android context
     * @param sonyTabData The object containing all the necessary data to be displayed in Sony TAB.
     *                    See {@link PartnerTabData.ChannelGroup} for more information.
     * @param refreshNow If set to true, Sony TAB is asked to refresh the tab immediately.
     * @return a {@link SonyTabInsertResult}.
     */
    public static SonyTabInsertResult sendSonyTabData(Context context,
            PartnerTabData.ChannelGroup sonyTabData, boolean refreshNow) {

        // Checks run in this order and the first failure wins, so invalid data reports
        // REQUIRED_FIELD_MISSING even when the app is absent.
        if (context == null) {
            return new SonyTabInsertResult(-1, "MISSING_CONTEXT");
        }

        if (sonyTabData == null) {
            return new SonyTabInsertResult(-1, "MISSING_DATA");
        }

        if (!isPartnerTabDataValid(sonyTabData)) {
            return new SonyTabInsertResult(-1, "REQUIRED_FIELD_MISSING");
        }

        if (!isSonyTabInstalled(context)) {
            return new SonyTabInsertResult(-1, "TAB_NOT_INSTALLED");
        }

        try {
            ContentValues values = new ContentValues();
            values.put("lib_version", VERSION);
            values.put("lib_sonytab_data", sonyTabData.toByteArray());
            values.put("lib_refesh_tab_now", refreshNow);
            // A null uri from insert throws on the next line, and the outer catch reports it as
            // ERROR.
            Uri uri = context.getContentResolver().insert(CONTENT_URI, values);

            // Only a path of exactly two segments is read; for example, a path of 3/abc gives
            // result code 3 and message abc.
            if ( uri.getPathSegments().size() != 2) {
                return new SonyTabInsertResult(-1, "ERROR");
            }

            // The returned uri has the form <resultCode>/<message>
            String message = uri.getPathSegments().get(1);

            String rCodeStr = uri.getPathSegments().get(0);
            int resultCode = -1;
            try {
                // A non-numeric first segment leaves resultCode at -1 and replaces the message
                // from the provider.
                resultCode = Integer.parseInt(rCodeStr);
            } catch (NumberFormatException numFmtEx) {
                message = "RETURN URI INVALID";
            }

            return new SonyTabInsertResult(resultCode, message);
        } catch (Exception ex) {
            // Any exception from the provider or from reading its reply becomes the same generic
            // ERROR result.
            return new SonyTabInsertResult(-1, "ERROR");
        }
    }

    /**
     * Converts a protobuf JSON to {@code PartnerTabData}.
     * @param protoJson String
     *
     * @return the converted {@link PartnerTabData.ChannelGroup}, or null if the JSON cannot be parsed
     */
    public static PartnerTabData.ChannelGroup convertJsonToPartnerTabData(String protoJson){

        // Returns null only for InvalidProtocolBufferException; any other exception from the
        // parser reaches the caller.
        PartnerTabData.ChannelGroup.Builder builder = PartnerTabData.ChannelGroup.newBuilder();
        try {
            ProtoJsonParser.newParser().configured().merge(protoJson, builder);
            return builder.build();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Gets the list of versions of the protocol supported by the Sony TAB app.
     * @param context valid Android context
     * @return the supported versions
     */
    public static int[] getSupportedVersions(Context context){

        // An empty array is returned when context is null, the app is missing, the query throws,
        // or the query returns no cursor.
        List<Integer> supportedVersions = new ArrayList<Integer>();
        if (context != null && isSonyTabInstalled(context)) {
            try {
                Cursor cursor = context.getContentResolver().query(GET_SUPPORTED_VERSION_URI, null,
                                                                   null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Each row contributes the integer in its first column as one version.
                        supportedVersions.add(cursor.getInt(0));
                    }
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }

        return Ints.toArray(supportedVersions);
    }

    /**
     * The group must be non-null. An empty row list, or a row without cards, counts as valid.
     */
    public static boolean isPartnerTabDataValid(PartnerTabData.ChannelGroup partnerTabData) {
        for (PartnerTabData.Channel ch : partnerTabData.getRowsList()) {
            // Layout case number 0 is the oneof's not-set case, so a row with no layout chosen is
            // rejected.
            if (ch.getLayoutCase().getNumber() == 0) {
                return false;
            }
            if (Strings.isNullOrEmpty(ch.getId()) || Strings.isNullOrEmpty(ch.getTitle()) || Strings.isNullOrEmpty(ch.getSonyTabChannelId())) {
                return false;
            }
            for (PartnerTabData.Card c : ch.getCardsList()) {
                if (Strings.isNullOrEmpty(c.getId()) || Strings.isNullOrEmpty(c.getContentDescription()) ||
                        Strings.isNullOrEmpty(c.getImage().getUri()) || c.getImage().getWidth() <= 0 || c.getImage().getHeight() <= 0 ||
                        Strings.isNullOrEmpty(c.getAction().getDeeplinkUrl()) || Strings.isNullOrEmpty(c.getAction().getPackageName())){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True only if the package exists and declares a provider with this authority running in the
     * package's own process. Context must be non-null.
     */
    public static boolean isSonyTabInstalled(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(SONY_TAB_PROCESS_NAME,
                    PackageManager.GET_PROVIDERS);
            ProviderInfo[] providerInfo = packageInfo.providers;
            if (providerInfo != null) {
                for (ProviderInfo pi : providerInfo) {
                    if (pi.processName.equals(SONY_TAB_PROCESS_NAME) && pi.authority.equals(PROVIDER_NAME)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

}
