package wrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.collection.SimpleArrayMap;

import java.util.concurrent.CountDownLatch;

import analytics.EventListener;

/**
 * Hands a platform ActionMode.Callback the modes and menus of the support library, each wrapped
 * once and reused. As an analytics listener it hears the crash reporter's own events: the
 * app-exception event ("_ae") releases appExceptionLogged.
 */
public final class CallbackAdapter implements EventListener {
    public final Context context;
    public final ActionMode.Callback callback;
    /** The platform wrapper of each support menu handed to the callback. */
    public final SimpleArrayMap<Menu, Menu> menus = new SimpleArrayMap<>();
    private final SimpleArrayMap<androidx.appcompat.view.ActionMode, ActionMode> modes = new SimpleArrayMap<>();
    public final CountDownLatch appExceptionLogged = new CountDownLatch(1);

    public CallbackAdapter(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public ActionMode wrap(androidx.appcompat.view.ActionMode mode) {
        ActionMode wrapper = modes.get(mode);
        if (wrapper == null) {
            wrapper = new SupportActionModeWrapper(context, mode);
            modes.put(mode, wrapper);
        }
        return wrapper;
    }

    @Override
    public void onEvent(Bundle params, String name) {
        if ("_ae".equals(name)) {
            appExceptionLogged.countDown();
        }
    }
}
