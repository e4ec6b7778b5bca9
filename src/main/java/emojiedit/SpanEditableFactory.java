package emojiedit;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * Makes the Editable of an emoji-aware EditText: a SpannableBuilder that keeps the layout's change
 * watcher working while emoji spans are replaced. One instance serves every EditText; watcherClass
 * is DynamicLayout's ChangeWatcher, or null if it could not be loaded.
 */
public final class SpanEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile SpanEditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
