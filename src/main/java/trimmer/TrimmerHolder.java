package trimmer;

import com.lanbetec.photography.manager.android.VideoTrimmer.View.VideoTrimmer;

public final class TrimmerHolder {
    public final VideoTrimmer trimmer;

    public TrimmerHolder(VideoTrimmer videoTrimmer) {
        this.trimmer = videoTrimmer;
    }
}
