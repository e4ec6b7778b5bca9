package stories;

import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

/**
 * The filling of one story bar, from empty to full along the x axis. While paused is set the fill
 * stands still; clearing it lets the fill go on from where it stopped.
 */
public final class StoryProgress extends ScaleAnimation {
    public boolean paused;
    private long elapsedAtPause;

    public StoryProgress() {
        super(0f, 1f, 1f, 1f, RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, 0f);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        if (paused) {
            if (elapsedAtPause == 0) {
                elapsedAtPause = currentTime - getStartTime();
            }
            // Moving the start along with the clock keeps the elapsed time fixed.
            setStartTime(currentTime - elapsedAtPause);
        } else {
            elapsedAtPause = 0;
        }
        return super.getTransformation(currentTime, outTransformation, scale);
    }
}
