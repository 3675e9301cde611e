/*
 * Holds a fixed set of two payment warning code strings in a static field.
 */
package app.orders.ui;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class PaymentWarningCodes {
    public static final Set warningCodes = SetsKt.setOf(
            new String[] { "PAYMENT_RATE_WARNING_UNACKNOWLEDGED", "PAYMENT_POSSIBLE_DUPLICATE" });
}
