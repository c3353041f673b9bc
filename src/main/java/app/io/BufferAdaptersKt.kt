package app.io

import app.ioplatform.OkioAdapters
import okio.z_2

/**
 * Reuses the receiver if it is already a BufferWriters; otherwise it wraps it.
 */
fun RawSource.toBufferedSource(): BufferWriters =
    (this as? BufferWriters) ?: RealBufferedSource(z_2.b(OkioAdapters.toOkioSource(this)))

fun Sink.toBufferedSink(): BufferedSink =
    (this as? BufferedSink) ?: RealBufferedSink(z_2.c(OkioAdapters.toOkioSink(this)))
