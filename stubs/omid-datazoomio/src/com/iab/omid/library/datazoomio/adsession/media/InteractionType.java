/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.media.InteractionType (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * what the user did to the ad.
 */
package com.iab.omid.library.datazoomio.adsession.media;

public enum InteractionType { CLICK }
