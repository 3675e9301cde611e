/*
 * Stands for one cache key with two value slots, keeping a length, a clean file and a dirty file
 * for each slot, all worked out from the cache directory when the entry is built. newEditor hands
 * out a DiskLruEditor only when the entry is readable, has no current editor and is not writable,
 * and only after fileSystem.z has accepted every clean file. Otherwise it returns null, and if a
 * clean file fails that check it removes the entry first.
 */
package app.cache.disk;

import app.flow.v0_2;

import id.b0_2;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskLruEntry {
    public final DiskLruCache cache;
    public final long[] lengths;
    public final ArrayList<b0_2> cleanFiles;
    public final ArrayList<b0_2> dirtyFiles;
    public final String key;
    public int editorCount;
    public v0_2 currentEditor;
    public boolean readable;
    public boolean writable;

    public DiskLruEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.dirtyFiles = new ArrayList<>(2);
        this.cleanFiles = new ArrayList<>(2);
        // For key "abc" the loop builds "abc.0" and "abc.0.tmp", then "abc.1" and "abc.1.tmp".
        // setLength cuts the builder back to "abc." after each slot.
        StringBuilder sb = new StringBuilder(key).append('.');
        int truncateTo = sb.length();

        for (int i = 0; i < 2; i++) {
            sb.append(i);
            cleanFiles.add(this.cache.directory.e(sb.toString()));
            sb.append(".tmp");
            dirtyFiles.add(this.cache.directory.e(sb.toString()));
            sb.setLength(truncateTo);
        }
    }

    public final DiskLruEditor newEditor() {

        // Returns null when another editor is current, when the entry is flagged writable, or when
        // it is not yet readable.
        if (readable && currentEditor == null && !writable) {
            ArrayList<b0_2> files = cleanFiles;
            int size = files.size();
            int i = 0;

            while (true) {
                DiskLruCache diskCache = cache;
                if (i >= size) {
                    // Reached only once every clean file has passed. The count rises here, and
                    // DiskLruEditor.close lowers it again.
                    editorCount++;
                    DiskLruEditor editor = new DiskLruEditor(diskCache, this);
                    return editor;
                }

                b0_2 file = (b0_2) files.get(i);
                // The first clean file rejected by fileSystem.z causes removeEntry and ends the
                // scan, so later files are not checked.
                if (!diskCache.fileSystem.z(file)) {
                    try {
                        // removeEntry declares no checked exception; this keeps the IOException catch legal
                        if (false) {
                            throw (IOException) null;
                        }
                        cache.removeEntry(this);
                    } catch (IOException ignored) {
                    }

                    return null;
                }

                ++i;
            }
        } else {
            return null;
        }
    }
}
