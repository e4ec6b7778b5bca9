package app.callback;

/**
 * The two answers of a confirm dialog, or of a progress dialog's cancel button (onNegative).
 */
public interface ActionCallback {
    void onPositive();

    void onNegative();
}
