package com.google.firebase.perf.util;

/**
 * Stand-in for Firebase Performance's timer (the SDK is not served): measures the time since it
 * was made.
 */
public class Timer {
    public final long startNanos = System.nanoTime();
    /** The wall-clock time it was made, in microseconds. */
    public final long k = System.currentTimeMillis() * 1000L;

    /** Microseconds from this timer's start to end's start. */
    public long b(Timer end) {
        return (end.startNanos - startNanos) / 1000L;
    }

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
