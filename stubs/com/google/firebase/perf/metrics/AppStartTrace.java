package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

/**
 * Stand-in for Firebase Performance's app start trace (the SDK is not served): s is when the
 * first activity was created, B is set when the app started too late to be measured.
 */
public class AppStartTrace {
    public Timer s;
    public boolean B;
}
