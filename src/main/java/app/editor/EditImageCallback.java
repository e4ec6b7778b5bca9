package app.editor;

/**
 * The photo editor screen, as the editor dialogs hand their result back to it.
 */
public interface EditImageCallback {
}
