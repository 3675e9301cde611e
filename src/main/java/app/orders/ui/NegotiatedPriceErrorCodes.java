/*
 * Holds a fixed set of three order error-code strings about negotiated price and price terms,
 * shared as one static constant.
 */
package app.orders.ui;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class NegotiatedPriceErrorCodes {

    public static final Set codes = SetsKt.setOf(new String[]{"ORDER_NEGOTIATED_PRICE_FROZEN", "ORDER_PRICE_TERMS_CONFLICT", "ORDER_NEGOTIATED_PRICE_UNCONFIRMED"});
}
