/*
 * End icon delegate whose setUp, for type 0, removes the long-click listener from both the layout
 * field and the icon view. It then passes the view to AlbumFiles.refreshLongClickable. For any
 * other type, setUp does nothing.
 */
package app.ui;

import common.AlbumFiles;

import com.google.android.material.internal.CheckableImageButton;

public final class NoEndIconDelegate extends EndIconDelegate {

    public final int type;
    public NoEndIconDelegate(EndIconLayout endIconLayout, int type) {
        super(endIconLayout);
        this.type = type;
    }

    @Override
    public void setUp() {
        switch (type) {
            case 0:
                EndIconLayout endIconLayout = endLayout;
                endIconLayout.endIconLongClickListener = null;
                CheckableImageButton endIconView = endIconLayout.endIconView;
                endIconView.setOnLongClickListener(null);
                AlbumFiles.refreshLongClickable(endIconView, null);
                break;

        }
    }
}
