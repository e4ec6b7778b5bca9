package app.components;

/**
 * The container a component is made from: it hands out the instance registered for a type.
 */
public interface DialogBinding {
    <T> T get(Class<T> type);
}
