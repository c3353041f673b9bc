package hash;

/**
 * Static methods to obtain {@link HashFunction} instances, and other static hashing-related
 * utilities.
 */
public abstract class Hashing {
    /**
     * Returns a hash function implementing the SHA-256 algorithm (256 hash bits).
     */
    public static HashFunction sha256() {
        // The holder class is only loaded on the first call, so the digest is created lazily,
        // exactly once.
        return Sha256Holder.sha256Function;
    }

    /**
     * A seed taken from the current time when this class is loaded.
     */
    static final int seed = (int) System.currentTimeMillis();

    private abstract static class Sha256Holder {
        static final HashFunction sha256Function = new MessageDigestHashFunction("SHA-256", "Hashing.sha256()");
    }
}
