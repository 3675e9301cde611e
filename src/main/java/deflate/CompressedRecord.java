/*
 * Immutable record of an integer code, a long timeout and a byte payload; note the constructor
 * takes timeout before payload.
 */
package deflate;

import id.ByteBlock;

public final class CompressedRecord {

    public final int code;

    public final ByteBlock payload;

    public final long timeout;

    public CompressedRecord(int code, long timeout, ByteBlock payload) {
        this.code = code;
        this.payload = payload;
        this.timeout = timeout;
    }
}
