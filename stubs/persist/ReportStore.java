// Part of the Firebase Crashlytics stand-in (firebase-crashlytics is not served; see
// crash.ReportController): the crash reports kept in fileStore's folders until they are sent.
package persist;

import java.io.File;
import java.util.List;

public final class ReportStore {
    public final FileStore fileStore;

    public ReportStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /**
     * Deletes each file, a folder with everything in it.
     */
    public static void deleteAll(List<File> files) {
        for (File file : files) {
            File[] children = file.listFiles();
            if (children != null) {
                deleteAll(FileStore.toList(children));
            }
            file.delete();
        }
    }
}
