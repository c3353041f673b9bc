/*
 * Parses a subscription's start date, end date and status code from JSON. All three keys are
 * required, so a missing one throws JSONException. The dates stay as text, and the status code is
 * not interpreted here.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Subscription implements Serializable {

    private static final long serialVersionUID = -4406921162261051196L;
    private static final String START_DATE_KEY = "startDate";
    private static final String END_DATE_KEY = "endDate";
    private static final String STATUS_KEY = "status";
    private String startDate, endDate;
    private int status;

    public Subscription(JSONObject o) throws JSONException{
        startDate = o.getString(START_DATE_KEY);
        endDate = o.getString(END_DATE_KEY);
        status = o.getInt(STATUS_KEY);
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }
}
