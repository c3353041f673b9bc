/*
 * An X.509 public key parsed from an ASN.1 encodable into a SubjectPublicKeyInfo. The algorithm
 * name comes from the parameters of that info. The encoding is computed lazily and kept, and
 * equals and hashCode both compare it.
 */
package crypto.keys;

import keyinfo.SubjectPublicKeyInfo;

import x509.Asn1Encodable;

import keyfactory.SubjectPublicKeyEncoder;

import util.ByteEncoder;

import util.ByteArrays;

import keycodec.PublicKeyReader;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

public class X509PublicKey implements PublicKey, Key {

	private transient String algorithm;

	/**
	 * This stays null until the first getEncoded call fills it.
	 */
	private transient byte[] encoded;

	private transient SubjectPublicKeyInfo publicKeyInfo;

	public X509PublicKey(Asn1Encodable asn1Encodable) throws IOException {
		parse(asn1Encodable);
	}

	private void setKeyInfo(final SubjectPublicKeyInfo keyInfo) {
		this.publicKeyInfo = keyInfo;
		this.algorithm = ByteEncoder.asString(keyInfo.getParameters().getName());
	}

	private void parse(final Asn1Encodable asn1Encodable) throws IOException {
		final Object reader = PublicKeyReader.read(asn1Encodable);

		// The reader's result must be a SubjectPublicKeyInfo, otherwise the cast throws a
		// ClassCastException.
		setKeyInfo((SubjectPublicKeyInfo) reader);
	}

	@Override
	public boolean equals(final Object obj) {

		if (obj == this) {
			return true;
		}
		if (obj instanceof X509PublicKey) {
			final X509PublicKey other = (X509PublicKey) obj;
			return ByteArrays.areEqual(getEncoded(), other.getEncoded());
		}
		return false;
	}

	@Override
	public final String getAlgorithm() {
		return this.algorithm;
	}

	@Override
	public byte[] getEncoded() {
		if (this.encoded == null) {
			// The encoding is computed only on the first call, and later calls reuse the stored
			// bytes.
			this.encoded = SubjectPublicKeyEncoder.encode(this.publicKeyInfo);
		}
		return ByteArrays.copy(this.encoded);
	}

	@Override
	public String getFormat() {
		return "X.509";
	}

	@Override
	public int hashCode() {
		return ByteArrays.hashCode(getEncoded());
	}
}
