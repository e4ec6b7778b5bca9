package app.measurement;

/**
 * Stateless singleton; state() queries the measurement library on every call and caches nothing
 * here.
 */
public final class MeasurementStateProvider {
    public static final MeasurementStateProvider instance = new MeasurementStateProvider();

    public final int state() {
        return com.google.android.gms.measurement.internal.a_2.k();
    }
}
