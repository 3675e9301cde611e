/*
 * Returns OrderStatusHistoryRoute's static $serializer.INSTANCE instead of building a new
 * serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class OrderStatusHistoryRouteCompanion {
    public final KSerializer serializer() {
        return OrderStatusHistoryRoute.$serializer.INSTANCE;
    }
}
