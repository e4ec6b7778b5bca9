/*
 * Describes an album of media on top of Item: a display list, ids, counts, pin time, total size
 * and an album number. It can cross a Parcel, where the constructor reads back exactly the fields
 * that writeToParcel writes, in the same order and after the Item and BaseItem fields.
 */
package com.lanbetec.photography.manager.android.Model;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Album extends Item {
    public static final Creator<Album> CREATOR =
            new CreatorFactory(7);

    public Album(Parcel in) {
        super(in);
        // Field initializers run after super(in) returns, so mNumber's -1 and the empty mIds list
        // are set first and then overwritten by these reads.
        this.mNumber = in.readInt();
        this.mAlbumDateModified = in.readLong();
        mIds = in.readArrayList(String.class.getClassLoader());
        mTimePinned = in.readLong();
        this.size = in.readLong();

    }

    /**
     * mDisplayMedias, photoCount and videoCount are not parceled, so a copy made from a Parcel
     * starts with an empty list and zero counts.
     */
    public ArrayList<Media> mDisplayMedias = new ArrayList<>();
    public ArrayList<String> mIds = new ArrayList<>();
    public long mAlbumDateModified;
    public long mTimePinned;
    /**
     * -1 is the value until a number is set through setNumber or read from a Parcel.
     */
    public int mNumber = -1;
    public int photoCount = 0;
    public int videoCount = 0;
    public long size = 0;
    public long getTimePinned() {
        return mTimePinned;
    }

    public void setTimePinned(long value) {
        mTimePinned = value;
    }

    public void setPath(String value) {
        super.setPath(value);
    }

    // Adds to the current size instead of replacing it.
    public void setSize(long size) {
        // For example, size 100 followed by setSize(50) gives 150, and setSize(0) leaves the total
        // unchanged.
        this.size = getSize() + size;
    }

    public long getSize() {
        return size;
    }

    public void setPhotoCount(int value) {
        this.photoCount = value;
    }

    public void setVideoCount(int value) {
        this.videoCount = value;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public Album() {
    }

    public String getPath() {
        return mPath;
    }

    public void setNumber(int value) {
        mNumber = value;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setAlbumDateModified(long value) {
        mAlbumDateModified = value;
    }

    public long getAlbumDateModified() {
        return mAlbumDateModified;
    }

    public void setIds(ArrayList<String> ids) {
        this.mIds = ids;
    }

    public ArrayList<String> getIds() {
        return mIds;
    }

    public void setDisplayMedias(ArrayList<Media> displayMedias) {
        this.mDisplayMedias = displayMedias;
    }

    public ArrayList<Media> getDisplayMedias() {
        return mDisplayMedias;
    }


    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(mNumber);
        dest.writeLong(mAlbumDateModified);
        dest.writeList(mIds);
        dest.writeLong(mTimePinned);
        dest.writeLong(this.size);
    }
}
