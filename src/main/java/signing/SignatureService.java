package signing;

import java.util.Map;

import defaults.DefaultSignatureService;
import defaults.SigningBackend;

/**
 * Signs claims with a {@linkplain TokenSigner} and reports the result to a {@link Callback}.
 */
public interface SignatureService {

    /**
     * Return a default implementation of the {@linkplain SignatureService}.
     *
     * @return A signature service implementation.
     */
    static SignatureService getInstance() {
        // Builds a new service on every call, and each instance gets its own new SigningBackend
        // object.
        return new DefaultSignatureService(new SigningBackend());
    }

    /**
     * Sign a claims collection with a {@linkplain TokenSigner} instance.
     *
     * @param signer   a signing credentials provider class instance;
     * @param claims   a claims collection which should be signed;
     * @param callback a callback instance with processing event handlers.
     */
    void sign(TokenSigner signer, Map claims, Callback callback);
}
