/*
 * Returns the shared KSerializer instance for SupportMessageView, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class SupportMessageViewSerializerProvider {
   public final KSerializer serializer() {
      return SupportMessageView.$serializer.INSTANCE;
   }
}
