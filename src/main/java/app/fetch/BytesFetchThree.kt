/*
 * Reads the response body, lets BytesWriterThree fill a new ResultThree accumulator, and returns
 * what it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultThree
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchThree : FetchSource<ResultThree> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultThree {
        val acc = ResultThree.BytesResultThree()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterThree.write(acc, bytes)
        return acc.build()
    }
}
