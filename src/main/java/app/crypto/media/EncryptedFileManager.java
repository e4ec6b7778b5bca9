/*
 * Encrypts media files into a hidden gallery and decrypts them back out with AES in CTR mode
 * without padding. getInstance lazily builds one shared instance whose key and IV cover file
 * contents and thumbnails and are also read by EncryptedDataSource; file names use a separate
 * fixed key. Encrypting writes the main file, then a names sidecar and optionally thumbnail,
 * duration and data sidecars located through FileUtils; decrypting reverses this and names the
 * output from the names sidecar. The copy loops check the shared cancelled flag once per buffer
 * and reset it when they stop.
 */
package app.crypto.media;

import app.dialog.FileUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanbetec.photography.manager.android.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.listener.CopyProgressListener;

public final class EncryptedFileManager {

    public static final File picturesDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
    public static final File galleryDir = new File(Environment.getExternalStorageDirectory(), ".MyGallery");

    public static final File recoveredDir = new File(Environment.getExternalStorageDirectory(), "Recovered Photos");
    private static final String ALGORITHM_NAME = "AES/CTR/NoPadding";
    /**
     * Set once by getInstance and never cleared in this class.
     */
    public static EncryptedFileManager instance;
    /**
     * Stays null, together with iv, if getInstance sets no key; methods that need them then return
     * null or false.
     */
    public SecretKeySpec key;
    public IvParameterSpec iv;
    /**
     * Setting this true stops the running copy loop at its next buffer; that loop sets it back to
     * false.
     */
    public boolean cancelled;
    public Context context;

    /**
     * An empty subfile puts the path under galleryDir; otherwise ("a.jpg", "/storage/X") gives
     * "/storage/X/.MyGallery/a.jpg".
     */
    public static String resolveGalleryPath(String galleryPath, String subfile) {
        if (TextUtils.isEmpty(subfile)) {
            return new File(galleryDir, galleryPath).getAbsolutePath();
        } else {
            File externalDir = new File(subfile, ".MyGallery");
            return new File(externalDir, galleryPath).getAbsolutePath();
        }
    }

    public static String readEncryptedText(File encryptedFile) {
        try {
            // Uses this fixed key and IV rather than the instance's, matching decryptBytes, which
            // writes the names this reads.
            SecretKeySpec key = new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec("YOUR_16_BYTE_KEY".getBytes());
            Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            try (InputStream cipherInputStream = new CipherInputStream(new FileInputStream(encryptedFile), cipher);
                    InputStreamReader reader = new InputStreamReader(cipherInputStream, StandardCharsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(reader)) {

                StringBuilder decryptedText = new StringBuilder();
                String line;

                // readLine splits on \n, \r or \r\n and drops the terminator; lines are rejoined
                // with '\n' and trim then removes the last newline and any outer whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    decryptedText.append(line).append('\n');
                }

                return decryptedText.toString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null on any failure, which decryptIntoDirectory treats as having no stored name.
        return null;
    }

    public static byte[] decryptBytes(String input) {
        try {
            SecretKeySpec key = new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec("YOUR_16_BYTE_KEY".getBytes());

            Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // CTR XORs the same keystream in both directions, so applied to a plain name this
            // yields bytes that readEncryptedText, using the same key and IV, turns back into that
            // name; encryptFile relies on this.
            byte[] encrypted = cipher.doFinal(input.getBytes());
            return encrypted;
        } catch (Exception e) {
            // On failure the input's own bytes are returned instead of null.
            return input.getBytes();
        }
    }

    public static EncryptedFileManager getInstance() {
        if (instance == null) {
            // The application context is captured once here and reused by every FileUtils call on
            // this instance.
            Context context = MyApplication.getInstance().context;

            EncryptedFileManager modelManager = new EncryptedFileManager();
            modelManager.context = context;
            try {
                String key = null;
                // The tested literal is non-empty, so this branch always runs and the key string
                // is always set.
                if (!TextUtils.isEmpty("testmail")) {
                    key = "YOUR_MEDIA_KEY16";
                }
                if (!TextUtils.isEmpty(key)) {
                    // The same string's bytes serve as both key and IV; a length AES rejects makes
                    // Cipher.init fail later, and the callers then return null or false.
                    modelManager.key = new SecretKeySpec(key.getBytes(), "AES");
                    modelManager.iv = new IvParameterSpec(key.getBytes());
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Assigned even if key setup failed, so a missing key is not retried on later calls.
            instance = modelManager;
        }
        return instance;
    }

    public static byte[] createVideoThumbnailBytes(String path) {
        Bitmap bitmap = null;
        try {
            // Both an exception and a file with no usable frame leave bitmap null, so the method
            // returns null.
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        } catch (Exception ignored) {
        }
        byte[] bitmapData;
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 100; the bitmap is recycled afterwards because only the
        // bytes are returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        bitmapData = byteArrayOutputStream.toByteArray();
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bitmapData;
    }

    public final void createNoMediaFile(String withPath) {
        try {
            String noMediaShortPath = ".nomedia";
            File noMediaPath = new File(withPath, noMediaShortPath);
            Context context = this.context;
            File noMediaFile = noMediaPath;
            try {
                // FileWriter creates or truncates the file, so the result is an empty .nomedia
                // file in withPath.
                FileWriter writer = new FileWriter(noMediaFile);
                writer.flush();
                writer.close();
            } catch (Exception ignored) {
                // Fall back to the helper when a plain write fails
                FileUtils.createFileWithRoot(context, noMediaFile, true, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final File decryptToFile(File fromPath, File toPath, boolean alsoKept, CopyProgressListener listener) {
        Context context = this.context;
        // The output is opened before the decrypting stream, so toPath can be created even when
        // decryption cannot start; a null stream from openDecryptingStream is allowed as a
        // resource but fails on read, and the catch returns null.
        try (OutputStream out = FileUtils.openOutputStream(context, toPath);
                CipherInputStream inputStream = openDecryptingStream(fromPath)) {
            int len;
            byte[] buf = new byte[8096];
            long progress = 0;
            // Progress is the byte count since the last report, sent once it reaches 1 MiB; with
            // full 8096-byte reads the first report comes after 130 reads, at 1,052,480 bytes, and
            // any remainder under 1 MiB at the end is never reported.
            while ((len = inputStream.read(buf)) != -1) {
                // On cancel the partial output stays, is passed to scanFile, the flag is cleared
                // and null is returned.
                if (cancelled) {
                    FileUtils.scanFile(context, toPath);
                    cancelled = false;
                    return null;
                }
                if (listener != null) {
                    progress += len;
                    if (progress >= 1024 * 1024) {
                        listener.onProgress(progress);
                        progress = 0;
                    }
                }
                out.write(buf, 0, len);
            }
            inputStream.close();
            out.close();
            FileUtils.scanFile(context, FileUtils.getNamesFile(fromPath.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The thumbnail and metadata sidecars are only scanned; the data sidecar is decrypted into
        // the same directory with alsoKept false, so nesting stops after one level, and failures
        // there still return toPath.
        if (alsoKept) {
            try {
                FileUtils.scanFile(context, FileUtils.getThumbnailFile(fromPath.getAbsolutePath()));
                FileUtils.scanFile(context, FileUtils.getMetadataFile(fromPath.getAbsolutePath()));
                File keptFile = FileUtils.getDataFile(fromPath.getAbsolutePath());
                File alsoKeptPath = decryptIntoDirectory(keptFile, false, toPath.getParent(), null);
                if (alsoKeptPath != null) {
                    FileUtils.scanFile(context, keptFile);
                }
            } catch (Exception ignored) {
            }
        }
        return toPath;
    }

    /**
     * An empty subDir falls back to picturesDir. For "/g/x1" with subDir "/sdcard/Out", a names
     * sidecar holding "clip.mp4" gives "/sdcard/Out/clip.mp4", and an unreadable or empty one
     * gives "/sdcard/Out/x1".
     */
    public final File decryptIntoDirectory(File fromPath, boolean alsoKept, String subDir, CopyProgressListener callback) {
        File externalDir;
        if (!TextUtils.isEmpty(subDir)) {
            externalDir = new File(subDir);
        } else {
            externalDir = picturesDir;
        }
        File outDir = externalDir;
        String outDirPath = externalDir.getAbsolutePath();
        FileUtils.createDirectory(this.context, outDirPath);
        File namesFile = FileUtils.getNamesFile(fromPath.getAbsolutePath());
        String outPath = fromPath.getName();
        String namesPath = readEncryptedText(namesFile);
        if (!TextUtils.isEmpty(namesPath)) {
            outPath = namesPath;
        }
        File outFile = new File(outDir, outPath);
        return decryptToFile(fromPath, outFile, alsoKept, callback);
    }

    /**
     * Same copy as decryptToFile, but with no progress, no names-sidecar scan and no thumbnail or
     * metadata handling; the data sidecar is always attempted, and failures there are ignored.
     */
    public final File decryptFileSimple(File fromPath, File toPath) {
        Context context = this.context;
        try (OutputStream out = FileUtils.openOutputStream(context, toPath);
                CipherInputStream inputStream = openDecryptingStream(fromPath)) {
            int len;
            byte[] buf = new byte[8096];
            while ((len = inputStream.read(buf)) != -1) {
                if (cancelled) {
                    FileUtils.scanFile(context, toPath);
                    cancelled = false;
                    return null;
                }
                out.write(buf, 0, len);
            }
            inputStream.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            File keptFile = FileUtils.getDataFile(fromPath.getAbsolutePath());
            File alsoKeptPath = decryptIntoDirectory(keptFile, false, toPath.getParent(), null);
            if (alsoKeptPath != null) {
                FileUtils.scanFile(context, keptFile);
            }
        } catch (Exception ignored) {
        }
        return toPath;
    }

    public final boolean encryptFile(File fromPath, File toPath, boolean alsoKept, CopyProgressListener listener) {
        Context context = this.context;
        try {
            // Without an instance key nothing is written and false is returned.
            if (this.key == null || this.iv == null)
                return false;
            Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
            // Closing the CipherOutputStream runs the cipher's final step, so it must close before
            // the sidecars are written; in CTR without padding the ciphertext is as long as the
            // plaintext.
            try (CipherOutputStream out = new CipherOutputStream(new BufferedOutputStream(FileUtils.openOutputStream(context, toPath)), cipher);
                    BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(fromPath))) {
            int len;
            byte[] buf = new byte[8096];
            long progress = 0;
            while ((len = inputStream.read(buf)) != -1) {
                // A cancel leaves the partial ciphertext in toPath and returns false.
                if (cancelled) {
                    FileUtils.scanFile(context, toPath);
                    cancelled = false;
                    return false;
                }
                if (listener != null) {
                    progress += len;
                    if (progress >= 1024 * 1024) {
                        listener.onProgress(progress);
                        progress = 0;
                    }
                }
                out.write(buf, 0, len);
            }
            out.close();
            inputStream.close();
            }
            File namesFile = FileUtils.getNamesFile(toPath.getAbsolutePath());
            FileUtils.scanFile(context, namesFile);
            // The names sidecar gets the source name run through decryptBytes under the fixed name
            // key, which readEncryptedText later reverses.
            FileUtils.writeBytes(context, namesFile, decryptBytes(fromPath.getName()));
            if (alsoKept) {
                File outJpeg = FileUtils.getThumbnailFile(toPath.getAbsolutePath());
                FileUtils.scanFile(context, outJpeg);
                File outData = FileUtils.getMetadataFile(toPath.getAbsolutePath());
                FileUtils.scanFile(context, outData);
                // The thumbnail is encrypted with the instance key, while the duration is stored
                // as plain text bytes.
                FileUtils.writeBytes(context, outJpeg, encryptBytes(createVideoThumbnailBytes(fromPath.getPath())));
                String filePath = fromPath.getAbsolutePath();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    FileUtils.writeBytes(context, outData, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).getBytes());
                } finally {
                    retriever.release();
                }
            } else {
                // Without alsoKept the method ends here, so the data sidecar is not encrypted.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Encrypts the source's data sidecar beside toPath, named from toPath's base name plus the
        // sidecar's extension, with alsoKept false so it does not recurse again; its failures do
        // not change the true result.
        try {
            File extraFile = FileUtils.getDataFile(fromPath.getAbsolutePath());
            String extraExt = FileUtils.getExtension(extraFile.getName());
            String outName = FileUtils.getBaseName(toPath.getName());
            File extraOut = new File(toPath.getParent(), outName + extraExt);
            FileUtils.scanFile(context, extraOut);
            if (encryptFile(extraFile, extraOut, false, null)) {
                FileUtils.scanFile(context, extraFile);
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * One-shot encryption with the instance key; it returns null when the key is missing or
     * doFinal fails, including for null data.
     */
    public final byte[] encryptBytes(byte[] data) {
        try {
            if (this.key == null || this.iv == null)
                return null;
            Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
            byte[] encrypted = cipher.doFinal(data);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the whole decrypted file in memory; returns null on any failure, including a missing
     * key, because reading a null stream throws.
     */
    public final byte[] decryptFileBytes(String filePath) {
        byte[] data;
        try (CipherInputStream fis = openDecryptingStream(new File(filePath));
                ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = fis.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            data = bos.toByteArray();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each call builds a new cipher starting at the IV, so decryption begins at the file's first
     * byte; it returns null when the key is missing or opening fails.
     */
    public final CipherInputStream openDecryptingStream(File itemPath) {
        try {
            if (this.key == null || this.iv == null)
                return null;
            Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
            cipher.init(Cipher.DECRYPT_MODE, this.key, this.iv);
            return new CipherInputStream(new FileInputStream(itemPath), cipher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
