/*
 * Wraps a DiskLruEditor so that closing the handle closes the editor, keeping the editor's
 * close-once behavior.
 */
package app.cache.disk;

public final class EditorHandle implements AutoCloseable {
    public final DiskLruEditor editor;

    public EditorHandle(DiskLruEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void close() {
        editor.close();
    }
}
