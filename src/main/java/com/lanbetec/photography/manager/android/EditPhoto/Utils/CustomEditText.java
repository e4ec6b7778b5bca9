package com.lanbetec.photography.manager.android.EditPhoto.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.editor.TextEditorDialogFragment;

/**
 * The text editor's input field. Back, while the keyboard is up, closes the editor the way its
 * cancel does: the edited sticker shows again unchanged.
 */
public class CustomEditText extends AppCompatEditText {
    public TextEditorDialogFragment dialogFragment;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogFragment(TextEditorDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dialogFragment != null) {
            if (dialogFragment.listener != null) {
                dialogFragment.listener.reset();
            }
            dialogFragment.dismiss();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
