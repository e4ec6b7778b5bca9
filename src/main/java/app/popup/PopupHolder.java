package app.popup;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A list popup, in the app's copy of appcompat's list popup, as its touch interceptor
 * (TouchListener mode 5) sees it: the popup window, the handler it posts to and the runnable
 * that resizes the popup after a long press.
 */
public final class PopupHolder {
    public PopupWindow popup;
    public final Handler handler;
    public final Runnable resizeRunnable;

    public PopupHolder(PopupWindow popup, Handler handler, Runnable resizeRunnable) {
        this.popup = popup;
        this.handler = handler;
        this.resizeRunnable = resizeRunnable;
    }
}
