/*
 * Holds one subscription's start date, end date, content bundle and cancelled flag, read once from
 * an optional JSON object, and after that offers getters only.
 */
package com.obratia.networking.data.content;

import androidx.annotation.Nullable;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class Subscription implements Serializable {
    private static final long serialVersionUID = 1100342710361577096L;
    private static final String startDateKey = "startDate";
    private static final String endDateKey = "endDate";
    private static final String isCancelledKey = "isCancelled";
    private static final String contentBundleKey = "contentBundle";
    private String startDate, endDate, contentBundle;
    private boolean cancelled;

    public Subscription(@Nullable JSONObject jsonObject) {
        // A null object is allowed: all strings stay null and cancelled stays false.
        if (jsonObject != null) {
            startDate = NetworkHelper.optNullableString(jsonObject, startDateKey);
            endDate = NetworkHelper.optNullableString(jsonObject, endDateKey);
            // The JSON key is isCancelled, and optBoolean reads it as false when absent. The dates
            // stay as raw strings.
            cancelled = jsonObject.optBoolean(isCancelledKey);
            contentBundle = NetworkHelper.optNullableString(jsonObject, contentBundleKey);
        }
    }

    public String getContentBundle() {
        return contentBundle;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getStartDate() {
        return startDate;
    }
}
