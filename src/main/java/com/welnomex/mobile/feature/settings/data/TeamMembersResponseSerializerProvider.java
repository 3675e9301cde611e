/*
 * Returns the shared KSerializer instance for TeamMembersResponse, used for kotlinx serialization
 * encoding and decoding.
 */
package com.welnomex.mobile.feature.settings.data;

import kotlinx.serialization.KSerializer;

public final class TeamMembersResponseSerializerProvider {
   public final KSerializer serializer() {
      return TeamMembersResponse.$serializer.INSTANCE;
   }
}
