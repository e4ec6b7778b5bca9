package app.editor;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the settings screen, filled in by SettingActivity as it looks them up.
 */
public final class SettingsBinding {
    public ImageView backButton;
    public LinearLayout consentRow;
    public LinearLayout clearCacheRow;
    public LinearLayout hiddenAlbumRow;
    public LinearLayout lockRow;
    public LinearLayout trashRow;
    public CheckBox hiddenCheckBox;
    public CheckBox trashCheckBox;
    public TextView cacheSizeText;
    public TextView hiddenAlbumText;
}
