/*
 * Holds the wallpaper screen's views exactly as the caller passes them in. Nothing is looked up or
 * checked here, so a null or wrongly wired argument shows up only when the screen uses that field.
 */
package binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetec.photography.manager.android.EditPhoto.Utils.CropImageView;

/**
 * Views of the wallpaper screen: the crop view (also cropImageView), the 4:5 and 9:16 ratio
 * buttons, the home, lock and both-screens targets and the loading overlay.
 */
public final class WallpaperBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final RelativeLayout btn45;
    public final RelativeLayout btn916;
    public final CropImageView cropView;
    /**
     * Always the same object as cropView, because the constructor copies the one argument into
     * both.
     */
    public final CropImageView cropImageView;
    public final ImageView homeIcon;
    public final ImageView lockIcon;
    public final ImageView bothIcon;
    public final RelativeLayout loadingContainer;
    /**
     * homeLabel, lockLabel and bothLabel go with homeIcon, lockIcon and bothIcon in that order.
     */
    public final TextView homeLabel;
    public final TextView lockLabel;
    public final TextView bothLabel;

    /**
     * Several neighbouring parameters share a type (three ImageViews, three TextViews and several
     * RelativeLayouts), so swapping two of them still compiles and silently rewires the screen.
     */
    public WallpaperBinding(RelativeLayout root, ImageView backButton, RelativeLayout btn45, RelativeLayout btn916,
                            CropImageView cropView, ImageView homeIcon, ImageView lockIcon, ImageView bothIcon,
                            RelativeLayout loadingContainer, TextView homeLabel, TextView lockLabel, TextView bothLabel) {
        this.root = root;
        this.backButton = backButton;
        this.btn45 = btn45;
        this.btn916 = btn916;
        this.cropView = cropView;
        this.cropImageView = cropView;
        this.homeIcon = homeIcon;
        this.lockIcon = lockIcon;
        this.bothIcon = bothIcon;
        this.loadingContainer = loadingContainer;
        this.homeLabel = homeLabel;
        this.lockLabel = lockLabel;
        this.bothLabel = bothLabel;
    }
}
