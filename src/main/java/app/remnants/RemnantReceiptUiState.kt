/*
 * Holds the remnant receipt form and derives, from its raw text fields, the parsed length and
 * quantity, the first validation message and whether the form can be submitted. The checks run in
 * a fixed order, so only the first failing one is reported.
 */
package app.remnants

import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.catalog.data.MaterialListItem

data class RemnantReceiptUiState(
    val active: Boolean,
    val materialSearch: String,
    val materials: List<MaterialListItem>,
    val fromWarehouse: Boolean,
    val selectedMaterial: MaterialListItem?,
    val colors: List<ColorItem>,
    val selectedColor: String?,
    val lengthMm: String,
    val quantity: String,
    val note: String,
    val saving: Boolean,
    val errorMessage: String?,
    val done: Boolean,
) {
    /**
     * Surrounding spaces are ignored. Text like "12.5", or a value outside QUANTITY_RANGE, gives
     * null.
     */
    val validLengthMm: Int?
        get() = lengthMm.trim()
            .toIntOrNull()?.takeIf { it in InventoryConstants.QUANTITY_RANGE }

    val validQuantity: Int?
        get() = quantity.trim().toIntOrNull()?.takeIf { it > 0 }

    /** First problem with the current input. Null when valid or when the form is not editable. */
    val validationError: String?
        get() {
            // A form that is inactive, saving or done shows no error at all.
            if (!active || saving || done) return null
            if (selectedMaterial == null) return "Выберите материал, чтобы добавить на склад"
            if (validLengthMm == null) {
                val r = InventoryConstants.QUANTITY_RANGE
                return "Введите длину в мм — от ${r.first} до ${r.last}"
            }
            if (validQuantity == null) return "Введите количество — целое число больше нуля"
            if (note.length > 500) return "Заметка — не длиннее 500 знаков"
            return null
        }

    /**
     * Because validationError is null for those states, the flags must be checked again here.
     */
    val canSubmit: Boolean get() = active && !saving && !done && validationError == null

    /**
     * Only done is printed. The input text and lists are left out.
     */
    override fun toString(): String = "RemnantReceiptUiState(done=$done)"
}
