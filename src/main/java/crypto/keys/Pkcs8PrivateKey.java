/*
 * A PKCS#8 private key read from an ASN.1 input stream. The constructor keeps the parsed key info
 * and the stream's attributes, and takes the algorithm name from the key info's parameters. The
 * encoding is rebuilt from those two parts on every getEncoded call, and equals and hashCode are
 * both based on that encoding.
 */
package crypto.keys;

import keyinfo.PrivateKeyInfo;

import asn1.AlgorithmIdentifier;

import util.ByteEncoder;

import util.ByteArrays;

import keycodec.PrivateKeyInfoReader;

import keycodec.PrivateKeyEncoder;

import pkcs.Asn1InputStream;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

public class Pkcs8PrivateKey implements PrivateKey, Key {

	private transient String algorithm;

	private transient PrivateKeyInfo privateKeyInfo;

	private transient AlgorithmIdentifier attributes;

	public Pkcs8PrivateKey(final Asn1InputStream inStream) throws IOException {
		parse(inStream);
	}

	private void parse(final Asn1InputStream inStream) throws IOException {
		// The attributes are taken from the stream before PrivateKeyInfoReader consumes it.
		this.attributes = inStream.getAttributes();
		this.privateKeyInfo = (PrivateKeyInfo) PrivateKeyInfoReader.read(inStream);

		this.algorithm = ByteEncoder.asString(this.privateKeyInfo.getParameters().getName());
	}

	@Override
	public boolean equals(final Object object) {
		if (object == this) {
			return true;
		}
		if (object instanceof Pkcs8PrivateKey) {
			final Pkcs8PrivateKey that = (Pkcs8PrivateKey) object;
			// Two keys are equal when their rebuilt encodings match, regardless of object
			// identity.
			return ByteArrays.areEqual(getEncoded(), that.getEncoded());
		}
		return false;
	}
	
	@Override
	public final String getAlgorithm() {
		return this.algorithm;
	}
	
	@Override
	public byte[] getEncoded() {
		try {
			// Nothing is cached, so each call re-encodes the stored key info together with its
			// attributes.
			return PrivateKeyEncoder.create(this.privateKeyInfo, this.attributes).getEncoded();
		} catch (final IOException ioException) {
			// Quietly ignore.
		}
		// A failed encoding yields null rather than an exception, and equals and hashCode then
		// work on that null.
		return null;
	}

	@Override
	public String getFormat() {
		return "PKCS#8";
	}

	@Override
	public int hashCode() {
		return ByteArrays.hashCode(getEncoded());
	}
}
