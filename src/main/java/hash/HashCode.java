package hash;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * An immutable hash code of arbitrary bit length.
 */
public abstract class HashCode {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    HashCode() {}

    static HashCode fromBytes(byte[] bytes) {
        return new BytesHashCode(bytes);
    }

    public abstract int asInt();

    public abstract int bits();

    @Override
    public final boolean equals(Object object) {
        if (object instanceof HashCode) {
            HashCode that = (HashCode) object;
            // Bit lengths are compared first, so equalsSameBits only ever sees hash codes of equal
            // length.
            return this.bits() == that.bits() && this.equalsSameBits(that);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // If we have at least 4 bytes (32 bits), just take the first 4 bytes.
        if (bits() >= 32) {
            return asInt();
        }

        // If we have less than 4 bytes, use them all.
        byte[] bytes = getBytesInternal();
        // Little-endian with at least one byte: bytes {0x01, 0x02} give 0x0201.
        int val = (bytes[0] & 0xFF);
        for (int i = 1; i < bytes.length; i++) {
            val |= ((bytes[i] & 0xFF) << (i * 8));
        }

        return val;
    }

    @Override
    public final String toString() {
        byte[] bytes = getBytesInternal();
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // Each byte becomes two lowercase hex digits, high nibble first. The masks handle
            // negative bytes, so byte 0xA5 gives "a5".
            sb.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
        return sb.toString();
    }

    /**
     * Compares the bytes of this instance with those of another instance of the same bit length.
     */
    abstract boolean equalsSameBits(HashCode object);

    /**
     * Returns the internal byte array of this HashCode.  Do not mutate this!
     */
    abstract byte[] getBytesInternal();

    /**
     * Keeps the array it is given, so later changes to that array also change this hash code.
     */
    private static final class BytesHashCode extends HashCode implements Serializable {
        final byte[] bytes;

        BytesHashCode(byte[] bytes) {
            this.bytes = Preconditions.checkNotNull(bytes);
        }

        @Override
        public int asInt() {
            Preconditions.checkState(bytes.length >= 4,
                    "HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", bytes.length);
            // First four bytes in little-endian order: bytes 01 02 03 04 give 0x04030201.
            return (bytes[0] & 0xFF)
                    | ((bytes[1] & 0xFF) << 8)
                    | ((bytes[2] & 0xFF) << 16)
                    | ((bytes[3] & 0xFF) << 24);
        }

        @Override
        public int bits() {
            // A 32-byte SHA-256 digest gives 256 bits.
            return bytes.length * 8;
        }

        @Override
        byte[] getBytesInternal() {
            return bytes;
        }

        @Override
        boolean equalsSameBits(HashCode that) {
            if (this.bytes.length != that.getBytesInternal().length) {
                return false;
            }

            // every byte is compared, without exiting early
            boolean areEqual = true;
            for (int i = 0; i < bytes.length; i++) {
                areEqual &= (bytes[i] == that.getBytesInternal()[i]);
            }
            return areEqual;
        }
    }
}
