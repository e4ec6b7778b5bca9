package app.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.lanbetec.photography.manager.android.Utils.View.PullBackLayout;

/**
 * Drag rules of a PullBackLayout's child (kind 1, the only kind the layout creates): the child moves
 * only vertically, downwards, and upwards too once pullUp is set. Let go beyond a third of the
 * layout's height, or a sixth after a fling, the pull completes; otherwise the child settles back.
 */
public final class DismissListener extends ViewDragHelper.Callback {
    public final int kind;
    public final PullBackLayout layout;

    public DismissListener(PullBackLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return true;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return 0;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return this.layout.pullUp ? top : Math.max(0, top);
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return this.layout.getHeight();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        if (this.layout.callback != null) {
            this.layout.callback.onPullStart();
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        PullBackLayout layout = this.layout;
        int dismissDistance = Math.abs(yvel) > layout.minFlingVelocity ? layout.getHeight() / 6 : layout.getHeight() / 3;
        if (Math.abs(releasedChild.getTop()) > dismissDistance) {
            if (layout.callback != null) {
                layout.callback.onPullComplete();
            }
            return;
        }
        if (layout.callback != null) {
            layout.callback.onPullCancel();
        }
        layout.dragHelper.settleCapturedViewAt(0, 0);
        layout.invalidate();
    }
}
