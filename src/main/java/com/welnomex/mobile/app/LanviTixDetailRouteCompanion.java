package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class LanviTixDetailRouteCompanion {
    /**
     * Returns the single generated serializer for LanviTixDetailRoute; no new instance per
     * call.
     */
    public final KSerializer serializer() {
        return LanviTixDetailRoute.$serializer.INSTANCE;
    }
}
