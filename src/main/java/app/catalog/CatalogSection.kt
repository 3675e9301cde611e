package app.catalog

/**
 * The sections of the catalog tab, in the order the hub lists them. A section with [openCategory]
 * opens the catalog lists on that tab; the others have screens of their own (by ordinal).
 */
enum class CatalogSection(val title: String, val openCategory: ItemCategory?) {
    MATERIALS("Материалы", ItemCategory.MATERIALS),
    PROFILE_SYSTEMS("Профильные системы", null),
    GLAZINGS("Стеклопакеты", ItemCategory.GLAZINGS),
    SANDWICH_PANELS("Сэндвич-панели", ItemCategory.SANDWICH_PANELS),
    HARDWARE("Фурнитура", ItemCategory.HARDWARE),
    HARDWARE_SETS("Наборы фурнитуры", ItemCategory.HARDWARE_SETS),
    COLORS("Цвета", ItemCategory.COLORS),
    ACCESSORIES("Аксессуары", ItemCategory.ACCESSORIES),
    SERVICES("Услуги", ItemCategory.SERVICES),
    PRICING_RULES("Наценки", null),
    SURCHARGES("Доплаты за операции", null),
    STICK_LENGTHS("Нестандартная длина", null),
}
