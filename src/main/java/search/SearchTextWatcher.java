/*
 * A listener contract of two callbacks that take no arguments and return nothing.
 */
package search;

public interface SearchTextWatcher {
    void a();

    void b();
}
