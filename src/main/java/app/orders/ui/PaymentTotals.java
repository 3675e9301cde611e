/*
 * Groups three mutable Compose float states; subtotal and tax start at zero.
 */
package app.orders.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

/** Three float states; {@code minimum} starts at negative infinity. */
public final class PaymentTotals {
    public final MutableFloatState subtotal;
    public final MutableFloatState tax;
    public final MutableFloatState minimum;

    public PaymentTotals() {
        this.subtotal = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
        this.tax = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
        // Negative infinity is less than every finite float, so this state starts below any real
        // amount.
        this.minimum = PrimitiveSnapshotStateKt.mutableFloatStateOf(Float.NEGATIVE_INFINITY);
    }
}
