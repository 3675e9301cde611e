/*
 * Tracks one editor on a DiskLruEntry. Closing it lowers the entry's editor count while holding
 * the cache lock. If the count reaches zero and the entry is flagged writable, the cache is asked
 * to remove the entry.
 */
package app.cache.disk;

public final class DiskLruEditor implements AutoCloseable {
    public final DiskLruCache cache;
    public final DiskLruEntry entry;
    public boolean closed;

    public DiskLruEditor(DiskLruCache cache, DiskLruEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        // The closed flag turns a second close into a no-op, so each editor lowers the count at
        // most once.
        if (!closed) {
            closed = true;
            DiskLruCache diskCache = cache;
            synchronized (diskCache.lock) {
                DiskLruEntry entry = this.entry;
                int newEditorCount = --entry.editorCount;
                if (newEditorCount == 0 && entry.writable) {
                    diskCache.removeEntry(entry);
                }
            }
        }

    }
}
