package app.catalog

/**
 * A section of the catalog hub, in the order the hub lists them. A section with [openCategory] opens
 * the catalog editor on that tab; the others have screens of their own.
 */
enum class CatalogSection(val title: String, val openCategory: ItemCategory?) {
    MATERIALS("Материалы", ItemCategory.MATERIALS),
    PROFILE_SYSTEMS("Профильные системы", null),
    SERVICES("Услуги", ItemCategory.SERVICES),
    ACCESSORIES("Аксессуары", ItemCategory.ACCESSORIES),
    HARDWARE("Фурнитура", ItemCategory.HARDWARE),
    HARDWARE_SETS("Наборы фурнитуры", ItemCategory.HARDWARE_SETS),
    SANDWICH_PANELS("Сэндвич-панели", ItemCategory.SANDWICH_PANELS),
    GLAZINGS("Стеклопакеты", ItemCategory.GLAZINGS),
    COLORS("Цвета", ItemCategory.COLORS),
    PRICING_RULES("Наценки", null),
    SURCHARGES("Доплаты за операции", null),
    STICK_LENGTHS("Нестандартная длина", null),
}
