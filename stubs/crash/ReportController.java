// Stand-in for Firebase Crashlytics' report controller (firebase-crashlytics is not served; the
// code names it crash.ReportController): the crash data kept on this device and the tasks that
// tell when the user allowed sending it and when the stored reports were dealt with. There is no
// crash server, so nothing here sends a report.
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FilenameFilter;
import java.util.concurrent.Executor;

import persist.FileStore;
import persist.ReportStore;

public final class ReportController {
    /** The markers left for app exceptions that were logged. */
    public static final FilenameFilter reportFilter = (dir, name) -> name.startsWith(".ae");

    public final DataCollection dataCollection = new DataCollection();
    public final FileStore files;
    public final Reports reports;
    /** Completes once the stored reports were sent or deleted. */
    public final TaskCompletionSource<Void> reportsHandled = new TaskCompletionSource<>();
    public final Workers workers;

    public ReportController(FileStore files, ReportStore store, Executor executor) {
        this.files = files;
        this.reports = new Reports(store);
        this.workers = new Workers(executor);
    }

    /** Whether the user let crash data be collected: tokenTask completes once they did. */
    public static final class DataCollection {
        public final TaskCompletionSource<Void> tokenTask = new TaskCompletionSource<>();
    }

    /** The reports kept until they are sent. */
    public static final class Reports {
        public final ReportStore store;

        public Reports(ReportStore store) {
            this.store = store;
        }
    }

    /** Where the controller's background work runs. */
    public static final class Workers {
        public final Executor executor;

        public Workers(Executor executor) {
            this.executor = executor;
        }
    }
}
