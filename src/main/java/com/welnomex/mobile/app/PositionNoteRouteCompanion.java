/*
 * Returns PositionNoteRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class PositionNoteRouteCompanion {
    public final KSerializer serializer() {
        return PositionNoteRoute.$serializer.INSTANCE;
    }
}
