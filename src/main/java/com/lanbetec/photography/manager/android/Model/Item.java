/*
 * Adds an id, name, path and item type to BaseItem. Equality is based on the id, and Parcel
 * support appends these four fields after the BaseItem ones.
 */
package com.lanbetec.photography.manager.android.Model;

import parcel.CreatorFactory;

import app.model.ItemType;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class Item extends BaseItem {

    public static final Creator<Item> CREATOR =
            new CreatorFactory(9);

    public Item(Parcel in) {
        super(in);
        mId = in.readString();
        mName = in.readString();
        mPath = in.readString();
        // The type is written as its toString text and read back with valueOf, so both must
        // produce the same name. valueOf throws on an unknown name and on null.
        mItemType = ItemType.valueOf(in.readString());
    }

    public String mId;
    public String mName = "";
    public String mPath = "";
    public ItemType mItemType = ItemType.NORMAL;

    public Item() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Classes must match exactly, so an Album and a Media with the same id are not equal. Two
        // items whose ids are both null are equal.
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;

        return Objects.equals(getId(), item.getId());
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mPath);
        dest.writeString(mItemType.toString());
    }

    public void setItemType(ItemType itemType) {
        this.mItemType = itemType;
    }

    public ItemType getItemType() {
        return mItemType;
    }

}
