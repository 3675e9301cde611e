/*
 * Returns the shared KSerializer instance for Seats, used in kotlinx serialization.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class SeatsSerializerProvider {
   public final KSerializer serializer() {
      return Seats.$serializer.INSTANCE;
   }
}
