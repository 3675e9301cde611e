/*
 * Lists the catalog categories, each with a display title. The kotlinx serializer is built once on
 * first use and reached through the Companion object.
 */
package app.catalog;

public enum ItemCategory {
   MATERIALS("Материалы"),
   GLAZINGS("Стеклопакеты"),
   SANDWICH_PANELS("Сэндвич-панели"),
   HARDWARE("Фурнитура"),
   HARDWARE_SETS("Наборы фурнитуры"),
   COLORS("Цвета"),
   ACCESSORIES("Аксессуары"),
   SERVICES("Услуги");

   private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
   public static final CategoryCompanion Companion = new CategoryCompanion();
   /**
    * PUBLICATION mode lets concurrent first calls each build a serializer while only one is kept.
    * The serial form uses the constant names, not the titles, so renaming a constant changes
    * stored data.
    */
   private static final kotlin.Lazy cachedSerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION,
         () -> kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("app.catalog.ItemCategory", values()));
   private final String title;

   private ItemCategory(String title) {
      this.title = title;
   }

   public static final kotlin.Lazy getCachedSerializer() {
      return cachedSerializer;
   }

   public static kotlin.enums.EnumEntries getEntries() {
      return ENTRIES;
   }

   public final String getTitle() {
      return this.title;
   }
}
