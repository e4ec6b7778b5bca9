/*
 * Callback interface that takes an event Bundle and an extra string.
 */
package app.events;

import android.os.Bundle;

public interface StateListener {
    void onEvent(Bundle event, String extra);
}
