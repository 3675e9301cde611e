/*
 * Returns the shared KSerializer instance for CachedPaymentRate, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class CachedPaymentRateSerializerProvider {
   public final KSerializer serializer() {
      return CachedPaymentRate.$serializer.INSTANCE;
   }
}
