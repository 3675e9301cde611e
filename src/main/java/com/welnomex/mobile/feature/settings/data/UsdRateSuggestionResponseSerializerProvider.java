/*
 * Returns the shared KSerializer instance for UsdRateSuggestionResponse, used for kotlinx
 * serialization encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class UsdRateSuggestionResponseSerializerProvider {
   public final KSerializer serializer() {
      return UsdRateSuggestionResponse.$serializer.INSTANCE;
   }
}
