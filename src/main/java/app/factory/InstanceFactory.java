package app.factory;

/**
 * Something made by a factory that reports its name.
 */
public interface InstanceFactory {
    String getName();
}
