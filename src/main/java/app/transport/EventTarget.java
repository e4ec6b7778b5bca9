package app.transport;

import app.priority.TaskPriority;

/**
 * Where an event goes: the backend that sends it and the priority it is sent with.
 */
public final class EventTarget {
    public final String backendName;
    public final TaskPriority priority;

    public EventTarget(String backendName, TaskPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    /**
     * The same backend at another priority.
     */
    public EventTarget withPriority(TaskPriority priority) {
        return new EventTarget(backendName, priority);
    }
}
