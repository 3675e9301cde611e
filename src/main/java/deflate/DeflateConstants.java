package deflate;

import codec.ByteStrings;

import id.ByteBlock;

public abstract class DeflateConstants {

    public static final ByteBlock SYNC_FLUSH_TRAILER;

    static {
        // reading the field forces the byte class to initialize first
        ByteBlock empty = ByteBlock.EMPTY;
        // The hex value is decoded once and then shared as a single instance.
        SYNC_FLUSH_TRAILER = ByteStrings.decodeHex("000000ffff");
    }
}
