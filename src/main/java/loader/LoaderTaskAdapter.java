/*
 * Holds the LoaderTask given at construction in a final field.
 */
package loader;

/**
 * Wraps a LoaderTask.
 */
public final class LoaderTaskAdapter {
    public final LoaderTask task;

    public LoaderTaskAdapter(LoaderTask task) {
        this.task = task;
    }
}
