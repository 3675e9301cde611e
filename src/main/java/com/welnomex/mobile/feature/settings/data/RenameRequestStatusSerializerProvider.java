/*
 * Returns the shared KSerializer instance for RenameRequestStatus, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class RenameRequestStatusSerializerProvider {
   public final KSerializer serializer() {
      return RenameRequestStatus.$serializer.INSTANCE;
   }
}
