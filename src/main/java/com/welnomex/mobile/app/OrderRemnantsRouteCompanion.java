/*
 * Returns OrderRemnantsRoute's static $serializer.INSTANCE instead of building a new serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class OrderRemnantsRouteCompanion {
    public final KSerializer serializer() {
        return OrderRemnantsRoute.$serializer.INSTANCE;
    }
}
