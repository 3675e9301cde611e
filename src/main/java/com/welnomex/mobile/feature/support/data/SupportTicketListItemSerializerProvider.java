/*
 * Returns the shared KSerializer instance for SupportTicketListItem, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class SupportTicketListItemSerializerProvider {
   public final KSerializer serializer() {
      return SupportTicketListItem.$serializer.INSTANCE;
   }
}
