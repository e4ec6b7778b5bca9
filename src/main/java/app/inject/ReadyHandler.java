package app.inject;

import app.provider.ValueProvider;

/**
 * Told once a deferred dependency becomes available, with the provider that hands it out.
 */
public interface ReadyHandler {
    void handle(ValueProvider provider);
}
