// Stand-in for the card-signing SDK's default signer (the SDK is not served by any registry).
// The key id is the Base64 X.509 RSA public key that the app's server hands out for a payment.
package defaults;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;

import signing.SigningException;
import signing.TokenSigner;

public class DefaultTokenSigner implements TokenSigner {

    private final String keyId;

    public DefaultTokenSigner(String keyId) {
        this.keyId = keyId;
    }

    @Override
    public PublicKey getPublicKey() {
        try {
            byte[] encoded = Base64.getDecoder().decode(keyId);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            throw new SigningException.MalformedException("Key is not a public key", e.getMessage(), System.currentTimeMillis());
        }
    }

    @Override
    public String getKeyId() {
        return keyId;
    }

    @Override
    public String signClaims(Map claims) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            byte[] sealed = cipher.doFinal(new JSONObject(claims).toString().getBytes("UTF-8"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sealed);
        } catch (SigningException e) {
            throw e;
        } catch (Exception e) {
            throw new SigningException.ValidationException("Claims could not be sealed", 0, e.getMessage(), System.currentTimeMillis());
        }
    }

    @Override
    public String getAlgorithm() {
        return "RSA-OAEP-256";
    }
}
