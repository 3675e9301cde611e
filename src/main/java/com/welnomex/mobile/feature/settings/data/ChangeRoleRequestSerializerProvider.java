/*
 * Returns the shared KSerializer instance for ChangeRoleRequest, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class ChangeRoleRequestSerializerProvider {
   public final KSerializer serializer() {
      return ChangeRoleRequest.$serializer.INSTANCE;
   }
}
