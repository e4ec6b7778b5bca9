/*
 * Runs DiffUtil over two lists of Media through MediaDiffCallback (third argument 0) and records
 * each dispatched update as a short string. The single test swaps "a" and "b" and replaces "c"
 * with "d", and expects the exact update sequence, showing that items are matched by id.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.lanbetec.photography.manager.android.Model.Media;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaDiffCallbackTest {
    private static Media media(String id) {
        Media media = new Media();
        media.setId(id);
        return media;
    }

    /**
     * Only positions are recorded: counts and payloads are dropped, and the strings keep the order
     * in which DiffUtil dispatches them to the ListUpdateCallback.
     */
    private static List<String> diff(ArrayList oldList, ArrayList newList) {
        List<String> updates = new ArrayList<>();
        DiffUtil.calculateDiff(new MediaDiffCallback(oldList, newList, 0)).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                updates.add("insert " + position);
            }

            @Override
            public void onRemoved(int position, int count) {
                updates.add("remove " + position);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                updates.add("move " + fromPosition + ">" + toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                updates.add("change " + position);
            }
        });
        return updates;
    }

    @Test
    public void mediaAreMatchedByIdAndRedrawnWhenMoved() {
        ArrayList oldList = new ArrayList(Arrays.asList(media("a"), media("b"), media("c")));
        ArrayList newList = new ArrayList(Arrays.asList(media("b"), media("a"), media("d")));

        List<String> updates = diff(oldList, newList);

        // "c" goes and "d" comes; "a" keeps its identity through the move but, having moved,
        // counts as changed, and so does "b".
        assertEquals(List.of("remove 2", "insert 2", "change 1", "move 0>1", "change 1"), updates);
    }
}
