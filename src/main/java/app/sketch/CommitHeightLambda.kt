package app.sketch

import androidx.compose.runtime.MutableState

internal class CommitHeightLambda(
    private val index: Int,
    private val valueState: MutableState<String>,
    private val onCommit: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Commits with the index fixed at construction.
        commitDigitsInput(index, valueState, onCommit)
    }
}

/**
 * Commits the typed height of field [index]: its digits as whole millimetres; an empty input
 * commits nothing.
 */
internal fun commitDigitsInput(index: Int, valueState: MutableState<String>, onCommit: (Int) -> Unit) {
    val mm = valueState.value.filter(Char::isDigit).toIntOrNull() ?: return
    onCommit(mm)
}
