/*
 * Returns the shared KSerializer instance for TenantEntitlementsResponse, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class TenantEntitlementsResponseSerializerProvider {
   public final KSerializer serializer() {
      return TenantEntitlementsResponse.$serializer.INSTANCE;
   }
}
