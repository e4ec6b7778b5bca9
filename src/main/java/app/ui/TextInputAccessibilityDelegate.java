/*
 * Describes a TextInputLayout to accessibility services as a single node. The node carries the
 * field's text, hint and placeholder, its label and reading order, a maximum length, any error,
 * the helper text, and end-icon details. onInitializeNodeInfo starts from the base delegate's node
 * info and overrides it field by field. onPopulateEvent adds end-icon event data after the base
 * population.
 */
package app.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.TextInputLayoutAccess;

import a11y.AccessibilityDelegateBase;

import nodeinfo.NodeInfoWrapper;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {

    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout input) {
        textInputLayout = input;
    }

    @Override
    public final void onInitializeNodeInfo(View host, NodeInfoWrapper info) {
        // Base info is filled in first, so the settings below replace it rather than being
        // replaced by it.
        delegate.onInitializeAccessibilityNodeInfo(host, info.info);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription =
                TextInputLayoutAccess.counterOverflowDescription(textInputLayout);

        boolean hasText = !TextUtils.isEmpty(text) ? true : false;
        boolean hasHint = !TextUtils.isEmpty(hint) ? true : false;
        boolean isHintEnabled = TextInputLayoutAccess.isHintExpanded(textInputLayout);
        // true ^ x is simply the negation of x.
        boolean hasError = true ^ TextUtils.isEmpty(error);
        // Either a real error or a counter overflow description makes the node report an error,
        // and the real error text wins below.
        boolean hasCounterOverflowError = (hasError || !TextUtils.isEmpty(counterOverflowDescription)) ? true : false;
        String str = hasHint ? hint.toString() : "";
        MediaScanTask mediaScanTask = new MediaScanTask(textInputLayout);
        View labelView = mediaScanTask.labelView;

        // Visibility 0 is View.VISIBLE. A shown label labels the node and is read before it;
        // otherwise the node is read after the anchor view.
        if (labelView.getVisibility() == 0) {
            info.info.setLabelFor(labelView);
            info.info.setTraversalAfter(labelView);
        } else {
            info.info.setTraversalAfter(mediaScanTask.anchorView);
        }

        final String placeholderTruncated;
        // Text precedence: entered text, else the hint, else the placeholder. With the hint
        // collapsed, the placeholder is appended, e.g. "Phone, 10 digits".
        if (hasText) {
            info.setText(text);
        } else if (!TextUtils.isEmpty(str)) {
            info.setText(str);
            if (!isHintEnabled && placeholderText != null) {
                placeholderTruncated = str + ", " + placeholderText;
                info.setText(placeholderTruncated);
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }

        // On API 26 and later the hint is exposed separately. Older versions fold it into the
        // text, for example "42, Age" when text is present, replacing the text set above. Both
        // paths flag the hint as showing only when the field is empty.
        if (!TextUtils.isEmpty(str)) {
            int os = Build.VERSION.SDK_INT;
            if (os >= 26) {
                info.setHintText(str);
            } else {
                info.setText(hasText ? text + ", " + str : str);
            }
            if (os >= 26) {
                info.info.setShowingHintText(true ^ hasText);
            } else {
                info.setBooleanProperty(4, true ^ hasText);
            }
        }

        // A maximum is reported only when the text length equals the counter maximum exactly. With
        // a maximum of 10, ten characters give 10, while nine characters give -1, meaning no
        // maximum.
        int maxLength = text == null || text.length() != counterMaxLength ? -1 : counterMaxLength;
        info.info.setMaxTextLength(maxLength);
        if (hasCounterOverflowError) {
            if (hasError) {
                counterOverflowDescription = error;
            }
            info.info.setError(counterOverflowDescription);
        }
        // If a helper text view exists, it is linked to the node as well.
        AppCompatTextView appCompatTextView2 = textInputLayout.findViewById(com.google.android.material.R.id.textinput_helper_text);
        if (appCompatTextView2 != null) {
            info.info.setLabelFor(appCompatTextView2);
        }
        TextInputLayoutAccess.initEndIconNodeInfo(textInputLayout, info);
    }

    @Override
    public final void onPopulateEvent(View host, AccessibilityEvent event) {
        super.onPopulateEvent(host, event);
        TextInputLayoutAccess.populateEndIconEvent(textInputLayout, event);
    }
}
