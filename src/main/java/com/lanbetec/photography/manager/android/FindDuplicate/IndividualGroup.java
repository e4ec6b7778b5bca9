/*
 * Groups ImageItem objects under a numeric id for the duplicate finder, with a checked flag, and
 * can be sent through a Parcel. A group's identity is its groupId alone.
 */
package com.lanbetec.photography.manager.android.FindDuplicate;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class IndividualGroup implements Parcelable {
    public ArrayList<ImageItem> items;
    public boolean checked;
    public int groupId;

    public IndividualGroup() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            IndividualGroup that = (IndividualGroup) o;
            // Only groupId decides equality, so two groups with different items or checked states
            // are still equal.
            return this.groupId == that.groupId;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals: for groupId 5, Objects.hash gives 31 + 5 = 36.
        return Objects.hash(new Object[]{this.groupId});
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeByte((byte) (this.checked ? 1 : 0));
        out.writeInt(this.groupId);
        // writeTypedList writes each ImageItem through its own writeToParcel, after the flag and
        // the id.
        out.writeTypedList(this.items);
    }

    public static final Creator<IndividualGroup> CREATOR = new CreatorFactory(15);
}
