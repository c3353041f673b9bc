package app.http

import app.http.model.BodyReader
import app.http.model.CallHandle
import app.io.Buffer2
import app.io.BufferWriters.Appender
import app.bytes.ByteArrayData

/**
 * Writes a response as raw HTTP text: status line, headers and, if [includeBody] is set, the body.
 * A cancelable or streamed body is read in full; the returned response then carries it as bytes.
 */
suspend fun toRawResponse(res: HttpResponse, includeBody: Boolean): Pair<HttpResponse, ByteArray?> {
    // Header values are joined with ";", so key K with values a and b becomes "K: a;b\r\n".
    val out = Buffer2()

// Status line
    Appender.appendString(out, "HTTP ${res.status}\r\n")

// Headers
    res.headers.forEach { key, values ->
        Appender.appendString(out, values.joinToString(";", "$key: ", "\r\n"))
    }
// End of headers
    Appender.appendString(out, "\r\n")
// Body (optional)
    if (!includeBody) return Pair(res, out.toByteArray())

    val body = res.body

// Byte bodies are appended as they are
    if (body is CallHandle.Bytes) {
        Appender.appendBytes(out, body.bytes())
        return Pair(res, out.toByteArray())
    }

    if (body is CallHandle.Text) {
        // Text bodies are not written
    }

// Cancelable and stream bodies are read in full
    if (body is CallHandle.Cancelable || body is CallHandle.Stream) {
        // Reading consumes the body, so the returned response carries the bytes read instead.
        val data = BodyReader.readBody(body)

        if (data != null) {
            Appender.appendBytes(out, data)
            return Pair(res.copy(body = ByteArrayData(data)), out.toByteArray())
        }
    }

    // Text bodies and unreadable cancelable or stream bodies end after the blank line.
    return Pair(res, out.toByteArray())
}
