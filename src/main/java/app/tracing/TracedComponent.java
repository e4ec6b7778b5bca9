package app.tracing;

/**
 * A component whose instance is made inside a trace section of the component's name.
 */
public final class TracedComponent {
    public final String name;
    public final InstanceFactory factory;

    public TracedComponent(String name, InstanceFactory factory) {
        this.name = name;
        this.factory = factory;
    }
}
