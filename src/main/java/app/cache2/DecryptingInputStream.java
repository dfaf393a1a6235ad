package app.cache2;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * A cipher stream whose available() returns the owner's count instead of what the cipher has
 * buffered.
 */
public final class DecryptingInputStream extends CipherInputStream {
    // Set by the owner; reported as is by available()
    public int remainingBytes;

    public DecryptingInputStream(InputStream inputStream, Cipher cipher) {
        super(inputStream, cipher);
    }

    /**
     * Returns remainingBytes unchanged, so callers see 0 until the owner sets it and a negative
     * value if the owner stores one.
     */
    @Override // javax.crypto.CipherInputStream, java.io.InputStream
    public final int available() {
        return this.remainingBytes;
    }
}
