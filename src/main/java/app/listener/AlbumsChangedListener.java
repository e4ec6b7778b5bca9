package app.listener;

import java.util.ArrayList;

/**
 * Told when a task changed albums or media: the list holds the items that were moved, copied,
 * deleted or restored.
 */
public interface AlbumsChangedListener {
    void onAlbumsChanged(ArrayList items);
}
