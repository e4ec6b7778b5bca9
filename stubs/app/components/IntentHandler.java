// Part of the Firebase Cloud Messaging stand-in (firebase-messaging is not served): the service
// side that is told when the work started for an intent has finished with it.
package app.components;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
