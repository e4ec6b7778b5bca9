package com.lanbetec.photography.manager.android.Model;

import java.util.Objects;

/**
 * Glide model for a video's full-screen frame. The MediaStore id identifies it; the frame is read from the
 * path.
 */
public class ModelThumbnailVideoLarge {
    public final String id;
    public final String path;

    public ModelThumbnailVideoLarge(String id, String path) {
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
        return o instanceof ModelThumbnailVideoLarge && Objects.equals(id, ((ModelThumbnailVideoLarge) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
