/*
 * Produces shifted copies of byte arrays; decode undoes encode exactly because the cast to byte
 * wraps every sum or difference modulo 256, and neither method changes its input.
 */
package com.obratia.cybersource_transaction;

// Obscures payloads by shifting every byte by a fixed offset of 137.
public class ByteCipher {
    public static byte[] decode(byte[] bytes) {
        byte[] decodedBytes = new byte[bytes.length];

        int i;
        for(i = 0; i < bytes.length; ++i) {
            // Example: 16 encodes to (byte)153, which is -103, and -103 - 137 = -240 wraps back to
            // 16; an empty array gives an empty array.
            decodedBytes[i] = (byte)(bytes[i] - 137);
        }

        return decodedBytes;
    }

    public static byte[] encode(byte[] bytes) {
        byte[] encodedBytes = new byte[bytes.length];

        for(int i = 0; i < bytes.length; ++i) {
            encodedBytes[i] = (byte)(bytes[i] + 137);
        }

        return encodedBytes;
    }
}
