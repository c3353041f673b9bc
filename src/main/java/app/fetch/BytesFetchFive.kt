/*
 * Reads the response body, lets BytesWriterFive fill a new ResultFive accumulator, and returns
 * what it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultFive
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchFive : FetchSource<ResultFive> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultFive {
        val acc = ResultFive.BytesResultFive()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterFive.write(acc, bytes)
        return acc.build()
    }
}
