package emojiedit;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Replaces emoji typed or pasted into an EditText with emoji spans, once EmojiCompat has loaded
 * its font; text typed before that is left as it is.
 */
public final class EmojiInputWatcher implements TextWatcher {
    private final EditText editText;

    public EmojiInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Only insertions are scanned: deleting text can't add an emoji.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        if (editText.isInEditMode() || before > after || !(text instanceof Spannable) || !EmojiCompat.isConfigured()) {
            return;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojiCompat.process(text, start, start + after);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
