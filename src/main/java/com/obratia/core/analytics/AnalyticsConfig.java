/*
 * Holds a logging flag and an event-name list that a tracker reads. Both start empty or false, so
 * by default nothing is logged or listed.
 */
package com.obratia.core.analytics;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class AnalyticsConfig {
    private boolean enabled = false;
    private ArrayList<AnalyticsTracker.EventName> eventNames = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<AnalyticsTracker.EventName> getEventNames() {
        return eventNames;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventNames(@NonNull ArrayList<AnalyticsTracker.EventName> eventNames) {
        this.eventNames = eventNames;
    }
}
