/*
 * Returns OrderCostRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class OrderCostRouteCompanion {
    public final KSerializer serializer() {
        return OrderCostRoute.$serializer.INSTANCE;
    }
}
