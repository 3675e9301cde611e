package app.orders.ui;

import app.flow.n1_2;

/** Three float states; {@code minimum} starts at negative infinity. */
public final class PaymentTotals {
    private static final ArcShape Companion = new ArcShape();
    public final n1_2 subtotal;
    public final n1_2 tax;
    public final n1_2 minimum;

    public PaymentTotals() {
        this.subtotal = new n1_2(0.0F);
        this.tax = new n1_2(0.0F);
        // Negative infinity lies below every finite float, so any finite value compares greater.
        this.minimum = new n1_2(Float.NEGATIVE_INFINITY);
    }
}
