/*
 * Reads the response body, lets BytesWriterTwo fill a new ResultTwo accumulator, and returns what
 * it builds; req goes unused.
 */
package app.fetch

import app.http.HttpResponse
import app.io.BodyReader
import app.model.ResultTwo
import app.request.FetchRequest
import app.source.FetchSource

class BytesFetchTwo : FetchSource<ResultTwo> {
    override suspend fun fetch(req: FetchRequest, resp: HttpResponse): ResultTwo {
        val acc = ResultTwo.BytesResultTwo()
        val bytes = BodyReader.read(resp.body)
        // On a null read the writer is skipped, so build() sees the accumulator as first created.
        if (bytes != null) BytesWriterTwo.write(acc, bytes)
        return acc.build()
    }
}
