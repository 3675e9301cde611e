/*
 * Returns the shared KSerializer instance for SupportAttachmentView, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class SupportAttachmentViewSerializerProvider {
   public final KSerializer serializer() {
      return SupportAttachmentView.$serializer.INSTANCE;
   }
}
