/*
 * Returns the shared KSerializer instance for SupportTicketListResponse, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class SupportTicketListResponseSerializerProvider {
   public final KSerializer serializer() {
      return SupportTicketListResponse.$serializer.INSTANCE;
   }
}
