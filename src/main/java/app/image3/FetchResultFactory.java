/*
 * Builds a result from data already in memory, choosing by kind how to read it. Byte arrays and
 * ByteBuffers become a JointKind around a ConnectionTag that pairs a readable source with the
 * options' file system. Drawables become a Frame holding a painter. Every branch reports
 * DataSource.MEMORY.
 */
package app.image3;

import app.actions.UiHelpers2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import app.drawable.ScalableDrawable;

import app.image2.ImageOptions;

import app.image2.InternalInfo;

import app.image2.RequestDefaults;

import app.painter.Painters;

import app.shared.ComposeHelpers;

import app.size.PixelSize;

import app.size.Precision;

import java.nio.ByteBuffer;

import app.util.RowHolder;

import app.source.BufferMetadata;

import app.source.ConnectionTag;

import app.source.DataSource;

import app.disk.FetchScope;

public final class FetchResultFactory implements ResultProducer {
    /**
     * Sets the type data must have: 0 a byte[], 1 a ByteBuffer, anything else a Drawable. A
     * mismatch throws ClassCastException in produce.
     */
    public final int kind;
    public final Object data;
    public final InternalInfo options;

    public FetchResultFactory(Object obj, InternalInfo internalInfo, int kind) {
        this.kind = kind;
        this.data = obj;
        this.options = internalInfo;
    }

    @Override
    public final Object produce(FetchScope scope) {
        boolean rasterize = false;
        int kind = this.kind;
        Object obj = this.data;
        InternalInfo internalInfo = this.options;
        switch (kind) {
            // The array is written into a fresh id.h_2 buffer, and no metadata is attached.
            case 0:
                id.h_2 buffer = new id.h_2();
                buffer.write_2((byte[]) obj);
                id.o_2 fileSystem = internalInfo.fileSystem;
                return new JointKind(new ConnectionTag(buffer, fileSystem, null), null, DataSource.MEMORY);
            // The ByteBuffer is read through BufferSource and buffered by UiHelpers2.buffer, and
            // the buffer itself is kept as BufferMetadata.
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                id.e0_2 bufferedSource = UiHelpers2.buffer(new BufferSource(byteBuffer));
                id.o_2 bufferFileSystem = internalInfo.fileSystem;
                return new JointKind(new ConnectionTag(bufferedSource, bufferFileSystem, new BufferMetadata(byteBuffer)), null, DataSource.MEMORY);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config[] configs = RowHolder.BITMAP_CONFIGS;
                // Only VectorDrawable and ScalableDrawable are drawn to a bitmap; other drawables
                // are painted as they are. The rasterize flag reaches Frame in either case.
                if ((drawable instanceof VectorDrawable) || (drawable instanceof ScalableDrawable)) {
                    rasterize = true;
                }
                if (rasterize) {
                    // Uses the options' bitmap config, size, scale and the RequestDefaults.maxSize
                    // extra, and passes true when precision is INEXACT. The bitmap is then wrapped
                    // in a BitmapDrawable with the context's resources.
                    Bitmap bitmap = ComposeHelpers.toBitmap(drawable, ImageOptions.bitmapConfig(internalInfo), internalInfo.size, internalInfo.scale, (PixelSize) Painters.extra(internalInfo, RequestDefaults.maxSize), internalInfo.precision == Precision.INEXACT);
                    Resources resources = internalInfo.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                return new Frame(Painters.fromDrawable(drawable), rasterize, DataSource.MEMORY);
        }
    }
}
