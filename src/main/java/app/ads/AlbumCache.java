package app.ads;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The banner slot of a screen or dialog: the frame the ad is shown in.
 */
public final class AlbumCache {
    public final FrameLayout adContainer;

    public AlbumCache(FrameLayout adContainer) {
        this.adContainer = adContainer;
    }

    public static AlbumCache bind(View view) {
        return new AlbumCache((FrameLayout) view);
    }
}
