/*
 * Returns InviteMemberRoute's static $serializer.INSTANCE instead of building a serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class InviteMemberRouteCompanion {
    public final KSerializer serializer() {
        return InviteMemberRoute.$serializer.INSTANCE;
    }
}
