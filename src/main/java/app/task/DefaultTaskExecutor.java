/*
 * Holds a four-thread pool for background work, with threads from NamedThreadFactory, and a
 * main-thread Handler that TaskExecutor creates lazily under lock. createHandler builds a Handler
 * for a looper. Below API 28 it tries the three-argument constructor with async set to true.
 */
package app.task;

import app.handler.HandlerFactory;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends com.bumptech.glide.c_2 {
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory());
    /**
     * volatile lets readers see the handler without taking lock once another thread has set it.
     */
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the handler comes from HandlerFactory.
            return HandlerFactory.create(looper);
        }
        // Below API 28 the asynchronous Handler constructor is only reachable through reflection.
        try {
            Class[] parameterTypes = {Looper.class, Handler.Callback.class, Boolean.TYPE};
            return (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(looper, null, true);
        } catch (IllegalAccessException ignored) {
        } catch (InstantiationException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException invocationTargetException) {
            return new Handler(looper);
        }
        // The three ignored reflection errors reach this line, and InvocationTargetException
        // returns the same plain Handler above, so any reflection failure still yields a handler
        // for the looper.
        return new Handler(looper);
    }
}
