/*
 * Returns the enum serializer that ItemCategory builds lazily and caches.
 */
package app.catalog;

import kotlinx.serialization.KSerializer;

public final class CategoryCompanion {
   public final KSerializer serializer() {
      return (KSerializer) ItemCategory.getCachedSerializer().getValue();
   }
}
