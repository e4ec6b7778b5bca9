/*
 * Shows one photo in a PhotoView inside a PullBackLayout. Pulling the layout to completion
 * finishes the activity with its exit transition, and tapping the photo flips the shared
 * SelectionState.isEnabled flag. GIF playback stops on pause and resumes on resume. onCreateView
 * builds the binding and reads the arguments, and then onViewCreated wires the listeners and loads
 * the image from the base class's media and mediaType.
 */
package app.folder;

import app.ads.AdManager;
import app.dialog.SelectionState;
import app.dialog.TouchListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.model.ItemType;
import widget.ControllerCallbacks;
import app.thumbnail.ThumbnailBuilder;
import app.thumbnail.ThumbnailManager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbetec.photography.manager.android.Activity.MediaViewerActivity;
import com.lanbetec.photography.manager.android.PhotoView.PhotoView;
import com.lanbetec.photography.manager.android.Utils.View.PullBackLayout;

import java.io.File;

public class PhotoFragment extends BaseMediaFragment
implements View.OnClickListener, ControllerCallbacks
{
  public AdManager binding;
  public int mode = 0;

  @Override
  public final void onPullStart()
  {
  }

  @Override
  public final void onPullComplete()
  {
    androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity());
  }

  @Override
  public final void onPullCancel()
  {
  }

  @Override
  public void onClick(View v)
  {
    // The flag is read before it is toggled. If it was on, a task is posted to the
    // MediaViewerActivity's UI thread, but only while the fragment is attached; if it was off,
    // refreshHostActivity runs. The flag flips in both cases.
    if (v.getId() == 2131362296) {
      if (SelectionState.isEnabled) {
        if (isAdded() && getActivity() != null) {
          MediaViewerActivity host = (MediaViewerActivity)requireActivity();
          host.runOnUiThread(new com.bumptech.glide.manager.p_2(1, host, false));
        }
      }
      else {
        refreshHostActivity();
      }
      SelectionState.isEnabled ^= true;
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(2131558523, container, false);
    // A missing photo view fails at once, with its resource name in the message.
    PhotoView photoView = (PhotoView)com.bumptech.glide.d_2.l(2131362296, view);
    if (photoView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362296)));
    }
    PullBackLayout layout = (PullBackLayout)view;
    // The binding holds the pull layout as both first and third and the photo view as second.
    binding = new AdManager(layout, photoView, layout, 10);
    readArguments(getArguments());
    return ((PullBackLayout)binding.first);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Only animated GIF drawables need pausing. Static images are left alone.
    Drawable drawable = ((PhotoView)binding.second).getDrawable();
    if ((drawable instanceof GifDrawable)) {
      ((GifDrawable)drawable).stop();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    Drawable drawable = ((PhotoView)binding.second).getDrawable();
    if ((drawable instanceof GifDrawable)) {
      ((GifDrawable)drawable).start();
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((PullBackLayout)binding.third).setPullUp(true);
    ((PullBackLayout)binding.third).setCallback(this);
    ((PhotoView)binding.second).setOnClickListener(this);
    ((PhotoView)binding.second).setOnTouchListener(new TouchListener(this, 8));

    ThumbnailManager glideRequest2 = (ThumbnailManager)com.bumptech.glide.Glide.with(this);

    // Private media is loaded from a File, everything else from its path
    Object data;
    if (mediaType == ItemType.PRIVACY) {
      data = new File(media.getPath());
    } else {
      data = media.getPath();
    }

    ((ThumbnailBuilder)glideRequest2.load(data)).into((PhotoView)binding.second);
  }
}
