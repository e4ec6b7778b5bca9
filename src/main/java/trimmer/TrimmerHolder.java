package trimmer;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

public final class TrimmerHolder {
    public final VideoTrimmer trimmerRef;

    public TrimmerHolder(VideoTrimmer videoTrimmer) {
        this.trimmerRef = videoTrimmer;
    }
}
