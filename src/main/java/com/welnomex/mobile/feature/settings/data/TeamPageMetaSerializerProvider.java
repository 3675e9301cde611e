/*
 * Returns the shared KSerializer instance for TeamPageMeta, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class TeamPageMetaSerializerProvider {
   public final KSerializer serializer() {
      return TeamPageMeta.$serializer.INSTANCE;
   }
}
