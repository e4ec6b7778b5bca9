/*
 * Hands Media3 a new, unopened EncryptedDataSource on each call, so every source keeps its own
 * stream and position.
 */
package app.crypto.media;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;

@OptIn(markerClass = UnstableApi.class)
public final class EncryptedDataSourceFactory implements DataSource.Factory {

    @Override
    public DataSource createDataSource() {
        return new EncryptedDataSource();
    }

}
