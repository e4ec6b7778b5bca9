package app.accessibility;

import app.gesture.TypedWrapper;

/**
 * The node provider used from API 26 on.
 */
public class NodeProviderApi26 extends NodeProvider {
    public NodeProviderApi26(TypedWrapper compat) {
        super(compat);
    }
}
