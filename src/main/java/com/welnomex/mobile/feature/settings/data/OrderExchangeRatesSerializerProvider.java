/*
 * Returns the shared KSerializer instance for OrderExchangeRates, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class OrderExchangeRatesSerializerProvider {
   public final KSerializer serializer() {
      return OrderExchangeRates.$serializer.INSTANCE;
   }
}
