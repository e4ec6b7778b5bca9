package messaging;

import crypto.CipherSetup;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Applies the notification delegation setting (Android 10 and later): when enabled, Google Play
 * services may post the app's notifications; when disabled, a delegation it holds is withdrawn.
 * The setting is then marked as applied, and the task completes whatever happened.
 */
public final class ProxyNotificationRunnable implements Runnable {
    public static final String DELEGATE_PACKAGE = "com.google.android.gms";

    public final Context context;
    public final boolean enabled;
    public final TaskCompletionSource<Void> completion;

    public ProxyNotificationRunnable(Context context, boolean enabled, TaskCompletionSource<Void> completion) {
        this.context = context;
        this.enabled = enabled;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (enabled) {
                manager.setNotificationDelegate(DELEGATE_PACKAGE);
            } else if (DELEGATE_PACKAGE.equals(manager.getNotificationDelegate())) {
                manager.setNotificationDelegate(null);
            }
            CipherSetup.getPreferences(context).edit().putBoolean("proxy_notification_initialized", true).apply();
        } finally {
            completion.trySetResult(null);
        }
    }
}
