/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.ImpressionType (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * when an impression counts.
 */
package com.iab.omid.library.datazoomio.adsession;

public enum ImpressionType { VIEWABLE }
