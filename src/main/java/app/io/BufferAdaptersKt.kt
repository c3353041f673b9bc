/*
 * Wraps raw sources and sinks in Okio-backed buffered adapters, returning the receiver itself when
 * it already has the buffered type.
 */
package app.io

import app.ioplatform.OkioAdapters
import okio.buffer

fun RawSource.toBufferedSource(): BufferWriters =
    (this as? BufferWriters) ?: RealBufferedSource(OkioAdapters.toOkioSource(this).buffer())

fun Sink.toBufferedSink(): BufferedSink =
    (this as? BufferedSink) ?: RealBufferedSink(OkioAdapters.toOkioSink(this).buffer())
