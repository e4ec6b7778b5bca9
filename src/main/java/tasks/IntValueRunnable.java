package tasks;

import android.view.View;
import android.view.ViewGroup;

import app.editor.TextEditorDialogFragment;

/**
 * Applies a remembered keyboard height to the text editor (kind 2): its style, font and text
 * panels take the keyboard's place, so the dialog keeps its layout when the keyboard hides.
 */
public final class IntValueRunnable implements Runnable {
    public final TextEditorDialogFragment fragment;
    public final int value;
    public final int kind;

    public IntValueRunnable(TextEditorDialogFragment fragment, int value, int kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (View panel : new View[]{fragment.stylePanel, fragment.fontPanel, fragment.textPanel}) {
            ViewGroup.LayoutParams params = panel.getLayoutParams();
            params.height = value;
            panel.setLayoutParams(params);
        }
    }
}
