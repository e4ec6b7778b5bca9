package app.billing;

import app.cache.AlbumCache;

/**
 * Starts the parameters of a purchase flow: newBuilder gives the builder that takes the list of
 * product parameters (productParamsList) and makes the flow parameters (buildFlowParams).
 */
public final class FlowParams {
    /** The builder's kind in AlbumCache. */
    public static final int BUILDER = 13;

    private FlowParams() {
    }

    public static AlbumCache newBuilder() {
        return new AlbumCache(BUILDER, false);
    }
}
