/*
 * Recreates parceled model objects for one kind fixed at construction. createFromParcel and
 * newArray switch on that same kind, so one instance yields matching element and array types. Five
 * kinds delegate to each model's Parcel constructor. Kind 14 and the default fill an ImageItem or
 * an IndividualGroup field by field here, and the group's items are read back through
 * ImageItem.CREATOR.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.BaseItem;
import com.lanbetec.photography.manager.android.Model.Item;
import com.lanbetec.photography.manager.android.Model.Media;
import com.lanbetec.photography.manager.android.Model.MediaHeader;

/**
 * The CREATOR of each parcelable model, chosen by kind: 7 Album, 8 BaseItem, 9 Item, 10 Media,
 * 11 MediaHeader, 14 ImageItem and any other kind IndividualGroup. Each reads the fields in the
 * order the class's writeToParcel wrote them.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 7:
                return new Album(in);
            case 8:
                return new BaseItem(in);
            case 9:
                return new Item(in);
            case 10:
                return new Media(in);
            case 11:
                return new MediaHeader(in);
            // A Parcel carries no field names, so reads must follow the write order exactly;
            // reading name before dateAdded, for example, would consume the long's bytes as text
            // and shift every later field.
            case 14: {
                ImageItem item = new ImageItem();
                item.dateAdded = in.readLong();
                item.name = in.readString();
                item.folderPath = in.readString();
                // Booleans travel as one byte, and any nonzero byte reads as true.
                item.selected = in.readByte() != 0;
                item.rank = in.readInt();
                item.resolution = in.readString();
                item.height = in.readInt();
                item.size = in.readLong();
                item.duplicate = in.readByte() != 0;
                return item;
            }
            // Every kind not listed above lands here, not only one, so any kind other than 7 to 11
            // and 14 reads an IndividualGroup.
            default: {
                IndividualGroup group = new IndividualGroup();
                group.checked = in.readByte() != 0;
                group.groupId = in.readInt();
                // Reads a length-prefixed list whose elements are each built by ImageItem.CREATOR.
                group.items = in.createTypedArrayList(ImageItem.CREATOR);
                return group;
            }
        }
    }

    /**
     * Keeps the same cases as createFromParcel, so an array holds the type being read; size is the
     * count the Parcel reports.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new Album[size];
            case 8:
                return new BaseItem[size];
            case 9:
                return new Item[size];
            case 10:
                return new Media[size];
            case 11:
                return new MediaHeader[size];
            case 14:
                return new ImageItem[size];
            default:
                return new IndividualGroup[size];
        }
    }
}
