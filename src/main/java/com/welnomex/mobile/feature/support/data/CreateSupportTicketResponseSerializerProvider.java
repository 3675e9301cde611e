/*
 * Returns the shared KSerializer instance for CreateSupportTicketResponse, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class CreateSupportTicketResponseSerializerProvider {
   public final KSerializer serializer() {
      return CreateSupportTicketResponse.$serializer.INSTANCE;
   }
}
