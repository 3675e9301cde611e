/*
 * Returns the shared KSerializer instance for TelegramMe, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class TelegramMeSerializerProvider {
   public final KSerializer serializer() {
      return TelegramMe.$serializer.INSTANCE;
   }
}
