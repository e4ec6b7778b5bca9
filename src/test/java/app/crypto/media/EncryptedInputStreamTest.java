/*
 * Encrypts 1000 bytes with AES in CTR mode into a temporary file, then reads them back through
 * EncryptedInputStream with a matching decrypting cipher. It checks that available counts the
 * bytes still in the file before any read, that reading returns the plaintext, and that nothing is
 * reported left at the end.
 */
package app.crypto.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptedInputStreamTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decryptsAndReportsWhatIsLeftInTheFile() throws Exception {
        SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        byte[] plain = new byte[1000];
        // Each byte is its index cast to byte, so the plaintext varies and a wrong offset would
        // show.
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) i;
        // CTR with no padding keeps the ciphertext exactly as long as the plaintext, so the file
        // holds 1000 bytes and available can equal the plain length.
        Cipher encrypt = Cipher.getInstance("AES/CTR/NoPadding");
        encrypt.init(Cipher.ENCRYPT_MODE, key, iv);
        File file = folder.newFile("video.enc");
        Files.write(file.toPath(), encrypt.doFinal(plain));

        FileInputStream fileStream = new FileInputStream(file);
        Cipher decrypt = Cipher.getInstance("AES/CTR/NoPadding");
        decrypt.init(Cipher.DECRYPT_MODE, key, iv);
        try (EncryptedInputStream stream = new EncryptedInputStream(fileStream, decrypt)) {
            stream.fileStream = fileStream;
            // Before any read the cipher holds nothing, yet the whole file is still to come.
            assertEquals(1000, stream.available());
            byte[] read = new byte[1000];
            int n = 0;
            while (n < read.length) n += stream.read(read, n, read.length - n);
            assertArrayEquals(plain, read);
            assertEquals(0, stream.available());
        }
    }
}
