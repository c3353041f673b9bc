/*
 * Response model that supplies a status, headers and body handle for HttpMessage.
 */
package app.http

import app.http.model.CallHandle
import app.http.model.Headers2
import app.http.model.HttpStatus
import exception.HttpMessage

data class HttpResponse(
    override val status: HttpStatus,
    override val headers: Headers2,
    override val body: CallHandle
) : HttpMessage
