/*
 * Holds one AdManager reference, fixed at construction.
 */
package app.dialog;

import app.manager.AdManager;

public final class ManagerHolder {
    public final AdManager manager;

    public ManagerHolder(AdManager manager) {
        this.manager = manager;
    }
}
