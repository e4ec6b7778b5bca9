/*
 * FileEncoder that also reports an encode type chosen from the Options.
 */
package app.cache.option;

public interface SizedFileEncoder extends FileEncoder {
    int getEncodeType(Options options);
}
