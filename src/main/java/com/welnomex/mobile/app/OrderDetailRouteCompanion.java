/*
 * Returns OrderDetailRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class OrderDetailRouteCompanion {
    public final KSerializer serializer() {
        return OrderDetailRoute.$serializer.INSTANCE;
    }
}
