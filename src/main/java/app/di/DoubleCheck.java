/*
 * Wraps a ValueProvider so that the first value it gets from the delegate is cached and returned
 * by every later get. The value lives in instance, which starts as the UNINITIALIZED sentinel. The
 * delegate is dropped once a value is stored.
 */
package app.di;

import app.lazy.LazyValue;
import app.provider.ValueProvider;

public final class DoubleCheck implements ValueProvider, LazyValue {
    /**
     * A unique sentinel is used rather than null, so a null from the delegate is cached like any
     * other result.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile ValueProvider delegate;

    public DoubleCheck(ValueProvider delegate) {
        this.delegate = delegate;
    }

    public static ValueProvider provider(Provider delegate) {
        if ((Object) delegate instanceof DoubleCheck) {
            return delegate;
        } else {
            return new DoubleCheck(delegate);
        }
    }

    @Override
    public Object get() {
        Object result = this.instance;

        // The first volatile read gives a lock-free fast path. The second read, inside the lock,
        // keeps two threads that both saw the sentinel from both calling the delegate.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    // A reentrant call made from inside delegate.get on this thread may already
                    // have stored a value. A different value means the recursion produced two
                    // results, and it is rejected.
                    Object currentInstance = this.instance;

                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". "
                                + "This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Clearing the delegate lets it, and what it references, be released, since
                    // the sentinel check stops it from being called again.
                    this.delegate = null;
                }
            }
        }

        return result;
    }
}
