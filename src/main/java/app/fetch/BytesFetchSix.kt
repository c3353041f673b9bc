/*
 * Reads the response body, lets BytesWriterSix fill a new ResultSix accumulator, and returns what
 * it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultSix
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchSix : FetchSource<ResultSix> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultSix {
        val acc = ResultSix.BytesResultSix()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterSix.write(acc, bytes)
        return acc.build()
    }
}
