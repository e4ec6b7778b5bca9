/*
 * Base for the media viewer's per-item fragments. readArguments sets the media and its item type
 * from the fragment arguments, and refreshHostActivity posts a task to the UI thread of the
 * hosting MediaViewerActivity.
 */
package app.folder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.p_2;
import com.lanbetec.photography.manager.android.Activity.MediaViewerActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import app.model.ItemType;

public abstract class BaseMediaFragment extends Fragment {

    public Media media;
    public ItemType mediaType;

    public final void readArguments(Bundle arguments) {
        if (arguments != null) {
            media = arguments.getParcelable("arg_media");
            Album fromArg = arguments.getParcelable("arg_album");

            mediaType = media.getItemType();
        }
    }

    public final void refreshHostActivity() {
        // This is skipped while the fragment is detached, because requireActivity would throw and
        // the cast assumes a MediaViewerActivity host.
        if (isAdded() && getActivity() != null) {
            MediaViewerActivity mediaViewerActivity = (MediaViewerActivity) requireActivity();
            mediaViewerActivity.runOnUiThread(new p_2(1, mediaViewerActivity, true));
        }
    }
}
