// Part of the Firebase Crashlytics stand-in (firebase-crashlytics is not served; see
// crash.ReportController): the folders crash data is kept in under one root: the root itself for
// markers such as app-exception markers, and the folders of reports not yet sent (open), of
// reports to send first and of native crash reports.
package persist;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FileStore {
    public final File reportsDir;
    public final File openDir;
    public final File priorityDir;
    public final File nativeDir;

    public FileStore(File root) {
        this.reportsDir = root;
        this.openDir = new File(root, "reports");
        this.priorityDir = new File(root, "priority-reports");
        this.nativeDir = new File(root, "native-reports");
    }

    /**
     * The files of a listing; a folder that could not be listed gives none.
     */
    public static List<File> toList(File[] files) {
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    }
}
