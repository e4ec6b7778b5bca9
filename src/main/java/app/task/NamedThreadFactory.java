/*
 * Thread factory whose mode is fixed by the constructor used. The no-argument form names threads
 * arch_disk_io_0, arch_disk_io_1 and so on from its own AtomicInteger. The AtomicLong form wraps
 * each task in RunnableWrapper and numbers threads from the counter it was given.
 */
package app.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.common.RunnableWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    /**
     * counter is an AtomicInteger for kind 0 and an AtomicLong for kind 1. newThread casts it
     * according to kind, so the two must stay matched.
     */
    public final Number counter;

    public NamedThreadFactory() {
        this.kind = 0;
        this.counter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0: {
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + ((AtomicInteger) counter).getAndIncrement());
                return thread;
            }
            default: {
                Thread thread = Executors.defaultThreadFactory().newThread(new RunnableWrapper(runnable));
                thread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) counter).getAndIncrement());
                return thread;
            }
        }
    }

    public NamedThreadFactory(AtomicLong counter) {
        this.kind = 1;
        this.counter = counter;
    }
}
