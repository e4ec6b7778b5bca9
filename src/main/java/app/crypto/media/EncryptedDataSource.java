/*
 * Plays an encrypted file through Media3 by decrypting it on the fly with AES/CTR, using the key
 * and IV held by the EncryptedFileManager singleton. open builds an EncryptedInputStream over the
 * URI's file path, moves file and cipher to the requested position and records the requested
 * length. read pulls decrypted bytes until that length is reached. close releases the stream and
 * clears the opened flag, so the next open builds a fresh stream.
 */
package app.crypto.media;

import android.net.Uri;

import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.setup.CipherSetup;

@OptIn(markerClass = UnstableApi.class)
public final class EncryptedDataSource implements DataSource {

    /**
     * Bytes returned by read since the last successful open, counted from the requested position
     * rather than from the file start; length minus this gives what remains.
     */
    public long bytesRead;

    /**
     * While true, open returns the stored length and keeps the existing stream and its current
     * position.
     */
    public boolean opened;

    public DataSpec dataSpec;
    public EncryptedInputStream cipherStream;
    /**
     * Requested length from the DataSpec, or C.LENGTH_UNSET when the span runs to the end of the
     * file; open returns it unchanged.
     */
    public long length;
    public Uri uri;

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) {
        // The spec is replaced even when the source is already open, though nothing is reopened in
        // that case.
        this.dataSpec = dataSpec;
        if (opened) return length;
        uri = dataSpec.uri;
        try {
            String filePath = uri.getPath();
            FileInputStream fileStream = new FileInputStream(filePath);
            SecretKeySpec key = EncryptedFileManager.getInstance().key;
            IvParameterSpec iv = EncryptedFileManager.getInstance().iv;
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipherStream = new EncryptedInputStream(fileStream, cipher);
            cipherStream.fileStream = fileStream;
            cipherStream.cipher = cipher;
            cipherStream.key = key;
            cipherStream.iv = iv;
            CipherSetup.seekCipher(cipher, key, iv, this.dataSpec.position);
            // Move the file position and the cipher counter to the requested offset
            try {
                cipherStream.fileStream.skip(dataSpec.position);
                CipherSetup.seekCipher(cipherStream.cipher, cipherStream.key, cipherStream.iv, dataSpec.position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bytesRead = 0;
            length = dataSpec.length;
            opened = true;
            return length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int read(byte[] b, int offset, int readLength) throws IOException {
        // Clamps each request to the bytes left: with length 100, bytesRead 90 and a request of
        // 32, only 10 are read.
        if (length != C.LENGTH_UNSET) {
            long bytesRemaining = length - bytesRead;
            readLength = (int) Math.min(readLength, bytesRemaining);
        }
        if (readLength == 0) {
            return C.RESULT_END_OF_INPUT;
        } else {
            int read = cipherStream.read(b, offset, readLength);
            if (read == -1) {
                // The stream ending before a known length is reached is an error; with an unknown
                // length it is a normal end.
                if (length != C.LENGTH_UNSET && length != bytesRead) {
                    throw new EOFException();
                }
                return C.RESULT_END_OF_INPUT;
            }
            bytesRead += read;
            return read;
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws StatusCodeException {
        uri = null;
        // An IOException from closing is rethrown as StatusCodeException, but the finally block
        // still drops the stream and clears opened, so a later open starts over.
        try {
            if (cipherStream != null) cipherStream.close();
        } catch (IOException e) {
            throw new StatusCodeException(e);
        } finally {
            cipherStream = null;
            if (opened) {
                opened = false;
            }
        }
    }
}
