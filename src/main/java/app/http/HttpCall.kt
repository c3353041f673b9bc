package app.http

import app.http.model.GMTDate
import app.http.model.OutgoingRequest
import kotlin.coroutines.CoroutineContext

/**
 * Represents a full HTTP exchange: request + response + timestamps,
 * together with the coroutine context of the call.
 */
data class HttpCall (
    val request: OutgoingRequest,
    val response: HttpResponse,
    val requestTime: GMTDate,
    val responseTime: GMTDate,
    val callContext: CoroutineContext
)
