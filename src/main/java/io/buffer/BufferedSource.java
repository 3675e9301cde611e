/*
 * A source that exposes its Buffer and adds typed reads, peeking, skipping, requests for a given
 * number of bytes and copying into a BufferSink.
 */
package io.buffer;

public interface BufferedSource extends BufferSource {
    Buffer buffer();

    boolean exhausted();

    int read(byte[] sink, int offset, int byteCount);

    byte readByte();

    int readInt();

    long readLong();

    short readShort();

    PeekSource peek();

    boolean request(long byteCount);

    void skip(long byteCount);

    long readAll(BufferSink sink);

    void readTo(BufferSink sink, long byteCount);
}
