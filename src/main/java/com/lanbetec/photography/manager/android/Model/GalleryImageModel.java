package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

/**
 * One image of a story, filled by Gson from the story's JSON list: the file path and the date text
 * shown under it.
 */
@Keep
public class GalleryImageModel {
    private String path;
    private String date;

    public GalleryImageModel() {
    }

    public GalleryImageModel(String path, String date) {
        this.path = path;
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }
}
