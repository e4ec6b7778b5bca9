package app.logging;

/**
 * Why events were dropped instead of sent; code is the number stored for it.
 */
public enum DropReason {
    INVALID_PAYLOD(5);

    public final int code;

    DropReason(int code) {
        this.code = code;
    }
}
