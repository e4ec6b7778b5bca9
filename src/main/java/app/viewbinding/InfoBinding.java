package app.viewbinding;

import android.widget.RelativeLayout;

import com.lanbetec.photography.manager.android.SubScaleView.SubsamplingScaleImageView;
import com.lanbetec.photography.manager.android.Utils.View.PullBackLayout;

/**
 * Views of a vault photo page (kind 7): the tiled image view over a progress layout, inside a
 * PullBackLayout that is the root (also pullBackLayout and imagePullBackLayout).
 */
public final class InfoBinding {
    public final int kind;
    public final PullBackLayout rootView;
    public final SubsamplingScaleImageView imageView;
    public final RelativeLayout progressLayout;
    public final PullBackLayout pullBackLayout;
    public final PullBackLayout imagePullBackLayout;

    public InfoBinding(PullBackLayout rootView, SubsamplingScaleImageView imageView, RelativeLayout progressLayout,
                       PullBackLayout pullBackLayout, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressLayout = progressLayout;
        this.pullBackLayout = pullBackLayout;
        this.imagePullBackLayout = pullBackLayout;
    }
}
