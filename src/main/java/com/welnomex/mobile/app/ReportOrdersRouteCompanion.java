/*
 * Returns ReportOrdersRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class ReportOrdersRouteCompanion {
    public final KSerializer serializer() {
        return ReportOrdersRoute.$serializer.INSTANCE;
    }
}
