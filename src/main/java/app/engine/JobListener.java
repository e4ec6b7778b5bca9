package app.engine;

/**
 * Told about a load job of the engine: its end, or the release of what it loaded.
 */
public interface JobListener {
}
