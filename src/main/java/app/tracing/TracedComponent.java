package app.tracing;

/**
 * A component whose instance is made inside a trace section named after it.
 */
public final class TracedComponent {
    public final InstanceFactory factory;

    public TracedComponent(InstanceFactory factory) {
        this.factory = factory;
    }
}
