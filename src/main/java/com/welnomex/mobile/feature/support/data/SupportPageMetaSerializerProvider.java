/*
 * Returns the shared KSerializer instance for SupportPageMeta, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.support.data;

import kotlinx.serialization.KSerializer;

public final class SupportPageMetaSerializerProvider {
   public final KSerializer serializer() {
      return SupportPageMeta.$serializer.INSTANCE;
   }
}
