/*
 * Returns the shared KSerializer instance for Invitation, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class InvitationSerializerProvider {
   public final KSerializer serializer() {
      return Invitation.$serializer.INSTANCE;
   }
}
