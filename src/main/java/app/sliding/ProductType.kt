package app.sliding

/** Product category of a calculation, as the server names it in `productType`. */
enum class ProductType(val label: String) {
    WINDOW("Окно"),
    DOOR("Дверь"),
    BALCONY_BLOCK("Балконный блок"),
    FACADE("Фасад"),
    SLIDING("Подъёмно-сдвижная система");

    companion object {
        /** Exact name match; a null or unknown name gives null. */
        fun parse(name: String?): ProductType? = entries.firstOrNull { it.name == name }
        fun fromRaw(name: String?): ProductType? = parse(name)
    }
}

/** The product type under the name the wizard code uses. */
typealias CuttingMode = ProductType
