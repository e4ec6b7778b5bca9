package androidx.lifecycle;

/**
 * The LiveData parts that the app's copied post-value runnable reaches: the lock, the value posted
 * from another thread, the mark of no posted value, and setValue.
 */
public final class LiveDataAccess {
    private LiveDataAccess() {
    }

    public static Object lock(LiveData liveData) {
        return liveData.mDataLock;
    }

    public static Object pendingValue(LiveData liveData) {
        return liveData.mPendingData;
    }

    public static void clearPendingValue(LiveData liveData) {
        liveData.mPendingData = LiveData.NOT_SET;
    }

    public static void setValue(LiveData liveData, Object value) {
        liveData.setValue(value);
    }
}
