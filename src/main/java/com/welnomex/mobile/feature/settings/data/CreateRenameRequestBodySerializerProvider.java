/*
 * Returns the shared KSerializer instance for CreateRenameRequestBody, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class CreateRenameRequestBodySerializerProvider {
   public final KSerializer serializer() {
      return CreateRenameRequestBody.$serializer.INSTANCE;
   }
}
