/*
 * Describes how a product can be obtained: its id, transaction type codes, video profile names, a
 * redeemable flag and a release type. The JSON constructor sets each field to a default and then
 * fills it from the object, reading arrays through NetworkHelper.forEachArrayItem with the private
 * add callbacks. The ContentAvailabilityResponse constructor runs that same parse on the response
 * JSON, then takes transactionTypeIds from the response's season numbers when they are present.
 * transactionTypeIds and transactionTypes are separate lists, and the JSON parse fills only
 * transactionTypes.
 */
package com.obratia.networking.data.catalog;

import androidx.annotation.NonNull;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.v7.ContentAvailabilityRequest.ContentAvailabilityResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductAvailability implements Serializable {
    private static final long serialVersionUID = 2261326865850387379L;
    public static final boolean DEFAULT_REDEEMABLE = true;
    private int id;
    @NonNull
    private ArrayList<String> videoProfiles;
    private boolean isRedeemable;
    private ReleaseType releaseType;

    public enum ReleaseType {

        STANDARD(0), EARLY_ACCESS(1), PREMIUM(2), EARLY_ACCESS_PREMIUM(3),
        /**
         * DEFAULT_VALUE, MIN_VALUE and MAX_VALUE are extra constants that reuse the values 0 and
         * 3. They come after the four real types, so the ordinal of each real type equals its
         * value, and the constructor's values()[value] lookup depends on that order.
         */
        DEFAULT_VALUE(STANDARD.mValue), MIN_VALUE(STANDARD.mValue), MAX_VALUE(EARLY_ACCESS_PREMIUM.mValue);

        private final int mValue;

        ReleaseType(int value) {
            mValue = value;
        }

        /**
         * Package-level helper that the constructor's range check uses to read a constant's
         * number.
         */
        static int rawValue(ReleaseType releaseType) {
            return releaseType.mValue;
        }

        public int getValue() {
            return mValue;
        }
    }

    @NonNull
    private ArrayList<Integer> transactionTypeIds;

    @NonNull
    private ArrayList<Integer> transactionTypes = new ArrayList<>();

    public ProductAvailability(@NonNull ContentAvailabilityResponse contentAvailabilityResponse) {
        this(contentAvailabilityResponse.getJson());

        if (contentAvailabilityResponse.getSeasonNumbers() != null) {
            // Season numbers replace the empty transactionTypeIds list set by the JSON
            // constructor; when they are null, the list stays empty.
            transactionTypeIds = contentAvailabilityResponse.getSeasonNumbers();
        }
    }

    public ProductAvailability(@NonNull JSONObject jsonObject) {
        transactionTypeIds = new ArrayList<>();
        videoProfiles = new ArrayList<>();
        releaseType = ReleaseType.STANDARD;
        isRedeemable = DEFAULT_REDEEMABLE;

        transactionTypes.clear();
        videoProfiles.clear();
        id = jsonObject.optInt("id");
        NetworkHelper.forEachArrayItem(jsonObject.optJSONArray("transactionTypes"), this::addTransactionType);
        NetworkHelper.forEachArrayItem(jsonObject.optJSONArray("videoProfiles"), this::addVideoProfile);
        // When the key is missing, this yields false rather than DEFAULT_REDEEMABLE, and it
        // replaces the value assigned a few lines above.
        isRedeemable = jsonObject.optBoolean("isRedeemable", !DEFAULT_REDEEMABLE);

        // Values outside the known range fall back to the default release type
        int value = jsonObject.optInt("releaseType", ReleaseType.DEFAULT_VALUE.getValue());
        if (value >= ReleaseType.rawValue(ReleaseType.MIN_VALUE) &&
                value <= ReleaseType.rawValue(ReleaseType.MAX_VALUE)) {
            // Example: 2 selects PREMIUM, while 7 or -1 falls through to DEFAULT_VALUE, whose
            // getValue() is 0, the same as STANDARD.
            releaseType = ReleaseType.values()[value];
        } else {
            releaseType = ReleaseType.DEFAULT_VALUE;
        }
    }

    private void addTransactionType(JSONArray jsonArray, int idx) {
        transactionTypes.add(jsonArray.optInt(idx));
    }

    private void addVideoProfile(JSONArray jsonArray, int idx) {
        videoProfiles.add(jsonArray.optString(idx));
    }

    public int getId() {
        return id;
    }

    @NonNull
    public ReleaseType getReleaseType() {
        return releaseType;
    }

    @NonNull
    public ArrayList<Integer> getTransactionTypeIds() {
        return transactionTypeIds;
    }

    @NonNull
    public List<Integer> getTransactionTypes() {
        return transactionTypes;
    }

    @NonNull
    public List<String> getVideoProfiles() {
        return videoProfiles;
    }

    public boolean isRedeemable() {
        return isRedeemable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTransactionTypeIds(ArrayList<Integer> transactionTypeIds) {
        this.transactionTypeIds = transactionTypeIds;
    }

    public void setTransactionTypes(@NonNull List<Integer> transactionTypes) {
        // The cast needs an ArrayList; any other List implementation throws ClassCastException
        // here.
        this.transactionTypes = (ArrayList<Integer>) transactionTypes;
    }

    public void setVideoProfiles(@NonNull List<String> videoProfiles) {
        this.videoProfiles = (ArrayList<String>) videoProfiles;
    }
}
