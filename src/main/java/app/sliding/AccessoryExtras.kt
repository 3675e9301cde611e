package app.sliding

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Extras of a position (sill, ebb, mosquito net, threshold) as the wizard edits them; entries the
 * app does not know are kept in [extraItems] and sent back unchanged.
 */
data class AccessoryExtras(
    val sillAccessoryId: String? = null,
    val sillLengthMm: Int? = null,
    val ebbLengthMm: Int? = null,
    val mosquitoNetQuantity: Int? = null,
    val thresholdQuantity: Int? = null,
    val extraItems: List<JsonElement> = emptyList(),
) {
    companion object {
        /** Only positive amounts are sent; 0, negatives and null give null. */
        fun parseAmount(value: Int?): Int? = JsonIntsKt.positiveOrNull(JsonIntsKt(), value)

        /** An int field of an extras entry, or null when absent or not a number. */
        fun readIntField(key: String, entry: JsonObject): Int? = JsonIntsKt.readIntField(key, entry)

        /** True when the catalog holds an accessory of [kind]. */
        fun hasType(accessories: List<com.welnomex.mobile.feature.catalog.data.AccessoryListItem>, kind: UnitKind): Boolean =
            accessories.any { it.type == kind.name }
    }
}

/** The extras under the names the sheets use. */
typealias AccessoryBuilder = AccessoryExtras
typealias AccessorySelection = AccessoryExtras
