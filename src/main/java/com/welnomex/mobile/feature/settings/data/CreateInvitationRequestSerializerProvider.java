/*
 * Returns the shared KSerializer instance for CreateInvitationRequest, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class CreateInvitationRequestSerializerProvider {
   public final KSerializer serializer() {
      return CreateInvitationRequest.$serializer.INSTANCE;
   }
}
