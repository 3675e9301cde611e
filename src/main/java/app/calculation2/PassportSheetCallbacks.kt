/*
 * Bundles three handlers: a no-argument dismiss, a one-argument glazing query and a two-argument
 * answer.
 */
package app.calculation2

data class PassportSheetCallbacks(
    val onDismiss: Function0<Unit>,
    val onGlazingQuery: Function1<Any?, Unit>,
    val answered: Function2<Any?, Any?, Unit>
)
