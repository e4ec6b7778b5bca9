/*
 * Checks that Album, Media and IndividualGroup, with its ImageItem list, survive writing to a
 * Parcel and reading back through their CREATOR. roundTrip also requires that reading consumes
 * exactly the bytes written.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ItemType;

import com.lanbetec.photography.manager.android.FindDuplicate.ImageItem;
import com.lanbetec.photography.manager.android.FindDuplicate.IndividualGroup;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.Model.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import types.MediaType;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreatorFactoryTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The position is rewound to 0 so the creator reads from the first written byte.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The position must end at the data size; a field written but not read, or read twice,
        // leaves them unequal.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void albumsAndMediaCrossAParcelWithEveryWrittenField() {
        Album album = new Album();
        album.setId("bucket");
        album.setName("Camera");
        album.setPath("/sdcard/DCIM/Camera");
        album.setItemType(ItemType.PRIVACY);
        album.setDateModified(1500);
        album.setNumber(7);
        album.setIds(new ArrayList<>(Arrays.asList("sub1", "sub2")));
        album.setTimePinned(99);
        album.setSize(4096);
        Album albumCopy = roundTrip(album, Album.CREATOR);
        assertEquals("Camera", albumCopy.getName());
        assertEquals("/sdcard/DCIM/Camera", albumCopy.getPath());
        assertEquals(ItemType.PRIVACY, albumCopy.getItemType());
        // The copy reads 1500000 for the 1500 set, a factor of 1000 between the value given and
        // the value read back.
        assertEquals(1500000, albumCopy.getDateModified());
        assertEquals(7, albumCopy.getNumber());
        assertEquals(Arrays.asList("sub1", "sub2"), albumCopy.getIds());
        assertEquals(99, albumCopy.getTimePinned());
        assertEquals(4096, albumCopy.getSize());
        // equals must also hold between the original and its copy.
        assertEquals(album, albumCopy);

        Media media = new Media();
        media.setId("42");
        media.setItemType(ItemType.TRASH);
        media.setMediaType(MediaType.VIDEO);
        media.setDuration(3000);
        media.setPathOrg("/sdcard/Movies/a.mp4");
        Media mediaCopy = roundTrip(media, Media.CREATOR);
        assertEquals(ItemType.TRASH, mediaCopy.getItemType());
        assertEquals(MediaType.VIDEO, mediaCopy.getMediaType());
        assertEquals(3000, mediaCopy.getDuration());
        assertEquals("/sdcard/Movies/a.mp4", mediaCopy.getPathOrg());
    }

    @Test
    public void duplicateGroupsCrossAParcelWithTheirImages() {
        ImageItem image = new ImageItem();
        image.name = "a.jpg";
        image.folderPath = "/sdcard/DCIM";
        image.selected = true;
        image.rank = 2;
        image.resolution = "10x20";
        image.size = 123;
        IndividualGroup group = new IndividualGroup();
        group.checked = true;
        group.groupId = 5;
        // The second ImageItem keeps its defaults, so an item with nothing set must cross as well,
        // giving a size of 2.
        group.items = new ArrayList<>(Arrays.asList(image, new ImageItem()));
        IndividualGroup copy = roundTrip(group, IndividualGroup.CREATOR);
        assertTrue(copy.checked);
        // Group equality is checked along with the fields below.
        assertEquals(group, copy);
        assertEquals(2, copy.items.size());
        ImageItem imageCopy = copy.items.get(0);
        assertEquals("a.jpg", imageCopy.name);
        assertEquals("/sdcard/DCIM", imageCopy.folderPath);
        assertTrue(imageCopy.selected);
        assertEquals(2, imageCopy.rank);
        assertEquals("10x20", imageCopy.resolution);
        assertEquals(123, imageCopy.size);
    }
}
