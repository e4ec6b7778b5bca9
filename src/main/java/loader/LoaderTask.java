package loader;

/**
 * A task handed to d_2.e to be wrapped; the code names no member of it.
 */
public class LoaderTask {
}
