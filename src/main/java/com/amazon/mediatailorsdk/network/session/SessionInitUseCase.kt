/*
 * Performs the session initialization call. It takes a Ktor client from the injected NetworkClient
 * and sends the request with the given URL, body and headers. The HTTP outcome becomes a Resource:
 * either the parsed SessionInitResponse with request and response timestamps, or an error.
 */
package com.amazon.mediatailorsdk.network.session

import com.amazon.mediatailorsdk.network.NetworkClient
import com.amazon.mediatailorsdk.network.Resource
import com.amazon.mediatailorsdk.network.session.model.SessionInitRequest
import com.amazon.mediatailorsdk.network.session.model.SessionInitResponse
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException

internal class SessionInitUseCase(private val network: NetworkClient) {

  /**
   * Sends the request as a JSON PUT with any extra headers. Apart from cancellation, it never
   * throws: every other failure comes back as Resource.error.
   */
  suspend fun initSession(sessionInitUrl: String, data: SessionInitRequest?, extraHeaders: Map<String, String>?) : Resource<SessionInitResponse> {
    val ktorClient = network.getKtorClient()
    return try {
        // The cast lets the status, body and timing below be read from the plain HTTP response.
        val urlResponse = ktorClient.put (urlString = sessionInitUrl) {
          contentType(ContentType.Application.Json)
          setBody(data)
          extraHeaders?.forEach {
            header(it.key, it.value)
          }
        } as io.ktor.client.statement.HttpResponse

        when {
          urlResponse.status.isSuccess() -> {
            // The body type is nullable, so a success may still carry a null response object.
            val responseObject = urlResponse.body<SessionInitResponse?>()
            // These timestamps travel with the result, so callers can see how long the round trip
            // took.
            val requestTime = urlResponse.requestTime.timestamp
            val responseTime = urlResponse.responseTime.timestamp
            Resource.success(responseObject, requestTime, responseTime)
          }
          else -> {
            // Any non-2xx status gives the same generic error. The body is not read and the status
            // code is not passed on.
            Resource.error(Throwable("Something went wrong"))
          }
        }
      } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine really stops instead of receiving an
        // error value.
        throw e
      } catch (e: Exception) {
        // The message is matched without regard to case. Any exception whose message contains this
        // phrase becomes "Unreachable Server". Others keep their own message, or fall back to the
        // generic one when it is null.
        if(e.message?.contains("unable to resolve host", true) == true) Resource.error(Throwable("Unreachable Server"))
        else Resource.error(Throwable(e.message ?: "Something went wrong"))
      } catch (e: Throwable) {
        Resource.error(e)
      }
  }

}
