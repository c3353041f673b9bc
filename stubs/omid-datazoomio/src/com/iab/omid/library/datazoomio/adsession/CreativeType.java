/*
 * Stand-in for com.iab.omid.library.datazoomio.adsession.CreativeType (the Open Measurement SDK, in the build that the Datazoom SDK ships, is not served):
 * the kind of creative measured.
 */
package com.iab.omid.library.datazoomio.adsession;

public enum CreativeType { VIDEO }
