/*
 * A BaseItem subtype with no fields of its own. Its Parcel constructor and writeToParcel simply
 * defer to BaseItem, so only the two times and the two header strings travel.
 */
package com.lanbetec.photography.manager.android.Model;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MediaHeader extends BaseItem {

    public static final Creator<MediaHeader> CREATOR =
            new CreatorFactory(11);

    public MediaHeader(Parcel in) {
        super(in);
    }

    public MediaHeader() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
