package app.passcode;

import app.cache.AlbumCache;

/**
 * Input state of a PassCodeView: the digits typed so far (pending), their count, whether the
 * error shake is running, and the holder (cache) that links the state to its view.
 */
public final class PassCodeState {
    public final StringBuilder pending = new StringBuilder();
    public int inputCount;
    public boolean animating;
    public AlbumCache cache;
}
