package animation;

/**
 * Marks a listener that drives a sticker animation and reports it to an AnimationCallback.
 */
public interface AnimationListener {
}
