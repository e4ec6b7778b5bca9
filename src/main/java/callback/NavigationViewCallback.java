package callback;

/**
 * Type of the NavigationView holder; the code calls no member through it.
 */
public interface NavigationViewCallback {
}
