/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse (the Cardinal Mobile 3-D Secure SDK is not served):
 * an authentication's outcome and, when it failed, why.
 */
package com.cardinalcommerce.cardinalmobilesdk.models;

public class ValidateResponse {
    private final CardinalActionCode actionCode;
    private final String errorDescription;

    public ValidateResponse(CardinalActionCode actionCode, String errorDescription) {
        this.actionCode = actionCode;
        this.errorDescription = errorDescription;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
