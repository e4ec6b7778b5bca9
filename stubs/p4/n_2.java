// Stand-in for Firebase Sessions' settings cache under its R8 name (firebase-sessions is not
// served): it keeps the DataStore the settings are read from.
package p4;

import androidx.datastore.core.DataStore;

public final class n_2 {
    public final DataStore store;

    public n_2(DataStore store) {
        this.store = store;
    }
}
