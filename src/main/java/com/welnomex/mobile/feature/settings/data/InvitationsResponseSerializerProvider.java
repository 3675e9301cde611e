/*
 * Returns the shared KSerializer instance for InvitationsResponse, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class InvitationsResponseSerializerProvider {
   public final KSerializer serializer() {
      return InvitationsResponse.$serializer.INSTANCE;
   }
}
