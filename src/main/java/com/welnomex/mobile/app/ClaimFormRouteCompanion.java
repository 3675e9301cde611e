/*
 * Returns ClaimFormRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class ClaimFormRouteCompanion {
    public final KSerializer serializer() {
        return ClaimFormRoute.$serializer.INSTANCE;
    }
}
