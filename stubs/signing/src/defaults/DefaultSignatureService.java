// Stand-in for the card-signing SDK's default service (the SDK is not served by any registry).
package defaults;

import java.util.Map;

import signing.Callback;
import signing.SignatureService;
import signing.TokenSigner;

public class DefaultSignatureService implements SignatureService {

    private final SigningBackend backend;

    public DefaultSignatureService(SigningBackend backend) {
        this.backend = backend;
    }

    @Override
    public void sign(TokenSigner signer, Map claims, Callback callback) {
        backend.run(signer, claims, callback);
    }
}
