/*
 * Produces a Frame for an in-memory bitmap. Each produce call wraps the bitmap in a new
 * BitmapPainter, with false as the flag and DataSource.MEMORY as the source.
 */
package app.image3;

import android.graphics.Bitmap;

import app.disk.FetchScope;

import app.painter.BitmapPainter;

import app.source.DataSource;

public final class BitmapResult implements ResultProducer {
    public final Bitmap bitmap;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object produce(FetchScope scope) {
        return new Frame(new BitmapPainter(bitmap), false, DataSource.MEMORY);
    }
}
