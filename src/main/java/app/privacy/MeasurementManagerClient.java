package app.privacy;

import android.adservices.measurement.MeasurementManager;

/**
 * The measurement client over the platform's MeasurementManager (API 33 with extension 5 and up).
 */
public final class MeasurementManagerClient extends MeasurementClient {
    public MeasurementManagerClient(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
