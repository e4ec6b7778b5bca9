package animation;

/**
 * Receives the progress of a sticker animation from StickerAnimationListener.
 */
public interface AnimationCallback {
    void onStart();

    /** fraction runs from 0 to 1 over the animation. */
    void onUpdate(float fraction);

    /** Runs when the animation ends, and also when it is cancelled. */
    void onFinish();
}
