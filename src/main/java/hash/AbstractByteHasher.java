package hash;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Abstract {@link Hasher} implementation which passes whole byte arrays to a
 * single {@code processBytes} method.
 */
abstract class AbstractByteHasher extends AbstractHasher {
    private final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    /**
     * Receives all input bytes. putWholeArray passes offset 0 and the full length.
     */
    protected abstract void processBytes(byte[] b, int off, int len);

    protected void putWholeArray(byte[] b) {
        processBytes(b, 0, b.length);
    }

    @Override
    public Hasher putBytes(byte[] b) {
        // Null arrays are rejected before they reach processBytes.
        Preconditions.checkNotNull(b);
        putWholeArray(b);
        return this;
    }
}
