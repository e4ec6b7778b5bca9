/*
 * Contract for writing a data object into a file, guided by Options, returning a boolean result.
 */
package app.cache.option;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
