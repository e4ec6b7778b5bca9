/*
 * Decrypting input stream whose fields are set by EncryptedDataSource after construction;
 * available reports the underlying file's remaining bytes, not bytes already decrypted and
 * buffered here, and throws if fileStream was never set.
 */
package app.crypto.media;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedInputStream extends CipherInputStream {

    public Cipher cipher;
    public SecretKeySpec key;
    public IvParameterSpec iv;

    public FileInputStream fileStream;

    public EncryptedInputStream(InputStream stream, Cipher cipher) {
        super(stream, cipher);
    }

    @Override
    public int available() throws IOException {
        return fileStream.available();
    }

}
