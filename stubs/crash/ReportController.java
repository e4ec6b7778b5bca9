// Stand-in for Firebase Crashlytics' report controller (firebase-crashlytics is not served; the
// code names it crash.ReportController): the crash data kept on this device and the tasks that
// tell when the user allowed sending it and when the stored reports were dealt with. There is no
// crash server, so nothing here sends a report.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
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

    /**
     * Logs an analytics event for each app exception marked since the last run and removes the
     * markers; with no analytics service here, the markers are only removed.
     */
    public static Task<Void> logAppExceptionEvents(ReportController controller) {
        for (File marker : FileStore.toList(controller.files.reportsDir.listFiles(reportFilter))) {
            marker.delete();
        }
        return Tasks.forResult(null);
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

        /**
         * Sends the stored reports (of one session, or all when sessionId is null). There is no
         * crash server, so they stay stored and the task finishes at once.
         */
        public Task<Void> sendReports(Executor executor, String sessionId) {
            return Tasks.forResult(null);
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
