package app.content;

import app.wrapper.MultiTypeWrapper;

/**
 * A piece of content handed to a view (androidx.core's ContentInfoCompat): compat holds the
 * platform's ContentInfo.
 */
public final class ContentPayload {
    public final MultiTypeWrapper compat;

    public ContentPayload(MultiTypeWrapper compat) {
        this.compat = compat;
    }
}
