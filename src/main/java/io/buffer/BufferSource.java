/*
 * A byte source that reads at most byteCount bytes into a Buffer and returns a long count.
 */
package io.buffer;

public interface BufferSource extends AutoCloseable {
    long readAtMostTo(Buffer buffer, long byteCount);
}
