package app.priority;

/**
 * How urgently an event's transport should send it, in the order the event store loads them.
 */
public enum TaskPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
