package events;

import java.io.Serializable;

/**
 * Told of a failure by its code, with the throwable or other detail that came with it.
 */
public interface EventCallback {
    void onError(int errorCode, Serializable detail);
}
