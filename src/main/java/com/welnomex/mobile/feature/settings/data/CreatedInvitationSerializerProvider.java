/*
 * Returns the shared KSerializer instance for CreatedInvitation, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class CreatedInvitationSerializerProvider {
   public final KSerializer serializer() {
      return CreatedInvitation.$serializer.INSTANCE;
   }
}
