/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver (the Cardinal Mobile 3-D Secure SDK is not served):
 * told the outcome of a challenge.
 */
package com.cardinalcommerce.cardinalmobilesdk.services;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {
    void onValidated(Context context, ValidateResponse validateResponse, String serverJwt);
}
