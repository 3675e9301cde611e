package app.orders.ui;

import java.util.Set;
import la.m_2;

/**
 * Holds only the static set. Being abstract, it is never instantiated directly.
 */
public abstract class PaymentWarningCodes {
    public static final Set warningCodes = m_2.M0(
            new String[] { "PAYMENT_RATE_WARNING_UNACKNOWLEDGED", "PAYMENT_POSSIBLE_DUPLICATE" });
}
