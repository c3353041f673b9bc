/*
 * Drains a Cancellable through transfer. copyAll copies it in chunks into a buffered wrapper of
 * the given source on the IO dispatcher and returns the byte count. writeAll and readAll fill a
 * Buffer2 until isDone reports completion.
 */
package app.io

import app.ioplatform.IoDispatchers
import kotlinx.coroutines.withContext

suspend fun Cancellable.copyAll(sink: RawSource): Long =
    withContext(IoDispatchers.instance.io()) {
        val bufferedSink = sink.toBufferedSource()
        var total = 0L
        while (true) {
            val read = transfer(bufferedSink.buffer, DEFAULT_COPY_BUFFER_SIZE)
            // -1 marks the end of the stream
            if (read == -1L) break
            total += read
            bufferedSink.emit()
        }
        // Final emit after the end of the stream is reached.
        bufferedSink.emit()
        total
    }

suspend fun Cancellable.writeAll(sink: Buffer2) {
    do {
        // Long.MAX_VALUE puts no limit on each call, and the loop stops on isDone, not on what
        // transfer returns.
        transfer(sink, Long.MAX_VALUE)
    } while (!isDone())
}

suspend fun Cancellable.readAll(): Buffer2 = Buffer2().also { writeAll(it) }

/**
 * Upper bound in bytes on each transfer call in copyAll.
 */
private const val DEFAULT_COPY_BUFFER_SIZE = 16384L
