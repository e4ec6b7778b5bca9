package app.content;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentPayload: the optional link, flags and extras, then the payload itself.
 */
public interface ContentBuilder {
    ContentPayload buildContent();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
