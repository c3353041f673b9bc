/*
 * Adapts a JDK MessageDigest to the HashFunction API: the constructor looks up the named algorithm
 * once and keeps it as a prototype that is never updated. Each newHasher call hands out a clone of
 * it, or a fresh instance when cloning is unsupported, wrapped in a single-use hasher that feeds
 * bytes to the digest and turns the final digest into a HashCode.
 */
package hash;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * {@link HashFunction} adapter for {@link MessageDigest} instances.
 */
final class MessageDigestHashFunction extends AbstractHashFunction implements Serializable {
    private final MessageDigest digest;
    private final int digestLength;
    private final boolean cloneable;
    private final String displayName;

    MessageDigestHashFunction(String algorithmName, String toString) {
        this.digest = createDigest(algorithmName);
        this.digestLength = digest.getDigestLength();
        this.displayName = Preconditions.checkNotNull(toString);
        this.cloneable = isCloneable(digest);
    }

    private static MessageDigest createDigest(String algorithmName) {
        try {
            return MessageDigest.getInstance(algorithmName);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name raises an Error rather than a checked exception, so
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static boolean isCloneable(MessageDigest digest) {
        try {
            // Probed once here so newHasher can skip the clone attempt for providers that refuse
            // it.
            digest.clone();
            return true;
        } catch (CloneNotSupportedException e) {
            return false;
        }
    }

    @Override
    public Hasher newHasher() {
        if (cloneable) {
            try {
                return new MessageDigestHasher((MessageDigest) digest.clone(), digestLength);
            } catch (CloneNotSupportedException e) {
                // falls through
            }
        }
        // A new instance for the same algorithm starts empty, just like a clone of the unused
        // prototype.
        return new MessageDigestHasher(createDigest(digest.getAlgorithm()), digestLength);
    }

    @Override
    public String toString() {
        return displayName;
    }

    private static final class MessageDigestHasher extends AbstractByteHasher {
        private final MessageDigest digest;
        private final int bytesWanted;
        private boolean done;

        private MessageDigestHasher(MessageDigest digest, int bytesWanted) {
            this.digest = digest;
            this.bytesWanted = bytesWanted;
        }

        private void checkNotDone() {
            Preconditions.checkState(!done, "Cannot re-use a Hasher after calling hash() on it");
        }

        @Override
        public HashCode hash() {
            checkNotDone();
            // Set before digesting, so a second hash() or any later update fails the state check.
            done = true;
            // When the lengths differ, the digest is truncated to the first bytesWanted bytes.
            return (bytesWanted == digest.getDigestLength())
                    ? HashCode.fromBytes(digest.digest())
                    : HashCode.fromBytes(Arrays.copyOf(digest.digest(), bytesWanted));
        }

        @Override
        protected void processBytes(byte[] b, int off, int len) {
            checkNotDone();
            digest.update(b, off, len);
        }
    }
}
