package com.lanbetec.photography.manager.android.Model;

import java.util.Objects;

/**
 * Glide model for a video's small thumbnail frame. The MediaStore id identifies it; the frame is read from the
 * path.
 */
public class ModelThumbnailVideo {
    public final String id;
    public final String path;

    public ModelThumbnailVideo(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelThumbnailVideo && Objects.equals(id, ((ModelThumbnailVideo) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
