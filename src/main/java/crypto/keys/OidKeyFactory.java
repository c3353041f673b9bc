/*
 * A key factory limited to six algorithm OIDs, which are handed to AsymmetricKeyFactory when it is
 * built. It turns ASN.1 input into X509PublicKey or Pkcs8PrivateKey objects and exports those keys
 * back to the matching encoded key spec. Only these two key classes are accepted for spec export
 * or translation.
 */
package crypto.keys;

import x509.Asn1Encodable;

import pkcs.Asn1InputStream;

import oids.AlgorithmOids;

import keyfactory.AsymmetricKeyFactory;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;
import java.util.Set;

public class OidKeyFactory extends AsymmetricKeyFactory {

	/**
	 * This set is filled once in the static initializer, and every instance passes the same set to
	 * the base class.
	 */
	private final static Set supportedOids;

	static {
		// Populate OIDs
		supportedOids = new HashSet<>();
		supportedOids.add(AlgorithmOids.FIRST_KEY_OID);
		supportedOids.add(AlgorithmOids.SECOND_KEY_OID);
		supportedOids.add(AlgorithmOids.THIRD_KEY_OID);
		supportedOids.add(AlgorithmOids.FOURTH_KEY_OID);
		supportedOids.add(AlgorithmOids.FIFTH_KEY_OID);
		supportedOids.add(AlgorithmOids.SIXTH_KEY_OID);
	}

	public OidKeyFactory() {
		super(supportedOids);
	}

	@Override
	public PublicKey createPublicKey(final Asn1Encodable asn1Encodable) throws IOException {
		return new X509PublicKey(asn1Encodable);
	}

	@Override
	public PrivateKey createPrivateKey(final Asn1InputStream inStream) throws IOException {
		return new Pkcs8PrivateKey(inStream);
	}

	@Override
	public final KeySpec engineGetKeySpec(final Key key, final Class keySpec) throws InvalidKeySpecException {
		// When the key type matches but the requested spec class does not, control falls through
		// to the "Unknown key specification" exception at the end.
		if (key instanceof Pkcs8PrivateKey) {
			// isAssignableFrom also accepts a spec class that PKCS8EncodedKeySpec can be assigned
			// to, and a PKCS8EncodedKeySpec is built from the key's encoding in that case too.
			if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
				return new PKCS8EncodedKeySpec(key.getEncoded());
			}
		} else if (key instanceof X509PublicKey) {
			if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
				return new X509EncodedKeySpec(key.getEncoded());
			}
		} else {
			throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
		}

		throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
	}

	@Override
	public final Key engineTranslateKey(final Key key) throws InvalidKeyException {
		// Supported keys are returned as the same object, and all other key types are rejected.
		if (key instanceof Pkcs8PrivateKey || key instanceof X509PublicKey) {
			return key;
		}

		throw new InvalidKeyException("Unsupported key type");
	}
}
