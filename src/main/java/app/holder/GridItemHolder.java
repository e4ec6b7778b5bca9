package app.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.PatternLockView.PatternLockView;
import com.lanbetec.photography.manager.android.Utils.Password.PassCodeView;

/**
 * Views of the lock tab: the PIN pad with its title (also messageText, where a wrong PIN is
 * reported), the pattern grid (also patternView) with its message (also messageView), their two
 * containers and the "open hidden folder" row.
 */
public final class GridItemHolder {
    public final LinearLayout root;
    public final LinearLayout openHideFolderLayout;
    public final PassCodeView passCodeView;
    public final PatternLockView patternLockView;
    public final PatternLockView patternView;
    public final TextView passwordTitle;
    public final TextView messageText;
    public final TextView patternMessage;
    public final TextView messageView;
    public final LinearLayout patternLayout;
    public final LinearLayout passwordLayout;

    public GridItemHolder(LinearLayout root, LinearLayout openHideFolderLayout, PassCodeView passCodeView,
                          PatternLockView patternLockView, TextView passwordTitle, TextView patternMessage,
                          LinearLayout patternLayout, LinearLayout passwordLayout) {
        this.root = root;
        this.openHideFolderLayout = openHideFolderLayout;
        this.passCodeView = passCodeView;
        this.patternLockView = patternLockView;
        this.patternView = patternLockView;
        this.passwordTitle = passwordTitle;
        this.messageText = passwordTitle;
        this.patternMessage = patternMessage;
        this.messageView = patternMessage;
        this.patternLayout = patternLayout;
        this.passwordLayout = passwordLayout;
    }
}
