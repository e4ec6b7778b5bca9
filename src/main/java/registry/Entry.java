package registry;

/**
 * One registered conversion: from values of fromClass it makes values of toClass.
 */
public final class Entry {
    public final Class<?> fromClass;
    public final Class<?> toClass;

    public Entry(Class<?> fromClass, Class<?> toClass) {
        this.fromClass = fromClass;
        this.toClass = toClass;
    }
}
