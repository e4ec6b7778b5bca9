/*
 * Three states, declared in ordinal order: LOADING, CLICKED, UNCLICKED.
 */
package app.dialog;

public enum ButtonState {
    LOADING,
    CLICKED,
    UNCLICKED
}
