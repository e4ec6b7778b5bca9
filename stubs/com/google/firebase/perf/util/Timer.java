package com.google.firebase.perf.util;

/**
 * Stand-in for Firebase Performance's timer (the SDK is not served): measures the time since it
 * was made.
 */
public class Timer {
    public final long startNanos = System.nanoTime();

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
