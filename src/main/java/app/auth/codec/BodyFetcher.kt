/*
 * Turns an HTTP response into a SubmitResponse. The body is read with BodyReader and, when bytes
 * come back, BodyWriter writes them into the builder before it is built.
 */
package app.auth.codec

import app.context.FetchRequest
import app.http.BodyReader
import app.http.HttpResponse
import app.model.SubmitResponse
import app.operation.FetchSource

class BodyFetcher : FetchSource {
    override suspend fun fetchBytes(request: FetchRequest, response: HttpResponse): SubmitResponse {
        val builder = SubmitResponse.ResponseBuilder()
        val bytes = BodyReader.read(response.body)
        bytes?.let { BodyWriter.write(builder, it) }
        return builder.build()
    }
}
