/*
 * Sends one GET to the tracking URL, with each entry of params added as a query parameter, and
 * wraps the outcome in a Resource. A success status gives the decoded body together with the
 * request and response timestamps. Any other status, or any exception, becomes an error Resource,
 * except cancellation.
 */
package com.amazon.mediatailorsdk.network.tracking

import com.amazon.mediatailorsdk.network.NetworkClient
import com.amazon.mediatailorsdk.network.Resource
import com.amazon.mediatailorsdk.network.tracking.model.AdTrackingResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException

/**
 * Requests the session's ad tracking data (avails and their ads) with the given query parameters.
 */
internal class AdTrackingUseCase(private val network: NetworkClient) {

    suspend fun execute(trackingUrl: String, params: Map<String, Any>): Resource<AdTrackingResponse> {
        return try {
            val response = network.getKtorClient().get(trackingUrl) {
                params.forEach { (key, value) -> parameter(key, value) }
            }
            if (response.status.isSuccess()) {
                Resource.success(response.body<AdTrackingResponse?>(), response.requestTime.timestamp, response.responseTime.timestamp)
            } else {
                Resource.error(Throwable("Something went wrong"))
            }
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine stops, instead of reporting its cancellation
            // as an error Resource.
            throw e
        } catch (e: Exception) {
            Resource.error(e)
        }
    }
}
