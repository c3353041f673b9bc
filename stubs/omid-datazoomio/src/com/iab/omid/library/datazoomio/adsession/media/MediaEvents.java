/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.media.MediaEvents (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * the playback events of a video ad, recorded in its session.
 */
package com.iab.omid.library.datazoomio.adsession.media;

import com.iab.omid.library.datazoomio.adsession.AdSession;

public final class MediaEvents {
    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new MediaEvents(adSession);
    }

    public void start(float duration, float mediaPlayerVolume) {
        adSession.record("start");
    }

    public void firstQuartile() {
        adSession.record("firstQuartile");
    }

    public void midpoint() {
        adSession.record("midpoint");
    }

    public void thirdQuartile() {
        adSession.record("thirdQuartile");
    }

    public void complete() {
        adSession.record("complete");
    }

    public void pause() {
        adSession.record("pause");
    }

    public void resume() {
        adSession.record("resume");
    }

    public void skipped() {
        adSession.record("skipped");
    }

    public void adUserInteraction(InteractionType interactionType) {
        adSession.record("adUserInteraction");
    }
}
