/*
 * Returns the shared KSerializer instance for UpdateTenantSettingsRequest, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class UpdateTenantSettingsRequestSerializerProvider {
   public final KSerializer serializer() {
      return UpdateTenantSettingsRequest.$serializer.INSTANCE;
   }
}
