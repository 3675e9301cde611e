/*
 * A byte sink that takes byteCount bytes from a Buffer. close and flush are redeclared so that
 * they throw no checked exceptions.
 */
package io.buffer;

import java.io.Flushable;

public interface BufferSink extends AutoCloseable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    void write(Buffer buffer, long byteCount);
}
