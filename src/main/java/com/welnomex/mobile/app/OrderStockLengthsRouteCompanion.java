/*
 * Returns OrderStockLengthsRoute's static $serializer.INSTANCE instead of building a new
 * serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class OrderStockLengthsRouteCompanion {
    public final KSerializer serializer() {
        return OrderStockLengthsRoute.$serializer.INSTANCE;
    }
}
