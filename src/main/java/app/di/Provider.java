/*
 * Marker interface: a ValueProvider with no members of its own.
 */
package app.di;

import app.provider.ValueProvider;

public interface Provider extends ValueProvider {
}
