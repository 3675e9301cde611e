/*
 * Returns the shared KSerializer instance for RenameRequestCreated, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class RenameRequestCreatedSerializerProvider {
   public final KSerializer serializer() {
      return RenameRequestCreated.$serializer.INSTANCE;
   }
}
