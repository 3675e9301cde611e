/*
 * Returns NewOrderAddressRoute's static $serializer.INSTANCE instead of building a new serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class NewOrderAddressRouteCompanion {
    public final KSerializer serializer() {
        return NewOrderAddressRoute.$serializer.INSTANCE;
    }
}
