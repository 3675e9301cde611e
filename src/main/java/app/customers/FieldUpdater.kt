package app.customers

import kotlinx.coroutines.flow.update

/**
 * Create a field updater lambda for one of the 6 fields.
 * Only works when state is EditingState (not saving).
 */
internal fun FieldUpdater(viewModel: CustomerEditViewModel, field: String): (String) -> Unit {
    // Any field name other than the first five listed updates notes.
    return { value ->
        viewModel.state.update { s ->
            if (s !is EditingState || s.saving) return@update s
            val f = s.fields
            val updated =
                when (field) {
                    "lastName" -> f.copy(lastName = value)
                    "firstName" -> f.copy(firstName = value)
                    "phone" -> f.copy(phone = value)
                    "email" -> f.copy(email = value)
                    "address" -> f.copy(address = value)
                    else -> f.copy(notes = value)
                }
            // Each accepted edit clears the previous error.
            s.copy(fields = updated, error = null)
        }
    }
}
