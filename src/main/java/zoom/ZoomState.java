package zoom;

/**
 * The zoom state handed to d_2.o; the code names no member of it.
 */
public class ZoomState {
}
