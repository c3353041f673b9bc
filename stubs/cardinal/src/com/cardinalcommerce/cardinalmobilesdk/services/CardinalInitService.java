/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService (the Cardinal Mobile 3-D Secure SDK is not served):
 * told when a 3-D Secure session is set up, or why it is not.
 */
package com.cardinalcommerce.cardinalmobilesdk.services;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalInitService {
    void onSetupCompleted(String consumerSessionId);

    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
