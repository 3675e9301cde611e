/*
 * Returns CalculationCardRoute's static $serializer.INSTANCE instead of building a new serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class CalculationCardRouteCompanion {
    public final KSerializer serializer() {
        return CalculationCardRoute.$serializer.INSTANCE;
    }
}
