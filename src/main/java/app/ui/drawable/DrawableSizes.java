package app.ui.drawable;

import app.actions.UiHelpers2;

import android.graphics.drawable.Drawable;

import app.orders.api.JsonDescriptorFactory;

import kotlin.LazyThreadSafetyMode;

public abstract class DrawableSizes {

    /**
     * NONE mode takes no lock, so the first access to this lazy value is expected from a single
     * thread.
     */
    public static final Object placeholder = UiHelpers2.lazy(LazyThreadSafetyMode.NONE, new JsonDescriptorFactory(11));

    // Packs width into the high 32 bits and height into the low 32 bits as raw float bits.
    public static final long packedSize(Drawable drawable) {
        // Android reports -1 for a drawable with no intrinsic size; either negative dimension
        // makes the whole size unspecified.
        if (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) {
            // Both halves NaN: the size is unspecified.
            return 9205357640488583168L;
        }
        float width = (float) drawable.getIntrinsicWidth();
        float height = (float) drawable.getIntrinsicHeight();
        // The mask keeps height to the low 32 bits so a sign-extended value cannot overwrite the
        // width half.
        return (((long) Float.floatToRawIntBits(height)) & 4294967295L) | (((long) Float.floatToRawIntBits(width)) << 32);
    }
}
