package app.calculation;

//Подписи типов и режимов отхода
public abstract class WasteOptions {

    /**
     * Keys T and Z are the type codes; the values are the captions shown for them.
     */
    public static final Object TYPE_LABELS = la.x_2.W0(
            new ka.j_2("T", "Тип T"),
            new ka.j_2("Z", "Тип Z")
    );

    /**
     * Maps each of the four junk-mode codes to its caption; look up by code, not by caption.
     */
    public static final Object JUNK_LABELS = la.x_2.W0(
            new ka.j_2("NO_JUNK", "Без отхода (по факту деталей)"),
            new ka.j_2("WITH_JUNK", "Фиксированный % отхода"),
            new ka.j_2("FULL_STOCK", "Полный хлыст"),
            new ka.j_2("SMART_STOCK", "Умный с остатками (использует склад)")
    );
}
