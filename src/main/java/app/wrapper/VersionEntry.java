package app.wrapper;

/**
 * One entry of the library and platform versions an app reports: a name and its value.
 */
public final class VersionEntry {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
