/*
 * Hashes a string by feeding it to a fresh Hasher from newHasher, then finishing in one call.
 */
package hash;

import java.nio.charset.Charset;

/**
 * Skeletal implementation of {@link HashFunction}.
 */
abstract class AbstractHashFunction implements HashFunction {
    @Override
    public HashCode hashString(CharSequence input, Charset charset) {
        return newHasher().putString(input, charset).hash();
    }
}
