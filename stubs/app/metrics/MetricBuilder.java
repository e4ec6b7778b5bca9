package app.metrics;

/**
 * Stand-in for a Firebase Performance trace metric (the SDK is not served): holds the measured
 * time in microseconds.
 */
public final class MetricBuilder {
    public long elapsedMicros;

    public void setElapsedTime(long micros) {
        this.elapsedMicros = micros;
    }
}
