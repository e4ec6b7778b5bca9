package a3;

import android.util.LongSparseArray;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.TimeLineView;

/**
 * Work posted back to the main thread, chosen by kind: 7 hands a timeline the frames extracted for
 * it and redraws it.
 */
public final class t_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final boolean flag;

    public t_2(Object target, Object value, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Kind 7 is the only kind the code builds.
        TimeLineView timeLineView = (TimeLineView) this.target;
        timeLineView.frameBitmaps = (LongSparseArray) this.value;
        timeLineView.invalidate();
    }
}
