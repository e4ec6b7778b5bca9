/*
 * Subclasses the video lifecycle callbacks without overriding any, so each one keeps its base
 * behaviour.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class VideoStateCallback extends VideoController.VideoLifecycleCallbacks {
}
