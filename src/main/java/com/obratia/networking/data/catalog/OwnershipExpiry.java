/*
 * Captures how long a purchased title stays usable, read from one JSON object. It holds day and
 * hour limits, hours, minutes and watches left, first-play and expiry date strings, and the
 * product and transaction type it belongs to. Every int field falls back to Integer.MIN_VALUE when
 * its key is missing or not numeric, so callers can tell an absent value from a real 0.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONObject;

import static com.obratia.networking.NetworkHelper.optNullableString;

public class OwnershipExpiry implements Serializable {
    private static final long serialVersionUID = -6764325663942991076L;

    private int expiryDays;
    private int hoursAfterFirstStart;
    private int hoursRemaining;
    private int minutesRemaining;
    private String firstPlayed;
    private String utcExpiryDate;
    private int watchesRemaining;
    private int parentProductId;
    private int transactionType;

    /**
     * These key names are public, so other code can use the same strings when building or reading
     * this JSON.
     */
    public static String OWNERSHIP_EXPIRY_DAYS_KEY = "ownershipExpiryDays";
    public static String OWNERSHIP_EXPIRY_HOURS_AFTER_FIRST_START_KEY = "ownershipExpiryHoursAfterFirstStart";
    public static String OWNERSHIP_EXPIRY_HOURS_REMAINING_KEY = "ownershipExpiryHoursRemaining";
    public static String OWNERSHIP_EXPIRY_MINUTES_REMAINING_KEY = "ownershipExpiryMinutesRemaining";
    public static String FIRST_PLAYED_KEY = "firstPlayed";
    public static String UTC_EXPIRY_DATE_KEY = "utcExpiryDate";
    public static String WATCHES_REMAINING_KEY = "watchesRemaining";
    public static String PARENT_PRODUCT_ID_KEY = "parentProductId";
    public static String TRANSACTION_TYPE_KEY = "transactionType";

    /**
     * Uses only opt lookups, so it never throws JSONException; a null argument throws
     * NullPointerException. For example, {"watchesRemaining":3} gives watchesRemaining 3 and
     * Integer.MIN_VALUE for the other six int fields.
     */
    public OwnershipExpiry(JSONObject ownershipExpiryJson) {

        expiryDays = ownershipExpiryJson.optInt(OWNERSHIP_EXPIRY_DAYS_KEY, Integer.MIN_VALUE);
        hoursAfterFirstStart = ownershipExpiryJson.optInt(OWNERSHIP_EXPIRY_HOURS_AFTER_FIRST_START_KEY, Integer.MIN_VALUE);
        hoursRemaining = ownershipExpiryJson.optInt(OWNERSHIP_EXPIRY_HOURS_REMAINING_KEY, Integer.MIN_VALUE);
        minutesRemaining = ownershipExpiryJson.optInt(OWNERSHIP_EXPIRY_MINUTES_REMAINING_KEY, Integer.MIN_VALUE);
        // Both date-like values are kept as the raw strings from the JSON; nothing here parses
        // them.
        firstPlayed = optNullableString(ownershipExpiryJson, FIRST_PLAYED_KEY);
        utcExpiryDate = optNullableString(ownershipExpiryJson, UTC_EXPIRY_DATE_KEY);
        watchesRemaining = ownershipExpiryJson.optInt(WATCHES_REMAINING_KEY, Integer.MIN_VALUE);
        parentProductId = ownershipExpiryJson.optInt(PARENT_PRODUCT_ID_KEY, Integer.MIN_VALUE);
        transactionType = ownershipExpiryJson.optInt(TRANSACTION_TYPE_KEY, Integer.MIN_VALUE);

    }

    public String getFirstPlayed() {
        return firstPlayed;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public int getHoursAfterFirstStart() {
        return hoursAfterFirstStart;
    }

    public int getHoursRemaining() {
        return hoursRemaining;
    }

    public int getMinutesRemaining() {
        return minutesRemaining;
    }

    public int getParentProductId() {
        return parentProductId;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUtcExpiryDate() {
        return utcExpiryDate;
    }

    public int getWatchesRemaining() {
        return watchesRemaining;
    }

}
