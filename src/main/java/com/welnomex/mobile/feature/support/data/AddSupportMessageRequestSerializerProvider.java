/*
 * Returns the shared KSerializer instance for AddSupportMessageRequest, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class AddSupportMessageRequestSerializerProvider {
   public final KSerializer serializer() {
      return AddSupportMessageRequest.$serializer.INSTANCE;
   }
}
