/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.media.Position (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * where the ad plays against the content.
 */
package com.iab.omid.library.datazoomio.adsession.media;

public enum Position { PREROLL, MIDROLL, POSTROLL, STANDALONE }
