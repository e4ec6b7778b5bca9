package app.base;

/**
 * Superclass that FontSupport names. The code reaches nothing of it but its int constructor, so it
 * keeps only the value passed there.
 */
public class AlbumFiles {
    public final int value;

    public AlbumFiles(int value) {
        this.value = value;
    }
}
