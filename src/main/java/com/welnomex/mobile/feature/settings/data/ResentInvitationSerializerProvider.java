/*
 * Returns the shared KSerializer instance for ResentInvitation, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class ResentInvitationSerializerProvider {
   public final KSerializer serializer() {
      return ResentInvitation.$serializer.INSTANCE;
   }
}
