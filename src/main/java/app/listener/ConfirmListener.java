package app.listener;

import java.util.ArrayList;

/**
 * Receives the files a task prepared, for example decrypted copies that are ready to share.
 */
public interface ConfirmListener {
    void onConfirmed(ArrayList files);
}
