package app.pelvabex.ui

import app.lanvitix.StickField

/** Правит поле [field] в черновике [StickSheetState.draft]. */
private class StickLengthFieldHandler(
    private val field: StickField,
    private val value: String,
) : (StickSheetState) -> StickSheetState {
    override fun invoke(s: StickSheetState): StickSheetState {
        val d = s.draft
        // Exhaustive over StickField, so a new field will not compile until mapped here; text is
        // stored raw, unparsed.
        val draft = when (field) {
            StickField.SurchargeRub -> d.copy(surchargeRub = value)
            StickField.LengthFromMm -> d.copy(lengthFromMm = value)
            StickField.LengthUpToMm -> d.copy(lengthUpToMm = value)
            StickField.StepMm -> d.copy(stepMm = value)
            StickField.ThresholdMm -> d.copy(thresholdMm = value)
        }
        // Правка снимает ошибку поля и сообщение.
        return s.copy(draft = draft, errors = s.errors - field, message = null)
    }
}

/** Передаёт ввод в поле [field] в [viewModel]. */
internal class StickLengthFieldInput(
    private val viewModel: StickLengthSettingsViewModel,
    private val field: StickField,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Each input builds a fresh handler bound to this field and the typed text.
        viewModel.updateSheet(StickLengthFieldHandler(field, it))
    }
}
