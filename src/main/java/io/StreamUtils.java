package io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class provides basic API to work with streams in convenient manner.
 */
public abstract class StreamUtils {

    /**
     * A byte array size which will be used for data copy.
     */
    private static int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Copies the full content of {@linkplain InputStream} to the provided {@linkplain OutputStream}.
     *
     * @param inputStream  input stream.
     * @param outputStream output stream.
     * @throws IOException If thrown in the process of reading from a stream or writing to an output stream.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        copyWithBuffer(inputStream, outputStream, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Copies the full content of {@linkplain InputStream} to the provided {@linkplain OutputStream}.
     *
     * @param inputStream  input stream.
     * @param outputStream output stream.
     * @param bufferSize   buffer size which will be used.
     * @throws IOException If thrown in the process of reading from a stream or writing to an output stream.
     */
    public static void copyWithBuffer(InputStream inputStream, OutputStream outputStream,
                                      int bufferSize) throws IOException {
        // bufferSize must be greater than zero. A negative size throws here, and with zero every
        // read returns 0, so the loop never ends.
        byte[] buffer = new byte[bufferSize];
        int read;

        // Stops only when read returns -1; a 0-byte read writes nothing and continues. Neither
        // stream is closed or flushed.
        while ((read = inputStream.read(buffer, 0, bufferSize)) >= 0) {
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * Reads the whole stream into a byte array.
     *
     * @param inputStream input stream.
     * @return an array of bytes read from a stream.
     * @throws IOException If thrown while reading from the stream.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Holds the whole stream in memory; the caller still owns and closes inputStream.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        copy(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Reads up to {@code length} bytes into {@code buffer} at {@code offset}, stopping early at end of stream.
     *
     * @return the number of bytes actually read.
     */
    public static int readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        int read = 0;
        while (read < length) {
            int currRead = inputStream.read(buffer, offset + read, length - read);
            // Only end of stream ends the loop early, so a result below length means the stream
            // ran out. For example, asking for 10 with 6 left returns 6.
            if (currRead < 0)
                break;
            read += currRead;
        }
        return read;
    }
}
