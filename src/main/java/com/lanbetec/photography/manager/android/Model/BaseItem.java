/*
 * Base for gallery items and headers. It holds modified and taken times plus two header strings,
 * and writes them to a Parcel in the same order the Parcel constructor reads them. Subclasses add
 * their own fields after these.
 */
package com.lanbetec.photography.manager.android.Model;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class BaseItem implements Parcelable {

    public static final Creator<BaseItem> CREATOR =
            new CreatorFactory(8);

    public BaseItem(Parcel in) {
        mDateModified = in.readLong();
        mDateTaken = in.readLong();
        mHeaderDisplay = in.readString();
        mHeader = in.readString();
    }

    public long mDateModified = 0;
    public long mDateTaken = 0;
    public String mHeaderDisplay;

    public String mHeader;

    public BaseItem() {
    }

    // Stored in seconds, returned in milliseconds.
    public long getDateModified() {
        // For example, a stored 5 returns 5000.
        return mDateModified * 1000;
    }

    public void setDateModified(long dateModified) {
        this.mDateModified = dateModified;
    }

    public long getDateTaken() {
        // A zero mDateTaken falls back to the modified time in milliseconds. A non-zero value is
        // returned as stored, with no conversion.
        return mDateTaken == 0 ? getDateModified() : mDateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.mDateTaken = dateTaken;
    }

    public void setHeaderDisplay(String headerDisplay) {
        this.mHeaderDisplay = headerDisplay;
    }

    public String getHeaderDisplay() {
        return mHeaderDisplay;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        this.mHeader = header;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        // The Parcel gets the raw seconds value, not the millisecond result of getDateModified.
        dest.writeLong(mDateModified);
        dest.writeLong(mDateTaken);
        dest.writeString(this.mHeaderDisplay);
        dest.writeString(this.mHeader);
    }
}
