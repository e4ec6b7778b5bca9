package com.lanbetec.photography.manager.android.StoriesProgressView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import stories.StoriesListener;
import stories.StoryItemView;

/**
 * A row of story bars, one per story. The current bar fills over storyDuration; when it is full
 * or skipped the next one starts and the listener moves on. A skip back (isReverseStart) restarts
 * the previous bar instead, and the listener goes back with it. current is -1 until a bar starts.
 */
public class StoriesProgressView extends LinearLayout {
    public final ArrayList progressBars = new ArrayList();
    public int current = -1;
    public boolean isComplete;
    public boolean isReverseStart;
    public boolean isSkipStart;
    public long storyDuration = 3000L;
    private StoriesListener storiesListener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        progressBars.clear();
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            StoryItemView bar = new StoryItemView(getContext(), this);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(i == 0 ? 0 : gap, 0, i == count - 1 ? 0 : gap, 0);
            addView(bar, params);
            progressBars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        storiesListener = listener;
    }

    /** Holds the current bar's fill; clearing its animation's paused flag resumes it. */
    public void pause() {
        if (current >= 0) {
            StoryItemView bar = (StoryItemView) progressBars.get(current);
            if (bar.animation != null) {
                bar.animation.paused = true;
            }
        }
    }

    /**
     * Called by the current bar when it is full or skipped.
     */
    public void onStoryFinished() {
        if (isReverseStart) {
            isReverseStart = false;
            if (current > 0) {
                ((StoryItemView) progressBars.get(current)).clear();
                ((StoryItemView) progressBars.get(current - 1)).clear();
                ((StoryItemView) progressBars.get(current - 1)).start();
            } else {
                ((StoryItemView) progressBars.get(current)).start();
            }
            if (storiesListener != null) {
                storiesListener.prevStory();
            }
            return;
        }
        int next = current + 1;
        if (next < progressBars.size()) {
            if (storiesListener != null) {
                storiesListener.nextStory();
            }
            ((StoryItemView) progressBars.get(next)).start();
        } else {
            isComplete = true;
            if (storiesListener != null) {
                storiesListener.nextStory();
            }
        }
        isSkipStart = false;
    }
}
