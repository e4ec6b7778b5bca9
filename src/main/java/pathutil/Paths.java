package pathutil;

import java.util.ArrayDeque;
import java.util.Deque;

import pathio.Buffer;
import pathio.Bytes;
import pathio.FilePath;

/**
 * Builds paths from text.
 */
public final class Paths {
    public static final Bytes SLASH = new Bytes("/");

    /**
     * The buffer's text as a path. With normalize, empty and "." segments are dropped and ".."
     * removes the segment before it, unless there is none to remove: "a/./b/../c" gives "a/c".
     */
    public static FilePath toPath(Buffer buffer, boolean normalize) {
        String text = buffer.text.toString();
        if (!normalize) {
            return new FilePath(text);
        }
        String slash = SLASH.utf8();
        boolean absolute = text.startsWith(slash);
        Deque<String> segments = new ArrayDeque<>();
        for (String segment : text.split(slash)) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..") && !segments.isEmpty() && !segments.peekLast().equals("..")) {
                segments.removeLast();
            } else if (!(segment.equals("..") && absolute)) {
                segments.addLast(segment);
            }
        }
        String joined = String.join(slash, segments);
        return new FilePath(absolute ? slash + joined : joined.isEmpty() ? "." : joined);
    }
}
