package stories;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.lanbetec.photography.manager.android.StoriesProgressView.StoriesProgressView;

/**
 * One story's bar in a StoriesProgressView: a dim track under itemView, which fills the track
 * while the story runs. animation is the running fill, or null.
 */
public final class StoryItemView extends FrameLayout {
    private static final int TRACK_COLOR = 0x66FFFFFF;
    private static final int FILL_COLOR = 0xFFFFFFFF;

    public final View itemView;
    public StoryProgress animation;
    private final StoriesProgressView owner;

    public StoryItemView(Context context, StoriesProgressView owner) {
        super(context);
        this.owner = owner;
        View track = new View(context);
        track.setBackgroundColor(TRACK_COLOR);
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        itemView = new View(context);
        itemView.setBackgroundColor(FILL_COLOR);
        itemView.setVisibility(INVISIBLE);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes this the current story and fills the bar over the owner's story duration.
     */
    public final void start() {
        owner.current = owner.progressBars.indexOf(this);
        animation = new StoryProgress();
        animation.setDuration(owner.storyDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                itemView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation a) {
                owner.onStoryFinished();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        animation.setFillAfter(true);
        itemView.startAnimation(animation);
    }

    /**
     * Ends the story at once, the bar left full when skipping forward and empty when going back.
     */
    public final void skip(boolean forward) {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
        itemView.clearAnimation();
        itemView.setVisibility(forward ? VISIBLE : INVISIBLE);
        owner.onStoryFinished();
    }

    /** Shows the bar empty, with no fill running. */
    public final void clear() {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
            animation = null;
        }
        itemView.clearAnimation();
        itemView.setVisibility(INVISIBLE);
    }
}
