package hash;

import java.nio.charset.Charset;

/**
 * Accumulates input in order to compute a hash code later in one shot.
 */
public interface Hasher {
    /**
     * A MessageDigestHasher allows only one call. Any later put or hash call fails.
     */
    HashCode hash();

    Hasher putString(CharSequence charSequence, Charset charset);
}
