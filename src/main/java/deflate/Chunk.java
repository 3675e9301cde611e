/*
 * Pairs an integer kind with a byte payload; both are final.
 */
package deflate;

import id.ByteBlock;

public final class Chunk {

    public final int kind;

    public final ByteBlock payload;

    public Chunk(int kind, ByteBlock payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
