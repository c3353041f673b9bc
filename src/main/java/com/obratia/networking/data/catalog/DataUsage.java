/*
 * Reads one data usage record from JSON: a byte total as a long and an integer usage type code,
 * both required, so a missing key throws JSONException. DataUsageEntry turns the code into its
 * enum.
 */
package com.obratia.networking.data.catalog;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUsage {

    public static String totalKey = "total";
    public static String typeKey = "type";
    public static String dataUsageKey = "dataUsage";
    public static String usagesKey = "usages";
    private long total;
    private int usageType;

    public DataUsage(JSONObject jsonObject) throws JSONException {

        total = jsonObject.getLong(totalKey);
        usageType = jsonObject.getInt(typeKey);
    }

    public long getTotal() {
        return total;
    }

    public int getUsageType() {
        return usageType;
    }
}
