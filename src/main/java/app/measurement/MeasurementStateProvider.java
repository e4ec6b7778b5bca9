/*
 * Shared singleton whose state method returns the device's SDK extension version for the ad
 * services extension.
 */
package app.measurement;

public final class MeasurementStateProvider {
    public static final MeasurementStateProvider instance = new MeasurementStateProvider();

    public final int state() {
        return android.os.ext.SdkExtensions.getExtensionVersion(android.os.ext.SdkExtensions.AD_SERVICES);
    }
}
