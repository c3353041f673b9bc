package signing;

/**
 * Service interface to verify signed elements.
 */
public interface VerificationService {

    /**
     * Verify the signed elements with a {@linkplain TokenSigner}.
     *
     * @param signer         a signing credentials provider class instance;
     * @param signedElements the signed elements;
     * @param callback       a callback instance with processing event handlers;
     */
    void verify(TokenSigner signer, String signedElements, Callback callback);
}
