/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.AdEvents (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * the impression and loaded events of an ad session, recorded in the session.
 */
package com.iab.omid.library.datazoomio.adsession;

import com.iab.omid.library.datazoomio.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        adSession.record("impression");
    }

    public void loaded(VastProperties vastProperties) {
        adSession.record("loaded");
    }
}
