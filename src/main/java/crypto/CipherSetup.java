package crypto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of the messaging setup, where the notification delegation state is kept.
 */
public final class CipherSetup {
    public static final String PREFERENCES = "com.google.firebase.messaging";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
