/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.Owner (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * which side sends the events.
 */
package com.iab.omid.library.datazoomio.adsession;

public enum Owner { NATIVE }
