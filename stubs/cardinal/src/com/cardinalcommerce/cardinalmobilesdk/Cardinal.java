/*
 * Stand-in for com.cardinalcommerce.cardinalmobilesdk.Cardinal (the Cardinal Mobile 3-D Secure SDK is
 * not served): there is no 3-D Secure service here, so every authentication fails. Setting up a
 * session answers onValidated with FAILURE, and so does a challenge; no session id or server JWT is
 * ever given.
 */
package com.cardinalcommerce.cardinalmobilesdk;

import android.app.Activity;
import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

public final class Cardinal {
    private static final Cardinal INSTANCE = new Cardinal();
    private static final String UNAVAILABLE = "3-D Secure authentication is not available";

    private Cardinal() {
    }

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
    }

    public void init(String serverJwt, CardinalInitService service) {
        service.onValidated(new ValidateResponse(CardinalActionCode.FAILURE, UNAVAILABLE), null);
    }

    public void cca_continue(String transactionId, String payload, Activity activity, CardinalValidateReceiver receiver) {
        receiver.onValidated(activity, new ValidateResponse(CardinalActionCode.FAILURE, UNAVAILABLE), null);
    }
}
