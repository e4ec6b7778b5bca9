/*
 * Carries one image's details for the duplicate finder and writes them into an Android Parcel. The
 * reading side comes from the shared CREATOR, so it must consume fields in the same order that
 * writeToParcel writes them.
 */
package com.lanbetec.photography.manager.android.FindDuplicate;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ImageItem implements Parcelable {
    public long dateAdded;
    public String folderPath;
    public int height;
    public boolean selected;
    public long size;
    public boolean duplicate;
    public int rank;
    public String resolution;
    public File file;
    public String name;

    public ImageItem() {
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Nine fields are written and file is not among them, so an item that crosses a Parcel
        // comes back without its File reference.
        out.writeLong(this.dateAdded);
        out.writeString(this.name);
        out.writeString(this.folderPath);
        out.writeByte((byte) (this.selected ? 1 : 0));
        out.writeInt(this.rank);
        out.writeString(this.resolution);
        out.writeInt(this.height);
        out.writeLong(this.size);
        out.writeByte((byte) (this.duplicate ? 1 : 0));

    }

    public static final Creator<ImageItem> CREATOR = new CreatorFactory(14);
}
