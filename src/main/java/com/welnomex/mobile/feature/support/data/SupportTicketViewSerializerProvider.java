/*
 * Returns the shared KSerializer instance for SupportTicketView, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class SupportTicketViewSerializerProvider {
   public final KSerializer serializer() {
      return SupportTicketView.$serializer.INSTANCE;
   }
}
