package stories;

/**
 * What a StoriesProgressView tells its screen.
 */
public interface StoriesListener {
    /**
     * The current story's time ran out or it was skipped; after the last story the screen is
     * asked for one past the end.
     */
    void nextStory();

    /** The screen went back a story; on the first story it starts that one again. */
    void prevStory();
}
