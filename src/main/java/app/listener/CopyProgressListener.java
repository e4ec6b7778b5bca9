package app.listener;

/**
 * Told how many bytes a copy, encryption or decryption wrote since the last report.
 */
public interface CopyProgressListener {
    void onProgress(long bytes);
}
