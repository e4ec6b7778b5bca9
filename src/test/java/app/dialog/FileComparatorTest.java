/*
 * Checks a comparator chosen by an integer mode against three kinds of input: folders in a
 * temporary directory, media3 cache spans and slow-motion segments. Each test sorts or compares
 * under one mode and asserts the resulting order; modes 0, 1, 2, 3, 5 and 6 are exercised.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

public class FileComparatorTest {
    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so
     * folder names never clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void privateAlbumsSortByNameIgnoringCaseEitherWay() throws Exception {
        File b = folder.newFolder("beta"), a = folder.newFolder("Alpha"), c = folder.newFolder("charlie");
        File[] files = {b, c, a};
        Arrays.sort(files, new FileComparator(1));
        assertArrayEquals(new File[]{a, b, c}, files);
        Arrays.sort(files, new FileComparator(2));
        assertArrayEquals(new File[]{c, b, a}, files);
        // A null first argument is expected to compare as equal rather than throw.
        assertEquals(0, new FileComparator(1).compare(null, a));
    }

    @Test
    public void privateAlbumsSortByChildCountAndPlainFilesCountNone() throws Exception {
        File big = folder.newFolder("big"), small = folder.newFolder("small");
        new File(big, "1.jpg").createNewFile();
        new File(big, "2.jpg").createNewFile();
        new File(small, "1.jpg").createNewFile();
        // The plain file has no children, so under both child-count orders it ranks as holding
        // none: last in mode 0, first in mode 3.
        File plain = folder.newFile("plain.jpg");
        File[] files = {small, plain, big};
        Arrays.sort(files, new FileComparator(0));
        assertArrayEquals(new File[]{big, small, plain}, files);
        Arrays.sort(files, new FileComparator(3));
        assertArrayEquals(new File[]{plain, small, big}, files);
    }

    @Test
    public void cacheSpansOrderByLastTouchThenPositionAndSegmentsByStart() {
        File file = new File("span");
        // CacheSpan arguments are key, position, length, last-touch timestamp and file; old and
        // sameTimeLater share timestamp 1 and differ only in position, 100 against 200.
        CacheSpan old = new CacheSpan("k", 100, 10, 1L, file);
        CacheSpan newer = new CacheSpan("k", 0, 10, 2L, file);
        CacheSpan sameTimeLater = new CacheSpan("k", 200, 10, 1L, file);
        FileComparator spans = new FileComparator(5);
        assertTrue(spans.compare(old, newer) < 0);
        assertTrue(spans.compare(old, sameTimeLater) < 0);
        FileComparator segments = new FileComparator(6);
        // Segment arguments are start ms, end ms and speed divisor; only the starts differ, 0
        // against 5.
        assertTrue(segments.compare(new SlowMotionData.Segment(0, 10, 2), new SlowMotionData.Segment(5, 10, 2)) < 0);
    }
}
