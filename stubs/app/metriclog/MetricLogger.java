package app.metriclog;

import android.util.Log;

import app.metrics.MetricBuilder;

/**
 * Stand-in for Firebase Performance's metric upload (the SDK and its server are not available):
 * writes the metric to the debug log.
 */
public final class MetricLogger {
    private MetricLogger() {
    }

    public static void logMetric(MetricBuilder metric) {
        Log.d("FirebasePerformance", "metric: " + metric.elapsedMicros + " us");
    }
}
