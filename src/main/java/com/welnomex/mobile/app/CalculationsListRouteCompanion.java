/*
 * Returns CalculationsListRoute's static $serializer.INSTANCE instead of building a new
 * serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class CalculationsListRouteCompanion {
    public final KSerializer serializer() {
        return CalculationsListRoute.$serializer.INSTANCE;
    }
}
