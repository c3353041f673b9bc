/*
 * Reads the response body, lets BytesWriterOne fill a new ResultOne accumulator, and returns what
 * it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultOne
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchOne : FetchSource<ResultOne> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultOne {
        val acc = ResultOne.BytesResultOne()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterOne.write(acc, bytes)
        return acc.build()
    }
}
