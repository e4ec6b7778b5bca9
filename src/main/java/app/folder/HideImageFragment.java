/*
 * Shows one media item full screen in a zoomable, tile-subsampling image view inside a pull-back
 * layout. onCreateView inflates the layout, looks up each required view and builds the binding. It
 * then passes the fragment arguments to the inherited readArguments, so the inherited media and
 * mediaType fields are set before anything reads them. onViewCreated then calls setupImageView,
 * which configures the view and registers this fragment as the pull and image-event callback, and
 * after it loadImage, which hands the view its image source. Finishing a pull closes the host
 * activity.
 */
package app.folder;

import app.dialog.TouchListener;
import app.gesture.TapListener;
import app.model.ItemType;
import app.photo.ImageEventListener;
import app.photo.ImageSource;
import widget.ControllerCallbacks;
import app.viewbinding.InfoBinding;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.d_2;
import com.lanbetec.photography.manager.android.SubScaleView.SubsamplingScaleImageView;
import com.lanbetec.photography.manager.android.Utils.View.PullBackLayout;

import java.io.File;

public class HideImageFragment extends BaseMediaFragment implements ImageEventListener, ControllerCallbacks {

    public InfoBinding binding;
    public int pageIndex = 0;
    /**
     * Built in setupImageView around a TapListener on this fragment; it is not assigned anywhere
     * else in this class.
     */
    public GestureDetector gestureDetector;

    public HideImageFragment() {
    }

    /**
     * Called by the PullBackLayout because setupImageView registers this fragment as its callback;
     * ActivityCompat finishes the activity after its exit transition where the platform supports
     * one.
     */
    @Override
    public final void onPullComplete() {
        FragmentActivity activity = this.requireActivity();
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public final void onImageReady() {
    }

    @Override
    public final void onImageReleased() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // missingViewId always holds the id being looked up, so if a lookup returns null the
        // exception below names exactly that view.
        View view = inflater.inflate(2131558524, container, false);
        int missingViewId = 2131362300;
        SubsamplingScaleImageView ivImage = (SubsamplingScaleImageView) d_2.l(2131362300, view);
        if (ivImage != null) {
            missingViewId = 2131362506;
            RelativeLayout progressLayout = (RelativeLayout) d_2.l(2131362506, view);
            if (progressLayout != null) {
                PullBackLayout pullBackRoot = (PullBackLayout) view;
                // The inflated root is the PullBackLayout, so it is passed both as the root and as
                // the pull-back view.
                this.binding = new InfoBinding(pullBackRoot, ivImage, progressLayout, pullBackRoot, 7);
                Bundle bundle = this.getArguments();
                // Arguments are read here, before onViewCreated runs, because setupImageView reads
                // media width and loadImage reads the path and type.
                this.readArguments(bundle);
                return (PullBackLayout) this.binding.rootView;
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup runs before loading so tile density, orientation and the event listener are in
        // place before the image is set. Any exception from either step is caught here and nothing
        // is reported.
        try {
            this.setupImageView();
            this.loadImage();
        } catch (Exception exception) {
        }
    }

    public final void loadImage() {
        try {
            ItemType privacyType = ItemType.PRIVACY;
            if (this.mediaType == privacyType) {
                new File(this.media.getPath());
            } else {
                this.media.getPath();
            }
            String path = this.media.getPath();
            ImageSource imageSource;
            // Items of type PRIVACY get an ImageSource built from a File; every other type uses
            // ImageSource.fromPath on the same path string.
            if (this.mediaType == privacyType) {
                imageSource = new ImageSource(new File(path));
            } else {
                imageSource = ImageSource.fromPath(path);
            }
            ((SubsamplingScaleImageView) this.binding.imageView).setImage(imageSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupImageView() {
        RelativeLayout progressLayout = (RelativeLayout) this.binding.progressLayout;
        progressLayout.setVisibility(View.VISIBLE);
        PullBackLayout pullBackLayout = (PullBackLayout) this.binding.pullBackLayout;
        pullBackLayout.setPullUp(true);
        ((PullBackLayout) this.binding.pullBackLayout).setCallback(this);
        // On API 28 and above, bitmaps are decoded in HARDWARE config and tiles use a minimum
        // density of 270 dpi; older versions use 160.
        if (Build.VERSION.SDK_INT >= 28) {
            SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.HARDWARE);
            ((SubsamplingScaleImageView) this.binding.imageView).setMinimumTileDpi(270);
        } else {
            ((SubsamplingScaleImageView) this.binding.imageView).setMinimumTileDpi(160);
        }

        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) this.binding.imageView;
        imageView.setDoubleTapZoomDuration(250);
        // Media 3000 or more pixels wide, for example 4000, get a double-tap zoom scale of 0.8;
        // narrower media keep the view's default.
        if (this.media.getWidth() >= 3000) {
            ((SubsamplingScaleImageView) this.binding.imageView).setDoubleTapZoomScale(0.8F);
        }

        ((SubsamplingScaleImageView) this.binding.imageView).setOrientation(-1);
        ((SubsamplingScaleImageView) this.binding.imageView).setAlpha(0.0F);
        ((SubsamplingScaleImageView) this.binding.imageView).setOnImageEventListener(this);
        // Taps go through this GestureDetector. The TouchListener set on the image view receives
        // this fragment, so it can reach the detector.
        this.gestureDetector = new GestureDetector(this.requireContext(), new TapListener(this, 3));
        TouchListener touchListener = new TouchListener(this, 11);
        ((SubsamplingScaleImageView) this.binding.imageView).setOnTouchListener(touchListener);
    }
}
