/*
 * Builds the POST request for a submit call. The URL path is set to the root, BodyEncoder encodes
 * the FetchRequest and SubmitParams into the body, and a JSON Content-Type header is added when a
 * body is present. buildRequest only casts its untyped input and delegates here.
 */
package app.auth.codec

import app.bytes.ByteArrayData
import app.context.FetchRequest
import app.http.CallHandle
import app.http.HttpMethod
import app.http.request.HttpRequestBuilder
import app.http.request.HttpRequestHelper
import url.UrlBuilder
import app.model.SubmitParams
import app.operation.RequestBuilder

class JsonPostRequestBuilder : RequestBuilder {
    override suspend fun buildRequest(request: FetchRequest, input: Any?): HttpRequestBuilder {
        // A non-null input of any other type makes this cast throw ClassCastException, while null
        // passes through.
        return buildJsonPostRequest(request, input as SubmitParams?)
    }

    suspend fun buildJsonPostRequest(
        request: FetchRequest,
        input: SubmitParams?
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.setMethod(HttpMethod.POST)
        HttpRequestHelper.applyUrl(builder, RootUrlSetter)
        val bytes = BodyEncoder.encode(request, input)
        builder.setBody(ByteArrayData(bytes))
        // The check runs after setBody, so it tests the body just set; when that body is
        // CallHandle.Empty, no Content-Type header is added.
        if (builder.body !is CallHandle.Empty) {
            builder.headers["Content-Type"] = "application/x-amz-json-1.1"
        }
        return builder
    }

    /**
     * This is passed to HttpRequestHelper.applyUrl as the URL callback, and all it does is set the
     * path to "/".
     */
    internal object RootUrlSetter : (UrlBuilder) -> Unit {
        override operator fun invoke(url: UrlBuilder) {
            applyRootPath(url)
        }

        private fun applyRootPath(url: UrlBuilder) {
            url.setPath("/")
        }
    }
}
