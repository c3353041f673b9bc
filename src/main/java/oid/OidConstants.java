/*
 * Interface holding two shared ObjectIdentifier constants, implicitly public static final.
 */
package oid;

import asn1.ObjectIdentifier;

public interface OidConstants {

    ObjectIdentifier firstOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    ObjectIdentifier secondOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
