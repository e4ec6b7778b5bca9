package timing;

/**
 * A monotonic time source, in milliseconds.
 */
public interface Clock {
    long elapsedTime();
}
