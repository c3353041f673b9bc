/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType (the Cardinal Mobile 3-D Secure SDK is not served):
 * native screens, HTML screens or both.
 */
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalUiType { NATIVE, HTML, BOTH }
