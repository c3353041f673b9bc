package hash;

import java.nio.charset.Charset;

/**
 * An interface which can hash arbitrary data into a {@link HashCode}.
 */
public interface HashFunction {
    /**
     * Computes the hash code of the {@code input} using charset {@code charset}.
     */
    HashCode hashString(CharSequence input, Charset charset);

    /**
     * AbstractHashFunction.hashString builds one hasher per call from this method.
     */
    Hasher newHasher();
}
