package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.KeyboardType
import app.lengths.ProductionFilters
import app.ui3.FormTextField
import app.ui3.emit

/** The production filter panel's fields in the explicit-composer form its panel calls them (account/ComposeLambda case 17). */
object FilterFields {
    /** The status code the orders are searched by. */
    fun QueryField(query: String, onChange: (String) -> Unit, composer: Composer, changed: Int) =
        emit(composer) { FormTextField(query, onChange, "Статус (код)") }

    /** One labelled field; [keyboard] 3 asks for digits, 0 for text. */
    fun FilterField(value: String, label: String, keyboard: Int, onChange: (String) -> Unit, composer: Composer, changed: Int, defaults: Int) =
        emit(composer) {
            FormTextField(value, onChange, label, keyboardType = if (keyboard == 3) KeyboardType.Number else KeyboardType.Text)
        }

    /** The amounts, shown only to roles that see money. */
    fun ExtraFilters(filters: ProductionFilters, onChange: (ProductionFilters) -> Unit, composer: Composer, changed: Int) =
        emit(composer) {
            FormTextField(filters.amountFrom, { onChange(filters.copy(amountFrom = it)) }, "Сумма от", keyboardType = KeyboardType.Decimal)
            FormTextField(filters.amountTo, { onChange(filters.copy(amountTo = it)) }, "Сумма до", keyboardType = KeyboardType.Decimal)
        }
}
