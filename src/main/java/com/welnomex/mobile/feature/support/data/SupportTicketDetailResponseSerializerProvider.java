/*
 * Returns the shared KSerializer instance for SupportTicketDetailResponse, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class SupportTicketDetailResponseSerializerProvider {
   public final KSerializer serializer() {
      return SupportTicketDetailResponse.$serializer.INSTANCE;
   }
}
