/*
 * Owns a SegmentBuffer and, for any mode other than 1, a raw Deflater that feeds it through a
 * DeflateSink. Mode 1 creates only the buffer and leaves deflater and stream null. close releases
 * the stream according to mode.
 */
package deflate;

import id.DeflateSink;
import id.RealSink;
import id.SegmentBuffer;

import java.io.Closeable;
import java.util.zip.Deflater;

public final class CompressingSink implements Closeable {
    public final int mode;

    public final boolean deflateStart;

    public final SegmentBuffer buffer;

    public Object deflater;

    public Closeable stream;

    public CompressingSink(boolean deflateStart, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.deflateStart = deflateStart;
                this.buffer = new SegmentBuffer();
                return;
            default:
                {
                    this.deflateStart = deflateStart;
                    SegmentBuffer target = this.buffer = new SegmentBuffer();
                    // Level -1 is Deflater's default compression level, and nowrap true yields raw
                    // deflate data with no zlib header or checksum.
                    Deflater compressor = new Deflater(-1, true);
                    this.deflater = compressor;
                    this.stream = new DeflateSink(target, compressor);
                    return;
                }
        }
    }

    @Override
    public final void close() {
        // Mode 0 closes its DeflateSink; the other branch skips a null stream and clears both
        // fields, so a repeated close does nothing.
        switch (this.mode) {
            case 0:
                ((DeflateSink) this.stream).close();
                return;
            default:
                RealSink sink = (RealSink) this.stream;
                if (sink != null) {
                    sink.close();
                }
                this.stream = null;
                this.deflater = null;
                return;
        }
    }
}
