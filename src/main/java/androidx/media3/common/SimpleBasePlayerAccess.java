package androidx.media3.common;

/**
 * The protected player state that the app's copied listener event reads.
 */
public final class SimpleBasePlayerAccess {
    /**
     * Tells the listener that the state's timeline changed for the given reason.
     */
    public static void onTimelineChanged(Object state, int reason, Player.Listener listener) {
        listener.onTimelineChanged(((SimpleBasePlayer.State) state).timeline, reason);
    }
}
