/*
 * Returns the shared KSerializer instance for TelegramBindLink, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class TelegramBindLinkSerializerProvider {
   public final KSerializer serializer() {
      return TelegramBindLink.$serializer.INSTANCE;
   }
}
