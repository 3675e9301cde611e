/*
 * A sink that exposes its Buffer and adds typed writes of bytes, shorts, ints, longs and arrays,
 * plus copying from a BufferSource.
 */
package io.buffer;

public interface BufferedSink extends BufferSink {
    Buffer buffer();

    void emitCompleteSegments();

    void write(byte[] source, int offset, int byteCount);

    long writeAll(BufferSource source);

    void writeByte(byte value);

    void writeFrom(BufferSource source, long byteCount);

    void writeInt(int value);

    void writeLong(long value);

    void writeShort(short value);

    /**
     * Always writes the whole array starting at offset 0; an empty array gives a zero-length
     * write.
     */
    static void writeAllBytes(BufferedSink sink, byte[] source) {
        sink.write(source, 0, source.length);
    }
}
