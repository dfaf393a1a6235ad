// Stand-in for the platform key store, the "AndroidKeyStore" security provider of a device (the JVM under
// Robolectric has none): a java.security Provider of that name whose KeyStore keeps its entries in memory, and
// whose KeyGenerator (AES) and KeyPairGenerator (RSA) make the key the code's KeyGenParameterSpec asks for with
// the JDK and store it under the spec's alias, as the platform does. The test rig calls install().
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Keeps entries only in this provider's two maps, so they vanish with the instance, and reads just
 * alias and size from KeyGenParameterSpec; unlike the platform, it enforces no purposes, block
 * modes or padding.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    private final Map<String, Key> keys = new ConcurrentHashMap<>();
    private final Map<String, Certificate> certificates = new ConcurrentHashMap<>();

    /** Registers the key store under the platform's name, unless this class (of this class loader) already is. */
    public static void install() {
        if (Security.getProvider("AndroidKeyStore") instanceof AndroidKeyStoreStandIn) return;
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the platform key store");
        for (String[] s : new String[][] {{"KeyStore", "AndroidKeyStore"}, {"KeyGenerator", "AES"}, {"KeyPairGenerator", "RSA"}}) {
            putService(new Service(this, s[0], s[1], getClass().getName(), null, null) {
                @Override public Object newInstance(Object parameter) {
                    switch (getType()) {
                        case "KeyStore": return new Store();
                        case "KeyGenerator": return new AesGenerator();
                        default: return new RsaGenerator();
                    }
                }
            });
        }
    }

    private static String alias(AlgorithmParameterSpec spec) { return ((KeyGenParameterSpec) spec).getKeystoreAlias(); }

    private static int size(AlgorithmParameterSpec spec, int otherwise) {
        int size = ((KeyGenParameterSpec) spec).getKeySize();
        return size > 0 ? size : otherwise;
    }

    private final class AesGenerator extends KeyGeneratorSpi {
        private AlgorithmParameterSpec spec;

        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { this.spec = spec; }
        @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("needs a KeyGenParameterSpec"); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new IllegalStateException("needs a KeyGenParameterSpec"); }

        @Override protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                // Without a set size this makes a 256-bit key, where the platform's AES generator
                // defaults to 128 bits.
                generator.init(size(spec, 256));
                SecretKey key = generator.generateKey();
                // The plain JDK key is stored and returned, so getEncoded gives its bytes, whereas
                // platform keys give null.
                keys.put(alias(spec), key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final class RsaGenerator extends KeyPairGeneratorSpi {
        private AlgorithmParameterSpec spec;

        @Override public void initialize(AlgorithmParameterSpec spec, SecureRandom random) { this.spec = spec; }
        @Override public void initialize(int keySize, SecureRandom random) { throw new IllegalStateException("needs a KeyGenParameterSpec"); }

        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(size(spec, 2048));
                KeyPair pair = generator.generateKeyPair();
                keys.put(alias(spec), pair.getPrivate());
                certificates.put(alias(spec), new PublicKeyCertificate(pair.getPublic()));
                return pair;
            } catch (NoSuchAlgorithmException | java.security.NoSuchProviderException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the code reads of the certificate the platform makes for a key pair: its public key. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) { super("X.509"); this.key = key; }
        @Override public PublicKey getPublicKey() { return key; }
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        /**
         * Accepts any key without checking, unlike the self-signed certificate the platform makes.
         */
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "certificate of " + key; }
    }

    private final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Certificate c = certificates.get(alias);
            return c == null ? null : new Certificate[] {c};
        }
        @Override public Certificate engineGetCertificate(String alias) { return certificates.get(alias); }
        /**
         * Gives the time of the call, not when the entry was made as the platform does.
         */
        @Override public Date engineGetCreationDate(String alias) { return engineContainsAlias(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            keys.put(alias, key);
            if (chain != null && chain.length > 0) certificates.put(alias, chain[0]);
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { certificates.put(alias, cert); }
        @Override public void engineDeleteEntry(String alias) { keys.remove(alias); certificates.remove(alias); }
        @Override public Enumeration<String> engineAliases() {
            java.util.Set<String> all = new java.util.TreeSet<>(keys.keySet());
            all.addAll(certificates.keySet());
            return Collections.enumeration(all);
        }
        @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias) || certificates.containsKey(alias); }
        @Override public int engineSize() { return Collections.list(engineAliases()).size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return !keys.containsKey(alias) && certificates.containsKey(alias); }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            return certificates.entrySet().stream().filter(e -> e.getValue().equals(cert)).map(Map.Entry::getKey).findFirst().orElse(null);
        }
        /**
         * The platform throws here and on a non-null load stream; this stub ignores both.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
