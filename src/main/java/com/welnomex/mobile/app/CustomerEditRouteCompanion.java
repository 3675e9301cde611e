/*
 * Returns CustomerEditRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class CustomerEditRouteCompanion {
    public final KSerializer serializer() {
        return CustomerEditRoute.$serializer.INSTANCE;
    }
}
