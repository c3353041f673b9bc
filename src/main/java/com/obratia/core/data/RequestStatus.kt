/*
 * Converts a login status response into a state enum, a status code and a success flag; the
 * no-argument constructor gives UNKNOWN, -1 and false.
 */
package com.obratia.core.data

import com.obratia.networking.requests.v1.LoginStatusRequest
import java.io.Serializable

class RequestStatus : Serializable {
    enum class RequestState {
        STARTED,
        PROCESSING,
        COMPLETED,
        FAILED,
        CANCELLED,
        UNKNOWN
    }

    var state: RequestState
    var statusCode: Int
    var isSuccessful: Boolean

    private val startedLabel = "started"
    private val processingLabel = "processing"
    private val completedLabel = "completed"
    private val failedLabel = "failed"
    private val cancelledLabel = "cancelled"

    constructor() {
        state = RequestState.UNKNOWN
        statusCode = -1
        isSuccessful = false
    }

    /**
     * Delegating to this() first sets those defaults and the label fields, so a null processStatus
     * keeps UNKNOWN; matching is exact and case-sensitive, and any other text also maps to
     * UNKNOWN.
     */
    constructor(networkResponse: LoginStatusRequest.LoginStatusResponse) : this() {
        if(networkResponse.processStatus!=null) {
            state = when(networkResponse.processStatus) {
                startedLabel -> RequestState.STARTED
                processingLabel -> RequestState.PROCESSING
                completedLabel -> RequestState.COMPLETED
                failedLabel -> RequestState.FAILED
                cancelledLabel -> RequestState.CANCELLED
                else -> RequestState.UNKNOWN
            }
        }

        statusCode = networkResponse.responseCode
        // The range is inclusive: 10000 and 19999 count as success, while 9999 and 20000 do not.
        isSuccessful = statusCode in 10000..19999
    }

    companion object {
        /**
         * Java serialization compares this value when reading, so changing it makes instances
         * serialized earlier unreadable.
         */
        private const val serialVersionUID = 6531383038300307501L
    }
}
