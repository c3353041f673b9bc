/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode (the Cardinal Mobile 3-D Secure SDK is not served):
 * the outcome of an authentication.
 */
package com.cardinalcommerce.cardinalmobilesdk.models;

public enum CardinalActionCode { SUCCESS, NOACTION, FAILURE }
