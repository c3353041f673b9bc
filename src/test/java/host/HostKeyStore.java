/*
 * Registers a security provider whose AES KeyGenerator and KeyStore share one static map from
 * alias to secret key. A key generated with a spec that names an alias is put in that map, and the
 * store's lookups, deletions and listings read the same map. install must run before the app asks
 * for the provider; it drops any provider of the same name and empties the map, so no keys carry
 * over from an earlier install. Keys live only in memory: loading or storing the key store touches
 * no stream.
 */
package host;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore" security provider, which Robolectric lacks: KeyGenerator makes an
 * AES key under the alias of its KeyGenParameterSpec and KeyStore reads it back, kept in memory for
 * the run, as a device keeps them (the app seals its encrypted preferences, the session token among
 * them, with such a key). The launcher installs it, as it installs HostHttp.
 */
public final class HostKeyStore extends Provider {

    private static final String NAME = "AndroidKeyStore";
    /**
     * Static, so every Generator and Store instance that the security framework creates reads and
     * writes the same keys.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private HostKeyStore() {
        super(NAME, "1.0", "the device's key store, in memory");
        // The framework creates these services by their class names through reflection, which is
        // why both are public static nested classes.
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Puts the provider in place (afresh, with no keys, for the classes of this run). */
    public static void install() {
        // addProvider does nothing when a provider of that name is already installed, so any
        // earlier one is removed first.
        Security.removeProvider(NAME);
        KEYS.clear();
        Security.addProvider(new HostKeyStore());
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Used when no init sets a size: 256 bits gives a 32-byte key.
         */
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // android.security.keystore.KeyGenParameterSpec: its alias, and its key size if it sets one.
            try {
                // The spec is read only through these method names; a spec without them ends in
                // InvalidAlgorithmParameterException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int asked = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A size of zero or below leaves the earlier size in place.
                if (asked > 0) {
                    size = asked;
                }
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed", e);
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            size = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Whole bytes only: a size of 128 gives 16 bytes, and leftover bits of a size not
            // divisible by 8 are dropped.
            byte[] bytes = new byte[size / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A key made without a spec's alias is returned, but the store never sees it.
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = KEYS.get(alias);
            // An unknown alias gives null rather than an exception.
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The password and chain are ignored; a key that is not a SecretKey fails the cast
            // with ClassCastException.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every stored alias holds a key, so this answers the same as engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(java.io.OutputStream stream, char[] password) {
        }

        /**
         * Loading does nothing, so KeyStore.load(null) succeeds and the keys already in the map
         * stay.
         */
        @Override
        public void engineLoad(java.io.InputStream stream, char[] password) {
        }
    }
}
