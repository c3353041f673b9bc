/*
 * Holds one tab's content view, label title, type and the analytics event recorded when its label
 * gains focus, all set once in the constructor.
 */
package com.obratia.bravialounge.TDP2;

import android.view.View;

import com.obratia.core.analytics.AnalyticsTracker.EventName;

public class TabItem {

    /**
     * TabController allows only one tab per type and notifies its listener only for DETAILS.
     */
    public enum TabType {
        DETAILS,
        EXTRAS,
        EPISODES
    }

    private final View view;
    private String title;
    private TabType type;
    private EventName event;

    public TabItem(View view, String title, TabType type, EventName event) {
        this.view = view;
        this.title = title;
        this.type = type;
        this.event = event;
    }

    public View getView() {
        return view;
    }

    public EventName getEvent() {
        return event;
    }

    public String getTitle() {
        return title;
    }

    public TabType getType() {
        return type;
    }
}
