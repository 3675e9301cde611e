/*
 * Returns CatalogRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class CatalogRouteCompanion {
    public final KSerializer serializer() {
        return CatalogRoute.$serializer.INSTANCE;
    }
}
