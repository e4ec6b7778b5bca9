/*
 * Describes one photo or video on top of Item, with duration, size, dimensions, orientation, MIME
 * type, album id and an extra path. It can cross a Parcel, where the constructor reads its fields
 * after Item's, in the same order that writeToParcel writes them. It also builds a Glide cache
 * signature from its MIME type, modified time and orientation.
 */
package com.lanbetec.photography.manager.android.Model;

import parcel.CreatorFactory;

import types.MediaType;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.MediaStoreSignature;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class Media extends Item {
    public String mPathOrg;
    public static final Creator<Media> CREATOR =
            new CreatorFactory(10);

    /**
     * Size and duration start at 0 until set. setSize here replaces mSize rather than adding to
     * it.
     */
    public long mDuration = 0;
    public int mWidth;
    public int mHeight;
    public int mOrientation;
    /**
     * New media default to PHOTO, and a Parcel carrying a null or empty type name also leaves this
     * default in place.
     */
    public MediaType mMediaType = MediaType.PHOTO;
    public String mMimeType;
    public long mSize = 0;
    public String mIdAlbum;

    public Media() {
    }

    public Media(Parcel in) {
        super(in);
        String mMediaTypeName = in.readString();
        // TextUtils.isEmpty is true for both null and empty strings, so valueOf is only called
        // with a non-empty name. An unknown name still throws.
        if (!TextUtils.isEmpty(mMediaTypeName))
            mMediaType = MediaType.valueOf(mMediaTypeName);
        mDuration = in.readLong();
        mSize = in.readLong();
        mIdAlbum = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
        mOrientation = in.readInt();
        mMimeType = in.readString();
        mPathOrg = in.readString();
    }

    public long getDuration() {
        return mDuration;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setPathOrg(String pathOrg) {
        this.mPathOrg = pathOrg;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setIdAlbum(String idAlbum) {
        this.mIdAlbum = idAlbum;
    }

    public MediaType getMediaType() {
        return mMediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mMediaType = mediaType;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setMimeType(String mimeType) {
        this.mMimeType = mimeType;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        if (mMediaType != null)
            dest.writeString(mMediaType.toString());
        dest.writeLong(mDuration);
        dest.writeLong(mSize);
        dest.writeString(mIdAlbum);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeInt(mOrientation);
        dest.writeString(mMimeType);
        dest.writeString(mPathOrg);
    }

    public String getIdAlbum() {
        return mIdAlbum;
    }

    public Key getKeyMediaSignature() {
        // The signature changes when the MIME type, the modified time in milliseconds or the
        // orientation changes, so Glide then treats the image as a new cache entry. Path and size
        // play no part.
        return new MediaStoreSignature(getMimeType(), getDateModified(),
                getOrientation());
    }

    public String getPathOrg() {
        return mPathOrg;
    }
}
