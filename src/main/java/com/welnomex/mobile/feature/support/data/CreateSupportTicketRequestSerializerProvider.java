/*
 * Returns the shared KSerializer instance for CreateSupportTicketRequest, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class CreateSupportTicketRequestSerializerProvider {
   public final KSerializer serializer() {
      return CreateSupportTicketRequest.$serializer.INSTANCE;
   }
}
