package app.ads;

/**
 * What runs once a full-screen ad is out of the way: after it is dismissed or fails to show, or at
 * once when no ad is shown. MyApplication fires it at most once and then clears it.
 */
public interface AdDismissCallback {
    void onDismiss();
}
