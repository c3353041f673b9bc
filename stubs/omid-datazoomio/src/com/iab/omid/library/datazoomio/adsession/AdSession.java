/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.AdSession (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * one ad's measurement session, with its id, ad view and the events sent for it, kept locally.
 */
package com.iab.omid.library.datazoomio.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AdSession {
    private final String adSessionId = UUID.randomUUID().toString();
    private final List<String> events = new ArrayList<>();
    private View adView;
    private boolean started;
    private boolean finished;

    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
        adView = null;
    }

    /** Records an event sent for this session; none is recorded once the session is finished. */
    public void record(String event) {
        if (!finished) {
            events.add(event);
        }
    }
}
