/*
 * Declares a fixed set of ASN.1 object identifiers as shared constants; interface fields are
 * implicitly static and final, so each is built once when the interface initializes.
 */
package crypto;

import asn1.ObjectIdentifier;

public interface OiwAlgorithmIds {
    /**
     * Suffixes skip some numbers, so each field name tracks the final arc rather than a running
     * count.
     */
    public static final ObjectIdentifier oiwOid2 = new ObjectIdentifier("1.3.14.3.2.2");
    public static final ObjectIdentifier oiwOid3 = new ObjectIdentifier("1.3.14.3.2.3");
    public static final ObjectIdentifier oiwOid4 = new ObjectIdentifier("1.3.14.3.2.4");
    public static final ObjectIdentifier oiwOid6 = new ObjectIdentifier("1.3.14.3.2.6");
    public static final ObjectIdentifier oiwOid7 = new ObjectIdentifier("1.3.14.3.2.7");
    public static final ObjectIdentifier oiwOid8 = new ObjectIdentifier("1.3.14.3.2.8");
    public static final ObjectIdentifier oiwOid9 = new ObjectIdentifier("1.3.14.3.2.9");
    public static final ObjectIdentifier oiwOid17 = new ObjectIdentifier("1.3.14.3.2.17");
    public static final ObjectIdentifier oiwOid26 = new ObjectIdentifier("1.3.14.3.2.26");
    public static final ObjectIdentifier oiwOid27 = new ObjectIdentifier("1.3.14.3.2.27");
    public static final ObjectIdentifier oiwOid29 = new ObjectIdentifier("1.3.14.3.2.29");
    /**
     * This identifier lies under 1.3.14.7.2.1 rather than the 1.3.14.3.2 arc shared by the others
     * above.
     */
    public static final ObjectIdentifier oidIso7211 = new ObjectIdentifier("1.3.14.7.2.1.1");
}
