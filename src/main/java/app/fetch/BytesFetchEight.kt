/*
 * Reads the response body, lets BytesWriterEight fill a new ResultEight accumulator, and returns
 * what it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultEight
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchEight : FetchSource<ResultEight> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultEight {
        val acc = ResultEight.BytesResultEight()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterEight.write(acc, bytes)
        return acc.build()
    }
}
