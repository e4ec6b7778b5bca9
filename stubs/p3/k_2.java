// Stand-in for the part of Firebase Crashlytics that sends the reports cached on the device, under
// its R8 name (firebase-crashlytics is not served): e is the controller whose reports it sends.
package p3;

import crash.ReportController;

public final class k_2 {
    public final ReportController e;

    public k_2(ReportController controller) {
        this.e = controller;
    }
}
