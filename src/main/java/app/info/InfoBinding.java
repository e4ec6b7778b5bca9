package app.info;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ads.AlbumCache;

/**
 * Views of the duplicate finder's progress dialog: its close button, banner slot, picture and
 * progress indicator, the title, the count of files read and the file being read.
 */
public final class InfoBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final AlbumCache adSlot;
    public final ImageView image;
    public final CircularProgressIndicator progress;
    public final TextView countText;
    public final TextView titleText;
    public final TextView fileText;

    public InfoBinding(LinearLayout root, ImageView closeButton, AlbumCache adSlot, ImageView image,
                       CircularProgressIndicator progress, TextView countText, TextView titleText, TextView fileText) {
        this.root = root;
        this.closeButton = closeButton;
        this.adSlot = adSlot;
        this.image = image;
        this.progress = progress;
        this.countText = countText;
        this.titleText = titleText;
        this.fileText = fileText;
    }
}
