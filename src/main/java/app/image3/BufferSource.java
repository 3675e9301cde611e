/*
 * Exposes a ByteBuffer as an id.k0_2 source; close does nothing.
 */
package app.image3;

import id.k0_2;

import id.m0_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferSource implements k0_2 {
    public final ByteBuffer buffer;
    public final int limit;

    /**
     * Slicing starts reads at the caller's current position and stops after its remaining bytes,
     * and reads move only the slice's own position.
     */
    public BufferSource(ByteBuffer byteBuffer) {
        ByteBuffer byteBufferSlice = byteBuffer.slice();
        this.buffer = byteBufferSlice;
        this.limit = byteBufferSlice.capacity();
    }

    @Override
    public final void close() {
    }

    /**
     * Returns -1 once position reaches limit. Otherwise it narrows the slice's limit to at most
     * byteCount bytes ahead and returns what sink.write reports. Example: 100 bytes, position 90,
     * byteCount 20 gives end 110, capped to 100, so 10 bytes go to sink.
     */
    @Override
    public final long L(long byteCount, id.h_2 sink) {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.position() == this.limit) {
            return -1L;
        }
        int end = (int) (byteBuffer.position() + byteCount);
        int limit = this.limit;
        if (end > limit) {
            end = limit;
        }
        ((Buffer) byteBuffer).limit(end);
        return sink.write(byteBuffer);
    }

    @Override
    public final m0_2 d() {
        return m0_2.d;
    }
}
