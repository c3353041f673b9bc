package hash;

import java.nio.charset.Charset;

/**
 * An abstract {@link Hasher} that handles converting CharSequences to byte arrays.
 */
abstract class AbstractHasher implements Hasher {
    @Override
    public Hasher putString(CharSequence charSequence, Charset charset) {
        // The text is encoded with the given charset, so the same text can hash differently under
        // another charset.
        return putBytes(charSequence.toString().getBytes(charset));
    }

    public abstract Hasher putBytes(byte[] bytes);
}
