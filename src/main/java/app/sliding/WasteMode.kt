package app.sliding

/** How the cutting waste of a position is charged (`cuttingCostMode`), with its caption. */
enum class WasteMode(val label: String) {
    NO_JUNK("Без отхода (по факту деталей)"),
    WITH_JUNK("Фиксированный % отхода"),
    FULL_STOCK("Полный хлыст"),
    SMART_STOCK("Умный с остатками (использует склад)");

    companion object {
        /** Exact name match; an unknown or missing code gives null. */
        fun find(name: String?): WasteMode? = entries.firstOrNull { it.name == name }
        fun fromCode(name: String?): WasteMode? = find(name)
    }
}

/** The waste mode under the name the summary reads. */
typealias WasteDisposal = WasteMode
