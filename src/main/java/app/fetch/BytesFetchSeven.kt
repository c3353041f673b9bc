/*
 * Reads the response body, lets BytesWriterSeven fill a new ResultSeven accumulator, and returns
 * what it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultSeven
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchSeven : FetchSource<ResultSeven> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultSeven {
        val acc = ResultSeven.BytesResultSeven()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterSeven.write(acc, bytes)
        return acc.build()
    }
}
