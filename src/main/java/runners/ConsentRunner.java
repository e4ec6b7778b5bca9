package runners;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanbetec.photography.manager.android.SetThemeInitializer;

/**
 * Posted by SetThemeInitializer at start-up (kind 26): applies the saved "DarkTheme" choice from
 * the "Gallery" preferences, night mode 2 when it is on and 1 when it is off, the same way the
 * drawer's dark-theme switch applies it.
 */
public final class ConsentRunner implements Runnable {
    public final Context context;

    public ConsentRunner(int kind, SetThemeInitializer owner, Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        int nightMode = context.getSharedPreferences("Gallery", Context.MODE_PRIVATE).getBoolean("DarkTheme", false) ? 2 : 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).setApplicationNightMode(nightMode);
        } else {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }
}
