package trace;

/**
 * Records named progress values of a trace.
 */
public interface TraceRecorder {
    void recordProgress(String name, long value);
}
