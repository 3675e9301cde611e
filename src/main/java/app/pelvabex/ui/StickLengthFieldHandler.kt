/*
 * Turns text typed into one stick-length field into a state transform. The input wrapper hands a
 * new handler to the view model's updateSubState, and the handler copies the sheet state with only
 * that field's draft value replaced.
 */
package app.pelvabex.ui

import app.lanvitix.StickField

/** Правит поле [field] в черновике [StickSheetState.draft]. */
private class StickLengthFieldHandler(
    private val field: StickField,
    private val value: String,
) : (StickSheetState) -> StickSheetState {
    override fun invoke(s: StickSheetState): StickSheetState {
        val d = s.draft
        // The when has no else branch, so it must cover every StickField value, and each field
        // writes exactly one draft property.
        val draft = when (field) {
            StickField.SurchargeRub -> d.copy(surcharge = value)
            StickField.LengthFromMm -> d.copy(min = value)
            StickField.LengthUpToMm -> d.copy(max = value)
            StickField.StepMm -> d.copy(step = value)
            StickField.ThresholdMm -> d.copy(threshold = value)
        }
        // Правка снимает ошибку поля и сообщение.
        return s.copy(draft = draft, errors = s.errors - field, message = null)
    }
}

/** Передаёт ввод в поле [field] в [viewModel]. */
internal class StickLengthFieldInput(
    private val viewModel: StickLengthViewModel2,
    private val field: StickField,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Each keystroke creates a handler that captures the raw string. Nothing is parsed or
        // validated at this point.
        viewModel.updateSubState(StickLengthFieldHandler(field, it))
    }
}
