package app.orders.ui

import androidx.compose.runtime.MutableState
import app.navigation3.AuthStep

/** One updater per field: applies a newly-typed/picked [value] and also sets a second state
 * (e.g. the verify step once an e-mail is entered).
 * @param kind 0 = text (also sets the flag to false), 1 = e-mail (also sets LoginStep.Verify),
 *             2 = Boolean (clears the second state), else an enum stored by its name. */
class FormFieldUpdater(
    private val valueState: MutableState<Any?>,
    private val extraState: MutableState<Any?>,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * The casts below throw ClassCastException when the value's type does not match kind.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                valueState.value = value as String
                extraState.value = false
            }
            1 -> {
                valueState.value = value as String
                // Entering an e-mail always moves the login flow to the Verify step.
                extraState.value = AuthStep.VerifyEmail
            }
            2 -> {
                valueState.value = value as Boolean
                extraState.value = null
            }
            else -> {
                // Stores the option's name rather than the option itself.
                valueState.value = (value as Enum<*>).name
                extraState.value = null
            }
        }
    }
}
