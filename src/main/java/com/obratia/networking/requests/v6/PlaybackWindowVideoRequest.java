/*
 * Fetches the playback window of a purchased video. The builder requires the key, the language and
 * the session, plus a positive product id, quality and transaction type, and buildUrl formats
 * those three numbers into the v6 path. The response reads the expiry counts and two date strings
 * from the JSON. The parent's parsing runs first, then each field is read with a default, so
 * absent fields leave sentinel values rather than causing exceptions.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import static com.obratia.networking.NetworkHelper.optNullableString;

public class PlaybackWindowVideoRequest extends BaseRequest {

    /**
     * This constructor is public, so callers can bypass the builder and its checks that the
     * numbers are positive.
     */
    public PlaybackWindowVideoRequest(String apiKey,
                                      String appLang,
                                      String session,
                                      int parentProductId,
                                      int quality,
                                      int transactionType) {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
        this.parentProductId = parentProductId;
        this.quality = quality;
        this.transactionType = transactionType;
    }

    private int parentProductId;
    private int quality;
    private int transactionType;

    @Override
    public String buildUrl(String path) {
        // The three values fill the resource's placeholders in the order product id, quality,
        // transaction type; for example, 42, 2 and 1 are substituted in that order under
        // Locale.ENGLISH.
        return baseUrlV6 + String.format(Locale.ENGLISH, appContext.getString(R.string.playbackWindowVideoPath),
                parentProductId, quality, transactionType);
    }

    @Override
    public int getRequestType() {
        return RequestType.PLAYBACK_WINDOW_VIDEO_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PlaybackWindowVideoResponse();
    }

    public static class PlaybackWindowVideoResponse extends BaseRequest.Response {
        private int ownershipExpiryDays;
        private int ownershipExpiryHoursAfterFirstStart;
        private int ownershipExpiryHoursRemaining;
        private int ownershipExpiryMinutesRemaining;
        /**
         * The date strings are held exactly as they appear in the JSON; no date parsing happens
         * here.
         */
        private String firstPlayed;
        private String utcExpiryDate;

        /**
         * Public static names of the JSON fields that this response reads.
         */
        public static String ownershipExpiryHoursAfterFirstStartKey = "ownershipExpiryHoursAfterFirstStart";
        public static String ownershipExpiryHoursRemainingKey = "ownershipExpiryHoursRemaining";
        public static String ownershipExpiryMinutesRemainingKey = "ownershipExpiryMinutesRemaining";
        public static String firstPlayedKey = "firstPlayed";
        public static String utcExpiryDateKey = "utcExpiryDate";
        public static String ownershipExpiryDaysKey = "ownershipExpiryDays";

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // Runs the superclass parsing before the fields specific to this response are read.
            super.onJsonParsed(json);
            // Integer.MIN_VALUE marks a missing value
            ownershipExpiryDays = json.optInt(ownershipExpiryDaysKey, Integer.MIN_VALUE);
            ownershipExpiryHoursAfterFirstStart = json.optInt(ownershipExpiryHoursAfterFirstStartKey, Integer.MIN_VALUE);
            ownershipExpiryHoursRemaining = json.optInt(ownershipExpiryHoursRemainingKey, Integer.MIN_VALUE);
            ownershipExpiryMinutesRemaining = json.optInt(ownershipExpiryMinutesRemainingKey, Integer.MIN_VALUE);
            // These are read through the shared optNullableString helper rather than optString,
            // which returns an empty string for an absent field.
            firstPlayed = optNullableString(json, firstPlayedKey);
            utcExpiryDate = optNullableString(json, utcExpiryDateKey);
        }

        public String getFirstPlayed() {
            return firstPlayed;
        }

        /**
         * Returns Integer.MIN_VALUE when the response had no usable ownershipExpiryDays, so check
         * for it before doing arithmetic; Integer.MIN_VALUE - 1, for example, wraps to
         * Integer.MAX_VALUE.
         */
        public int getOwnershipExpiryDays() {
            return ownershipExpiryDays;
        }

        public int getOwnershipExpiryHoursAfterFirstStart() {
            return ownershipExpiryHoursAfterFirstStart;
        }

        /**
         * As with the other expiry counts, Integer.MIN_VALUE here means the field was absent or
         * not convertible to an int.
         */
        public int getOwnershipExpiryHoursRemaining() {
            return ownershipExpiryHoursRemaining;
        }

        public int getOwnershipExpiryMinutesRemaining() {
            return ownershipExpiryMinutesRemaining;
        }

        public String getUtcExpiryDate() {
            return utcExpiryDate;
        }
    }

    public static class PlaybackWindowVideoRequestBuilder {
        private String apiKey;
        private String appLang;
        private String session;
        private int parentProductId;
        private int quality;
        private int transactionType;

        /**
         * All three numbers start at 0 in the builder and must be set to positive values; the
         * checks run in field order, so the first unset number is the one named in the exception.
         */
        public PlaybackWindowVideoRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (parentProductId <= 0) {
                throw new RequestException("ParentProductId must be greater than 0");
            }
            if (quality <= 0) {
                throw new RequestException("Quality must be greater than 0");
            }
            if (transactionType <= 0) {
                throw new RequestException("TransactionType must be greater than 0");
            }

            return new PlaybackWindowVideoRequest(apiKey, appLang, session, parentProductId, quality, transactionType);
        }

        public PlaybackWindowVideoRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PlaybackWindowVideoRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public PlaybackWindowVideoRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public PlaybackWindowVideoRequestBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public PlaybackWindowVideoRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public PlaybackWindowVideoRequestBuilder setTransactionType(int transactionType) {
            this.transactionType = transactionType;
            return this;
        }

    }
}
