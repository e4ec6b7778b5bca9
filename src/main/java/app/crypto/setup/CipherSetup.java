package app.crypto.setup;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Random access into AES/CTR data: the counter of block n is the IV plus n.
 */
public final class CipherSetup {
    private static final int BLOCK_SIZE = 16;

    private CipherSetup() {
    }

    /**
     * Sets cipher up to decrypt from byte position of the stream that iv started: it starts at the
     * counter of that block and skips the bytes before position inside it.
     */
    public static void seekCipher(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, long position)
            throws GeneralSecurityException {
        BigInteger counter = new BigInteger(1, iv.getIV()).add(BigInteger.valueOf(position / BLOCK_SIZE));
        byte[] counterBytes = counter.toByteArray();
        byte[] block = new byte[BLOCK_SIZE];
        // The counter wraps around at 2^128, like the cipher's own increment.
        int length = Math.min(counterBytes.length, BLOCK_SIZE);
        System.arraycopy(counterBytes, counterBytes.length - length, block, BLOCK_SIZE - length, length);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(block));
        int skip = (int) (position % BLOCK_SIZE);
        if (skip > 0) {
            cipher.update(new byte[skip]);
        }
    }
}
