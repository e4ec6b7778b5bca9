package app.privacy;

import android.adservices.measurement.MeasurementManager;

/**
 * Stand-in for the privacy sandbox's measurement client of API 31/32 (androidx.privacysandbox is
 * not served): wraps the platform MeasurementManager. It becomes a MeasurementClient once that
 * class (on the app's reference cycles) is in the build.
 */
public final class MeasurementClientImpl {
    public final MeasurementManager measurementManager;

    public MeasurementClientImpl(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }
}
