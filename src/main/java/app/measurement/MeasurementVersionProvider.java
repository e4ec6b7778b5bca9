/*
 * Shared singleton whose version method returns the SDK extension version reported for the
 * extension number Build.VERSION_CODES.S.
 */
package app.measurement;

public final class MeasurementVersionProvider {
    public static final MeasurementVersionProvider instance = new MeasurementVersionProvider();

    public final int version() {
        return android.os.ext.SdkExtensions.getExtensionVersion(android.os.Build.VERSION_CODES.S);
    }
}
