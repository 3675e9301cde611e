package app.catalog;

@hc.h_2
public enum ItemCategory {
   MATERIALS("Материалы"),
   GLAZINGS("Стеклопакеты"),
   SANDWICH_PANELS("Сэндвич-панели"),
   HARDWARE("Фурнитура"),
   HARDWARE_SETS("Наборы фурнитуры"),
   COLORS("Цвета"),
   ACCESSORIES("Аксессуары"),
   SERVICES("Услуги");

   private static final ra.a_2 ENTRIES = p3.h_2.F(values());
   public static final CategoryCompanion Companion = new CategoryCompanion();
   /**
    * Built once per class and returned through Companion.serializer().
    */
   private static final ka.g_2 cachedSerializer = a8.g2_2.N(ka.h_2.PUBLICATION, new xb.z_2(12));
   private final String title;

   private ItemCategory(String title) {
      this.title = title;
   }

   public static final ka.g_2 getCachedSerializer() {
      return cachedSerializer;
   }

   public static ra.a_2 getEntries() {
      return ENTRIES;
   }

   public final String getTitle() {
      return this.title;
   }
}
