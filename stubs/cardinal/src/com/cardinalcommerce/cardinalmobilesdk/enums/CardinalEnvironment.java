/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment (the Cardinal Mobile 3-D Secure SDK is not served):
 * the 3-D Secure environment the app chooses.
 */
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalEnvironment { STAGING, PRODUCTION }
