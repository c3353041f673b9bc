package signing;

import java.security.PublicKey;
import java.util.Map;

import defaults.DefaultTokenSigner;

/**
 * Provides signing logic and signing credentials.
 */
public interface TokenSigner {

    /**
     * Return a default implementation of the {@linkplain TokenSigner}.
     *
     * @param keyId A key identifier.
     * @return A signer implementation.
     */
    static TokenSigner create(String keyId) {
        // Returns a new DefaultTokenSigner on every call. Nothing is cached by keyId, so two calls
        // with the same id give separate instances.
        return new DefaultTokenSigner(keyId);
    }

    /**
     * Return the {@linkplain PublicKey} of this signer.
     *
     * @return A public key implementation.
     */
    PublicKey getPublicKey();

    /**
     * Return the key identifier.
     *
     * @return A key identifier.
     */
    String getKeyId();

    /**
     * Sign a claims collection.
     *
     * @param claims claims collection to sign;
     * @return the signed result as a string.
     */
    String signClaims(Map claims);

    /**
     * Return the algorithm used during signing.
     *
     * @return the algorithm.
     */
    String getAlgorithm();
}
