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
