/*
 * Returns SupportTicketRoute's static $serializer.INSTANCE instead of building a new serializer.
 */
package com.welnomex.mobile.app;

import kotlinx.serialization.KSerializer;

public final class SupportTicketRouteCompanion {
    public final KSerializer serializer() {
        return SupportTicketRoute.$serializer.INSTANCE;
    }
}
