// Stand-in for the card-signing SDK's backend (the SDK is not served by any registry): it seals
// the claims with the signer and reports the result to the callback.
package defaults;

import java.util.Map;

import signing.Callback;
import signing.SigningException;
import signing.TokenSigner;

public class SigningBackend {

    public void run(TokenSigner signer, Map claims, Callback callback) {
        String token;
        try {
            token = signer.signClaims(claims);
        } catch (SigningException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(() -> token);
    }
}
