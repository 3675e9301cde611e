/*
 * Returns the shared KSerializer instance for TeamMember, used for kotlinx serialization.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class TeamMemberSerializerProvider {
   public final KSerializer serializer() {
      return TeamMember.$serializer.INSTANCE;
   }
}
