/*
 * Pairs a name with a list of GalleryImageModel entries. getData returns the stored list itself,
 * so changes made to it show in this model.
 */
package com.lanbetec.photography.manager.android.Model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class GalleryStoryModel {
    private String name;
    private ArrayList<GalleryImageModel> data;

    public GalleryStoryModel(String name, ArrayList<GalleryImageModel> data) {
        this.name = name;
        this.data = data;
    }

    public ArrayList<GalleryImageModel> getData() {
        return this.data;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Replaces the stored reference; the given list is not copied.
     */
    public void setData(ArrayList<GalleryImageModel> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
