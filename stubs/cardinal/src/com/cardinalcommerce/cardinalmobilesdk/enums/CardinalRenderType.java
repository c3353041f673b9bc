/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType (the Cardinal Mobile 3-D Secure SDK is not served):
 * the challenge screens the app accepts.
 */
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalRenderType { OTP, SINGLE_SELECT, MULTI_SELECT, OOB, HTML }
