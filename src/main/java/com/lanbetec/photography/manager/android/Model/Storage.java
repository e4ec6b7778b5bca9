package com.lanbetec.photography.manager.android.Model;

/**
 * A storage volume the user can pick: the title shown in the spinner and its root path.
 */
public class Storage {

    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
