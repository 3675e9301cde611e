/*
 * Returns CustomerDetailRoute's static $serializer.INSTANCE instead of building a new serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class CustomerDetailRouteCompanion {
    public final KSerializer serializer() {
        return CustomerDetailRoute.$serializer.INSTANCE;
    }
}
