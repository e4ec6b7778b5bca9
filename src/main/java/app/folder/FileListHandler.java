/*
 * Feeds confirmed file selections and album changes back to a HideMediaListFragment. On
 * confirmation, each file's absolute path is converted through a helper using the fragment's
 * activity, and all results go to a single second helper call. Any album change reloads the
 * fragment.
 */
package app.folder;

import app.listener.AlbumsChangedListener;
import app.listener.ConfirmListener;

import java.io.File;
import java.util.ArrayList;

public final class FileListHandler implements ConfirmListener, AlbumsChangedListener {

    public final HideMediaListFragment folderFragment;

    public FileListHandler(HideMediaListFragment folderFragment) {
        this.folderFragment = folderFragment;
    }

    @Override
    public void onConfirmed(ArrayList arrayList) {
        HideMediaListFragment folderFragment = this.folderFragment;
        ArrayList arrayList2 = new ArrayList<>();
        // Elements are cast to File, so a list holding anything else fails with
        // ClassCastException.
        for (File file : (ArrayList<File>) arrayList) {
            arrayList2.add(com.bumptech.glide.d_2.j(folderFragment.getActivity(), file.getAbsolutePath()));
        }
        com.bumptech.glide.d_2.z(folderFragment.getActivity(), arrayList2);
    }

    @Override
    public void onAlbumsChanged(ArrayList arrayList) {
        this.folderFragment.reload();
    }
}
