/*
 * Immutable holder of two int values fixed at construction.
 */
package app.dialog;

public final class IntPair {
    public final int first;
    public final int second;
    public IntPair(int i, int j) {
        this.first = i;
        this.second = j;
    }
}
