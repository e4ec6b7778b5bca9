package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Firebase Performance's trace counter (the SDK is not served): its name (k) and
 * count (l).
 */
public final class Counter {
    public final String k;
    public final AtomicLong l = new AtomicLong();

    public Counter(String name) {
        this.k = name;
    }
}
