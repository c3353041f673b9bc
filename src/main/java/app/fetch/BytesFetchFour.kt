/*
 * Reads the response body, lets BytesWriterFour fill a new ResultFour accumulator, and returns
 * what it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultFour
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchFour : FetchSource<ResultFour> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultFour {
        val acc = ResultFour.BytesResultFour()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterFour.write(acc, bytes)
        return acc.build()
    }
}
