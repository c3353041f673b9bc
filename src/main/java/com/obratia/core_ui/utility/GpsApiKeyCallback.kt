/*
 * Takes the result of a location-based key request and passes a returned session to the owning
 * LocationApiKeyFlow only when its access token differs from the content id captured at
 * construction. Apart from logging, no other work is done, and errors are ignored.
 */
package com.obratia.core_ui.utility

import com.obratia.core.BaseSession
import com.obratia.core.data.UserSession
import com.obratia.networking.Logger2

class GpsApiKeyCallback(
    private val contentId: String?,
    private val flow: LocationApiKeyFlow
) : BaseSession.Callback<UserSession> {

    override fun onSuccess(
        apiKey: UserSession?,
        requestType: BaseSession.RequestKind
    ) {
        Logger2.logDebug(
            LocationApiKeyFlow.TAG,
            "gps location api key given"
        )
        // A null session, or one whose access token equals contentId, counts as unchanged. So
        // onNewLocationApiKey runs only when the token differs.
        if (apiKey != null && contentId != apiKey.accessToken) {
            Logger2.logDebug(
                LocationApiKeyFlow.TAG,
                "gps location api key is new, switching to this key."
            )
            flow.onNewLocationApiKey(apiKey)
        } else {
            Logger2.logDebug(
                LocationApiKeyFlow.TAG,
                "gps location api key is same as existing. no changes needed."
            )
        }
    }

    /**
     * Failures are dropped without logging, and onNewLocationApiKey is not called.
     */
    override fun onError(
        errorType: BaseSession.ErrorType?,
        failureMessage: String,
        responseCode: Int,
        exception: Exception?,
        requestType: BaseSession.RequestKind
    ) {
        // no-op
    }

}
