package app.pelvabex.ui

import kotlinx.coroutines.CoroutineScope

/** The settings list's load: kind 0 is the first one (the list is already loading), any other kind a reload that shows loading again. */
internal class StickLengthLoadCoroutine(
    private val viewModel: StickLengthViewModel2,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncCurrency(showLoading = kind != 0)
    }
}
