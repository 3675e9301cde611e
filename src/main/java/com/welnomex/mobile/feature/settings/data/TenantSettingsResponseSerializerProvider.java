/*
 * Returns the shared KSerializer instance for TenantSettingsResponse, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class TenantSettingsResponseSerializerProvider {
   public final KSerializer serializer() {
      return TenantSettingsResponse.$serializer.INSTANCE;
   }
}
