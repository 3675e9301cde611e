package app.calculation2

import app.network2.Availability
import app.sliding.CuttingMode

object CategoryTiles {
    /** Product types whose tiles are listed after the others and drawn wide. */
    val facadeTypes = listOf(CuttingMode.FACADE)

    /**
     * The full ordered picker list: the regular product types, then the wide ones, then the arch tile.
     */
    val tiles: List<CategoryTile> = buildList {
        // Regular tiles keep CuttingMode declaration order. Facade types are skipped here so each
        // appears only once.
        CuttingMode.entries.filter { it !in facadeTypes }.forEach { type ->
            add(type.toTile())
        }
        facadeTypes.forEach { type ->
            val tile = type.toTile()
            // Label and hint are copied unchanged, so only isWide changes, to true.
            add(tile.copy(label = tile.label, hint = tile.hint, isWide = true))
        }
        // The arch tile has no product type, so isPending is always false for it.
        add(
            CategoryTile(
                key = "ARCH",
                label = "Арки",
                productType = null,
                hint = null,
                isWide = true
            )
        )
    }

    /** Turns a catalog answer (or its absence) into the subtitle the tile shows. */
    fun categorySubtitle(tile: CategoryTile, availability: Availability): String {
        val configs = availability.categories[tile.key]
        // A key missing from byCategory falls back to the tile label plus a fixed suffix.
        return configs ?: "${tile.label} — скоро"
    }

    /** True while a tile with a product type has no availability entry at all. */
    fun isPending(tile: CategoryTile, availability: Availability): Boolean =
        tile.productType != null && tile.key !in availability.categories

    /**
     * Builds the tile for a product type, with a short plain-language hint of what it makes.
     */
    fun CuttingMode.toTile(): CategoryTile = CategoryTile(
        key = name,
        label = typeName(this),
        productType = this,
        hint = when (this) {
            // This when is an expression and must cover every CuttingMode, so a new entry will not
            // compile until it gets a hint here.
            CuttingMode.WINDOW -> "Глухое, створки, фрамуга, импосты"
            CuttingMode.DOOR -> "Балконная или входная, с фрамугой"
            CuttingMode.BALCONY_BLOCK -> "Дверь плюс окно с подоконником-\u200bступенькой"
            CuttingMode.FACADE -> "Стоечно-ригельная сетка. С телефона — по готовой раскладке; порядок вложенности стоек и ригелей правится в веб-кабинете"
            CuttingMode.SLIDING -> "Подъёмно-сдвижная, створки внахлёст"
        },
        isWide = false
    )
}

/**
 * The when is exhaustive, so a new CuttingMode value will not compile until it gets a name here.
 */
internal fun typeName(type: CuttingMode): String =
    when (type) {
        CuttingMode.WINDOW -> "Окно"
        CuttingMode.DOOR -> "Дверь"
        CuttingMode.BALCONY_BLOCK -> "Балконный блок"
        CuttingMode.FACADE -> "Фасад"
        CuttingMode.SLIDING -> "Раздвижная"
    }
