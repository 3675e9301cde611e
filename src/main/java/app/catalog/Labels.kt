/*
 * Maps catalog codes to Russian display labels, with one read-only map per code family, each built
 * once at top level. Three lookup functions cover accessories, color categories and units, and
 * return the code unchanged when it has no label. The other maps are read directly by key.
 */
package app.catalog

/** Human labels for catalog codes. */
val units =
    mapOf(
        "MM" to "мм",
        "M" to "м.п.",
        "M2" to "м²",
        "PCS" to "шт",
        "KG" to "кг",
    )

val componentTypes =
    mapOf(
        "PROFILE" to "Профиль",
        "SEALANT" to "Уплотнитель",
        "REINFORCEMENT" to "Армирование",
        "GLAZING_BEAD" to "Штапик",
        "OTHER" to "Прочее",
    )

val colorCategories =
    mapOf(
        "WHITE" to "Белый",
        "COLORED" to "Другие цвета",
        "FURNITURE" to "Мебель",
        "COMBINED" to "Комбинированный",
        "VACUUM" to "Вакуум",
    )

val openingTypes =
    mapOf(
        "FIXED" to "Глухая",
        "TURN" to "Поворотная",
        "TILT" to "Откидная",
        "TURN_TILT" to "Поворотно-откидная",
        "SLIDING" to "Раздвижная",
    )

/**
 * Shares its keys with pricingUnitSuffixes, except FIXED, which has no suffix there.
 */
val pricingModes =
    mapOf(
        "FIXED" to "Фиксированная цена",
        "PER_M2" to "За м² площади",
        "PER_PERIMETER_M" to "За пог.м периметра",
        "PER_SASH" to "За открывающуюся створку",
        "PER_SLOPES_M" to "За пог.м откосов",
        "PER_PIECE" to "За штуку (изделие)",
    )

/**
 * FIXED is absent, so looking it up here returns null.
 */
val pricingUnitSuffixes =
    mapOf(
        "PER_M2" to "/м²",
        "PER_PERIMETER_M" to "/пог.м",
        "PER_SASH" to "/створку",
        "PER_SLOPES_M" to "/пог.м откосов",
        "PER_PIECE" to "/шт",
    )

val finishes =
    mapOf(
        "WHITE" to "Белый (база)",
        "LAMINATION_WOODGRAIN" to "Ламинация «под дерево»",
        "LAMINATION_SOLID" to "Ламинация сплошной RAL",
        "RAL_PAINT" to "Покраска RAL",
    )

val glazingSides =
    mapOf(
        "ONE_SIDED" to "Одностронняя",
        "TWO_SIDED" to "Двусторонняя",
        "IN_MASS" to "В массе",
    )

val accessoryTypes =
    mapOf(
        "SILL" to "Подоконник",
        "EBB" to "Отлив",
        "MOSQUITO_NET" to "Москитная сетка",
        "THRESHOLD" to "Порог",
    )

val shutterTypes =
    mapOf(
        "FRAME" to "Рамочная",
        "ROLL" to "Рулонная",
        "PLISSE" to "Плиссе",
    )

/**
 * NONE maps to an empty label, so a lookup for it yields an empty string, not null.
 */
val gasFills =
    mapOf(
        "NONE" to "",
        "ARGON" to "Аргон",
        "KRYPTON" to "Криптон",
    )

/**
 * STANDARD likewise maps to an empty label.
 */
val spacerTypes =
    mapOf(
        "STANDARD" to "",
        "WARM" to "Тёплая рамка",
    )

/**
 * Falls back to the code itself, so an unknown code such as "DOOR" comes back as "DOOR" and the
 * result is never null.
 */
fun accessoryLabel(code: String): String = accessoryTypes[code] ?: code

fun colorCategoryLabel(code: String): String = colorCategories[code] ?: code

fun unitLabel(code: String): String = units[code] ?: code
