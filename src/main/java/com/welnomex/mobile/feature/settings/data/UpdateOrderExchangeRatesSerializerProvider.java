/*
 * Returns the shared KSerializer instance for UpdateOrderExchangeRates, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class UpdateOrderExchangeRatesSerializerProvider {
   public final KSerializer serializer() {
      return UpdateOrderExchangeRates.$serializer.INSTANCE;
   }
}
