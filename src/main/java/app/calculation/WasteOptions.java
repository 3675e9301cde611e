/*
 * Two constant maps turn type codes and junk-mode codes into Cyrillic label text; both are
 * declared as Object, so a reader must cast them to Map before looking up a code, and unknown
 * codes get null.
 */
package app.calculation;

//Подписи типов и режимов отхода
public abstract class WasteOptions {

    public static final Object TYPE_LABELS = kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair("T", "Тип T"),
            new kotlin.Pair("Z", "Тип Z")
    );

    public static final Object JUNK_LABELS = kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair("NO_JUNK", "Без отхода (по факту деталей)"),
            new kotlin.Pair("WITH_JUNK", "Фиксированный % отхода"),
            new kotlin.Pair("FULL_STOCK", "Полный хлыст"),
            new kotlin.Pair("SMART_STOCK", "Умный с остатками (использует склад)")
    );
}
