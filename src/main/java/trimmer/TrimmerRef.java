/*
 * Holds one VideoTrimmer reference, set once when constructed.
 */
package trimmer;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

/**
 * Wraps a single VideoTrimmer, fixed at construction and never reassigned.
 */
public final class TrimmerRef {
    public final VideoTrimmer trimmer;

    public TrimmerRef(VideoTrimmer videoTrimmer) {
        this.trimmer = videoTrimmer;
    }
}
