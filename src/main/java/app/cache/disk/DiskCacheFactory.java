/*
 * Pairs a file system with a DiskLruCache that is built on that same file system, using the given
 * size limit and directory.
 */
package app.cache.disk;

import id.b0_2;
import id.o_2;

public final class DiskCacheFactory {
    public final o_2 fileSystem;
    public final DiskLruCache cache;

    public DiskCacheFactory(long maxSize, o_2 fileSystem, b0_2 directory) {
        this.fileSystem = fileSystem;
        this.cache = new DiskLruCache(maxSize, fileSystem, directory);
    }
}
